package app.dialog;

import android.view.View;

import com.bralevio.v2.view.TvRecyclerView;

public class FocusDownListener extends TvRecyclerView.OnItemListener {

    public final PlayFilterDialog owner;

    public FocusDownListener(PlayFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(TvRecyclerView parent, View view, int position) {
        try {
            // Pressing down from the selected item goes to playRv's focus view. Any exception,
            // such as no focus view yet, is swallowed and the earlier down target stays.
            view.setNextFocusDownId(owner.binding.playRv.getFocusView().getId());
        } catch (Exception ignored){
        }
    }
}
