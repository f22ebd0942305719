/*
 * Handles the home style dialog's buttons. Types 0 and 1 store that style and redraw the checks,
 * type 2 confirms and schedules a restart, and any other type just closes.
 */
package app.dialog;

import android.view.View;

import com.bralevio.v2.utils.AppRestarter;
import settings.AdCache;
import k1.ToastUtil;

public final class HomeStyleClickListener implements View.OnClickListener {

    public final int type;
    public final HomeStyleDialog dialog;

    public HomeStyleClickListener(HomeStyleDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AdCache.put("homeStyle", 0);
                this.dialog.updateStyleChecks();
                return;
            case 1:
                AdCache.put("homeStyle", 1);
                this.dialog.updateStyleChecks();
                return;
            case 2:
                this.dialog.dismiss();
                ToastUtil.show("设置成功，即将重启APP");
                // LauncherRestarter relaunches the app 2000 ms after the dialog closes and the
                // toast appears.
                AppRestarter.runDelayed(LauncherRestarter.instance, 2000L);
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
