/*
 * Fills the ad dialog from the first QR request's reply. It stores the reply, shows the title and
 * QR image, starts polling after 1000 ms, and on device type 1 may load the phone button.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.bralevio.v2.model.AdStateEntity;

import j1.JsonCallback;
import settings.AppSettings;

public class AdStatusCallback extends JsonCallback {

    public final AdStatusDialog dialog;

    public AdStatusCallback(AdStatusDialog dialog, Context context, Class cls) {
        super(context, cls);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object data) {
        AdStateEntity result = (AdStateEntity) data;
        try {
            // adState is stored first because the loader's handler reads adState.scene each time a
            // poll runs.
            dialog.adState = result;
            if (!TextUtils.isEmpty(result.showTxt)) {
                dialog.binding.tvTitle.setText(result.showTxt);
            }

            // 显示二维码
            byte[] decode = Base64.decode(result.image.split(",")[1], Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            dialog.binding.ivQrcode.setImageBitmap(bitmap);

            dialog.binding.loadingProgress.setVisibility(View.GONE);

            if (dialog.isShowing()) dialog.loader.schedule(1000L);

            if (AppSettings.getDeviceType() == 1 && result.showBtn) {
                AdStatusDialog.loadScheme(dialog);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        // 将定时器关闭掉
        dialog.loader.cancel();
    }
}
