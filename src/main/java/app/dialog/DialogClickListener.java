/*
 * Click handler for PlayAdDialog: type 0 closes the dialog, and any other type opens the current
 * ad's target in a viewing activity.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bralevio.v2.model.AdEntity;

public final class DialogClickListener implements View.OnClickListener {

    public final int type;
    public final PlayAdDialog dialog;

    public DialogClickListener(PlayAdDialog playAdDialog, int type) {
        this.type = type;
        this.dialog = playAdDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismissDialog();
                return;
            default:
                AdEntity adEntity = dialog.adInfo;
                // Nothing happens when no ad has been chosen or its target is empty, so tapping
                // the image does nothing then.
                if (adEntity == null || TextUtils.isEmpty(adEntity.target)) {
                    return;
                }
                dialog.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.adInfo.target)));
                return;
        }
    }
}
