/*
 * When run, moves focus to one of SystemTipsDialog's two buttons: kind 0 picks the left button and
 * any other kind the right one.
 */
package app.dialog;

public final class FocusRunnable implements Runnable {
    public final SystemTipsDialog dialog;
    public final int kind;

    public FocusRunnable(SystemTipsDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: {
                dialog.binding.tvLeft.requestFocus();
                break;
            }
            default: {
                dialog.binding.tvRight.requestFocus();
                break;
            }
        }
    }
}
