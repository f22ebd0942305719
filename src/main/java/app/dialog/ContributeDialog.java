/*
 * Shows a payment QR code in a dialog and polls the server until the order is paid. Construction
 * calls loadQrcode, which posts the device id to the QR code endpoint with a PayQrcodeCallback;
 * showQrcode then fills the image views and hides the spinner. pollTimer's handler asks for the
 * order state using orderSn, and OrderCallback either marks the dialog paid and dismisses it or
 * schedules the next poll. Dismissing cancels polling and, for dialogType 1 when unpaid and
 * allowed by the system config, opens an AdStatusDialog.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.bralevio.v2.IApplication;
import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogContributeBinding;
import com.bralevio.v2.model.OrderEntity;
import com.bralevio.v2.model.OrderInfoEntity;
import com.bralevio.v2.model.SystemConfig;
import com.bralevio.v2.utils.DelayedTask;
import com.lib.net.HttpClient;

import java.util.HashMap;
import java.util.Objects;

import device.DeviceIdProvider;
import settings.AppSettings;

public class ContributeDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    public DialogContributeBinding binding;

    /**
     * Starts empty; each poll sends whatever value this field holds at that moment.
     */
    public String orderSn = "";

    /**
     * Each handled message sends one order info request; OrderCallback reschedules this timer
     * while the order is unpaid and the dialog is showing, so one poll leads to the next.
     */
    public DelayedTask pollTimer = new DelayedTask(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String orderSn = ContributeDialog.this.orderSn;
            HashMap<String, String> params = new HashMap<>();
            params.put("orderSn", "" + orderSn);
            HttpClient.get("/api/order/info", params, new OrderCallback(ContributeDialog.this, ContributeDialog.this.context, OrderInfoEntity.class));
        }
    });

    public int dialogType;

    /**
     * Set true by OrderCallback before it dismisses, so onDismiss can tell a paid close from a
     * cancelled one.
     */
    public boolean paid = false;

    public ContributeDialog(Context context, int dialogType) {
        super(context, R.style.dialog_login);
        this.dialogType = dialogType;
        loadQrcode();
    }

    /**
     * dialogType stays 0 here, so dismissing a dialog built this way never opens the
     * AdStatusDialog.
     */
    public ContributeDialog(Context context) {
        super(context, R.style.dialog_login);
        loadQrcode();
    }

    /**
     * Static so that a callback holding the dialog can call it. A configured payQrcode URL wins,
     * with the bundled image used on load error; payType 1 sets the WeChat icon, 2 the Alipay
     * icon, and any other value leaves the icon view visible without setting an icon.
     */
    public static void showQrcode(ContributeDialog dialog) {
        if (AppSettings.getSystemConfig() != null && !TextUtils.isEmpty(AppSettings.getSystemConfig().payQrcode)) {
            Glide.with(dialog.context).load(AppSettings.getSystemConfig().payQrcode).error(R.drawable.ic_qrpay30)
                    .into(dialog.binding.ivQrcode);
            dialog.binding.ivPayType.setVisibility(View.VISIBLE);
            if (AppSettings.getSystemConfig().payType == 1) {
                dialog.binding.ivPayType.setImageResource(R.drawable.ic_wechat);
            } else if (AppSettings.getSystemConfig().payType == 2) {
                dialog.binding.ivPayType.setImageResource(R.drawable.ic_alipay);
            }
        } else {
            /* 默认二维码，以应用版本和夜间模式作为缓存签名 */
            RequestManager requestManager = Glide.with(dialog.context);
            Integer resId = R.drawable.ic_qrpay30;
            // load(Object) sets the drawable id as the model without Glide's own resource options.
            RequestBuilder<Drawable> builder = requestManager.asDrawable().load((Object) resId);
            // Glide keeps one version key per package; if package info can't be read, a random
            // UUID is used as the version, so that signature matches no earlier cached entry.
            // The night-mode bits are uiMode & Configuration.UI_MODE_NIGHT_MASK.
            Key signature = AndroidResourceSignature.obtain(dialog.context);
            builder.apply(RequestOptions.signatureOf(signature)).into(dialog.binding.ivQrcode);
        }
        // Runs on both branches, ending the spinner that loadQrcode made visible.
        dialog.binding.loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_contribute, null, false);
        // Each required child is checked in turn, and id always names the last view checked, so
        // the exception names the first missing one; a layout without iv_qrcode fails with that
        // id's resource name.
        int id = R.id.iv_pay_type;
        ImageView ivPayType = ViewBindings.findChildViewById(view, R.id.iv_pay_type);
        if (ivPayType != null) {
            id = R.id.iv_qrcode;
            ImageView ivQrcode = ViewBindings.findChildViewById(view, R.id.iv_qrcode);
            if (ivQrcode != null) {
                id = R.id.loading_progress;
                ProgressBar loadingProgress = ViewBindings.findChildViewById(view, R.id.loading_progress);
                if (loadingProgress != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (tvTitle != null) {
                        LinearLayout root = (LinearLayout) view;
                        this.binding = new DialogContributeBinding(root, ivPayType, ivQrcode, loadingProgress, tvTitle);
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Touches binding.loadingProgress, so binding must already be set by createView when the
     * constructors call this. The spinner shown here stays until showQrcode hides it.
     */
    public final void loadQrcode() {
        setCanceledOnTouchOutside(true);
        setOnDismissListener(this);

        binding.loadingProgress.setVisibility(View.VISIBLE);
        String did = DeviceIdProvider.getDeviceId();
        // Throws NullPointerException if the application instance is not yet set, before any
        // request is sent.
        Objects.requireNonNull(IApplication.instance);
        HashMap<String, String> getParams = new HashMap<>();
        getParams.put("token", "");
        getParams.put("did", did);
        HttpClient.post("/api/order/wxqrcode", getParams, new PayQrcodeCallback(this, context, OrderEntity.class));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops any pending poll so no order request is sent after the dialog has closed.
        pollTimer.cancel();

        SystemConfig systemConfig = AppSettings.getSystemConfig();
        if (!paid && dialogType == 1 && systemConfig != null && systemConfig.showAdDialog) {
            new AdStatusDialog(context, 1).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Any key closes the dialog, and the event still goes on to the default handling.
        dismiss();
        return super.onKeyDown(keyCode, event);
    }
}
