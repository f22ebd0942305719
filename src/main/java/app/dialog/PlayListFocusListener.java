/*
 * When an episode gains focus, selects its group of 20 in the group row, but only with more than
 * 20 episodes. It also points the episode's up-focus at the line row's focused item, and posts an
 * EpisodeUpFocusRunnable 100 ms later while the group row is shown.
 */
package app.dialog;

import android.view.View;

import com.bralevio.v2.view.TvRecyclerView;

public class PlayListFocusListener implements TvRecyclerView.OnItemFocusListener {

    public final PlayFilterDialog owner;

    public PlayListFocusListener(PlayFilterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemFocused(TvRecyclerView parent, View itemView, int position) {
        // For example, position 25 gives group 1.
        int _current = position / 20;
        if (_current != owner.groupAdapter.selectedPosition && owner.playAdapter.getItemCount() > 20) {
            owner.groupAdapter.setSelectedPosition(_current);
        }

        try {
            itemView.setNextFocusUpId(owner.binding.lineRv.getFocusView().getId());
            if (owner.binding.playGroupRv.getVisibility() == View.VISIBLE) {
                owner.handler.postDelayed(
                        new EpisodeUpFocusRunnable(this, _current, itemView), 100L
                );
            }
        } catch (Exception e) {
            // the line list may have no focused view yet
        }
    }
}
