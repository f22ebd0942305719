/*
 * Deferred scroll of PlayFilterDialog's episode list: type 0 selects position through setSelection
 * with true as the second argument, and any other type only scrolls it into view with
 * scrollToPosition.
 */
package app.dialog;

public final class ScrollRunnable implements Runnable {

    public final int type;
    public final PlayFilterDialog dialog;
    public final int position;

    public ScrollRunnable(PlayFilterDialog playFilterDialog, int position, int type) {
        this.type = type;
        this.dialog = playFilterDialog;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.dialog.binding.playListRv.setSelection(this.position, true);
                return;
            default:
                this.dialog.binding.playListRv.scrollToPosition(this.position);
                return;
        }
    }
}
