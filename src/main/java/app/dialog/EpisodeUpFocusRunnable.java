package app.dialog;

import android.view.View;

/**
 * Posted 100 ms after an episode gets focus: the group row shows the episode's group, and pressing
 * up from the episode goes to that group's item.
 */
public final class EpisodeUpFocusRunnable implements Runnable {

    public final PlayListFocusListener listener;
    public final int group;
    public final View itemView;

    public EpisodeUpFocusRunnable(PlayListFocusListener listener, int group, View itemView) {
        this.listener = listener;
        this.group = group;
        this.itemView = itemView;
    }

    @Override
    public final void run() {
        PlayFilterDialog owner = listener.owner;
        owner.binding.playGroupRv.scrollToPosition(group);
        View groupView = owner.binding.playGroupRv.getLayoutManager().findViewByPosition(group);
        if (groupView != null) {
            itemView.setNextFocusUpId(groupView.getId());
        }
    }
}
