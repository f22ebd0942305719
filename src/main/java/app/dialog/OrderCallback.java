package app.dialog;

import android.content.Context;

import com.bralevio.v2.model.OrderInfoEntity;
import com.bralevio.v2.utils.AppUpdater;

import j1.JsonCallback;
import k1.ToastUtil;
import settings.AppSettings;
import event.MessageEvent;

public class OrderCallback extends JsonCallback {

    public final ContributeDialog dialog;

    public OrderCallback(ContributeDialog dialog, Context context, Class type) {
        super(context, type);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object entity) {
        OrderInfoEntity orderInfo = (OrderInfoEntity) entity;
        // State 1 means paid. paid is set before dismiss so that onDismiss skips the follow-up
        // dialog. Any other state polls again after 1000 ms while the dialog shows.
        if (orderInfo.state == 1) {
            ToastUtil.show("感谢支持！！");
            AppSettings.setContributed(true);
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("PAY_STATE_OK"));
            AppUpdater.checkUpdate(dialog.context, false);
            dialog.paid = true;
            dialog.dismiss();
        } else if (dialog.isShowing()) {
            dialog.pollTimer.schedule(1000L);
        }
    }
}
