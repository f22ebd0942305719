package app.dialog;

import android.view.View;

/**
 * Posted 300 ms after a group click: pressing down from the clicked group item goes to the
 * episode row's focused item.
 */
public final class GroupDownFocusRunnable implements Runnable {

    public final PlayFilterDialog dialog;
    public final View view;

    public GroupDownFocusRunnable(PlayFilterDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            view.setNextFocusDownId(dialog.binding.playListRv.getFocusView().getId());
        } catch (Exception ignored) {
            // the episode row may have no focused item yet
        }
    }
}
