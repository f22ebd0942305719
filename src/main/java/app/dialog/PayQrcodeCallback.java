/*
 * A JsonCallback for ContributeDialog whose onSuccess gets the parsed OrderEntity and updates that
 * dialog's state.
 */
package app.dialog;

import android.content.Context;

import com.bralevio.v2.model.OrderEntity;

import j1.JsonCallback;

public class PayQrcodeCallback extends JsonCallback {

    public final ContributeDialog dialog;

    public PayQrcodeCallback(ContributeDialog dialog, Context context, Class type) {
        super(context, type);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object entity) {
        // 记下订单号，显示二维码，开始轮询订单状态
        dialog.orderSn = ((OrderEntity) entity).orderSn;
        ContributeDialog.showQrcode(dialog);
        // Polling is scheduled only while the dialog is still showing, so a dialog closed before
        // the reply arrives starts no poll.
        if (dialog.isShowing()) dialog.pollTimer.schedule(1000L);
    }
}
