/*
 * Dispatches a click by the type fixed at construction: type 1 shows the phone-scan remote QR code
 * for this device type, types 2 to 7 and 9 and 10 open a dialog on the fragment's context, and
 * type 8 falls through to the default and queries for an update.
 */
package u0;

import android.view.View;

import com.bralevio.v2.fragment.MyFragment;
import com.bralevio.v2.utils.AppUpdater;

import app.dialog.ContributeDialog;
import app.dialog.DeviceInfoDialog;
import app.dialog.HomeStyleDialog;
import app.dialog.PublicDialog;
import app.qrserver.QrCodeServer;
import settings.AppSettings;

/**
 * The my page's entries; type names the view: 1 title, 2/3 about, 4/9 device, 5/10 public,
 * 6/7 set, 8 update (a TV box and a phone row per entry).
 */
public final class TabClickListener implements View.OnClickListener {
    public final MyFragment fragment;
    public final int type;

    public TabClickListener(MyFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 1:
                // 手机扫码遥控
                QrCodeServer.getInstance().showQrCode(fragment.context, AppSettings.getDeviceType());
                return;
            case 2:
            case 3:
                new ContributeDialog(fragment.context, 1).show();
                return;
            case 4:
            case 9:
                new DeviceInfoDialog(fragment.context).show();
                return;
            case 5:
            case 10:
                new PublicDialog(fragment.context).show();
                return;
            case 6:
            case 7:
                new HomeStyleDialog(fragment.context).show();
                return;
            // Besides 8, any type not listed above also ends up here.
            default:
                AppUpdater.queryUpdate(fragment.context, true);
                return;
        }
    }
}
