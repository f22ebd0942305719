/*
 * Routes taps in the playback settings dialog to one action chosen by the constructor's type. The
 * actions are closing the dialog, retrying, or stepping the speed, skip-start or skip-end values
 * through PlaySettingDialog's methods.
 */
package app.dialog;

import android.view.View;

public final class FilterDialogClickListener implements View.OnClickListener {

    public final int type;
    public final PlaySettingDialog dialog;

    public FilterDialogClickListener(PlaySettingDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.increaseSkipEnd();
                return;
            case 2:
                this.dialog.dismiss();
                // Dismisses before calling onRetry, so the listener runs with the dialog already
                // closed.
                this.dialog.listener.onRetry();
                return;
            case 3:
                this.dialog.dismiss();
                return;
            case 4:
                this.dialog.dismiss();
                return;
            case 5:
                this.dialog.decreaseSpeed();
                return;
            case 6:
                this.dialog.increaseSpeed();
                return;
            case 7:
                this.dialog.decreaseSkipStart();
                return;
            case 8:
                this.dialog.increaseSkipStart();
                return;
            // Any type outside 0 to 8 decreases the skip-end value.
            default:
                this.dialog.decreaseSkipEnd();
                return;
        }
    }
}
