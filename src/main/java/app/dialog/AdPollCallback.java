/*
 * Handles each reply to an ad-state poll. A true status ends the ad dialog and may start an APK
 * download. A false status asks the dialog's loader to poll again, but only while the dialog is
 * still on screen.
 */
package app.dialog;

import android.content.Context;

import com.bralevio.v2.model.AdStateEntity;
import com.bralevio.v2.model.AppUpdateEntity;
import com.bralevio.v2.utils.AppUpdater;

import j1.JsonCallback;
import settings.AdCache;
import k1.ToastUtil;

public class AdPollCallback extends JsonCallback {

    public final AdStatusDialog dialog;

    public AdPollCallback(AdStatusDialog dialog, Context context, Class cls) {
        super(context, cls);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object data) {
        AdStateEntity result = (AdStateEntity) data;

        if (result.status) {
            ToastUtil.show("广告观看成功！！");

            // 记录广告观看时间
            AdCache.put("lastAdShow", System.currentTimeMillis());
            // Dismissing also reaches the dialog's onDismiss, which cancels loader, so no poll
            // follows a success.
            dialog.dismiss();

            // 更新检测
            AppUpdateEntity appUpdate = result.appUpdate;
            if (appUpdate != null && AppUpdater.updateDialog != null) {
                AppUpdater.downloadApk(dialog.context, appUpdate.versionName, appUpdate.downloadUrl);
            }
        } else if (dialog.isShowing()) {
            // Once the dialog is closed no new schedule is made, so polling stops; 2200 ms is the
            // gap between later polls.
            dialog.loader.schedule(2200L);
        }

    }
}
