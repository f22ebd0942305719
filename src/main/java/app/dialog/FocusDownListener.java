package app.dialog;

import android.view.View;

import com.bralevio.v2.view.TvRecyclerView;

public class FocusDownListener implements TvRecyclerView.OnItemFocusListener {

    public final PlayFilterDialog owner;

    public FocusDownListener(PlayFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemFocused(TvRecyclerView parent, View view, int position) {
        try {
            // Pressing down from the selected item goes to playListRv's focus view. Any exception,
            // such as no focus view yet, is swallowed and the earlier down target stays.
            view.setNextFocusDownId(owner.binding.playListRv.getFocusView().getId());
        } catch (Exception ignored){
        }
    }
}
