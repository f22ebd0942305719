/*
 * Acts on a click in SystemTipsDialog using the server's SystemInfoEntity. Action 0 serves the
 * image and any other action serves the left button. Both paths close the dialog last, whatever
 * the outcome.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bralevio.v2.model.SystemCheck;
import com.bralevio.v2.utils.AppUpdater;

public final class SystemTipsClickListener implements View.OnClickListener {
    public final SystemTipsDialog dialog;
    public final SystemCheck.SystemInfoEntity info;
    public final Context context;
    public final int action;

    public SystemTipsClickListener(SystemTipsDialog dialog, SystemCheck.SystemInfoEntity info, Context context, int action) {
        this.action = action;
        this.dialog = dialog;
        this.info = info;
        this.context = context;
    }

    @Override public final void onClick(View v) {
        switch (action) {
            case 0:
            {
                // An empty target only closes the dialog; otherwise the URL goes to whatever app
                // handles ACTION_VIEW.
                if (!TextUtils.isEmpty(info.target)) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.target)));
                }
                dialog.dismiss();
                break;
            }
            default:
            {
                // flag picks the effect: 0 opens target, 1 shows ContributeDialog, 2 runs an
                // update check with false, 3 downloads an APK from target as version "0.0.0".
                // Flags 0 and 3 with an empty target, and any other flag, only dismiss.
                if (info.flag == 0 && !TextUtils.isEmpty(info.target)) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.target)));
                } else if (info.flag == 1) {
                    new ContributeDialog(context).show();
                } else if (info.flag == 2) {
                    AppUpdater.checkUpdate(context, false);
                } else if (info.flag == 3 && !TextUtils.isEmpty(info.target)) {
                    AppUpdater.downloadApk(context, "0.0.0", info.target);
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
