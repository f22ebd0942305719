/*
 * Shows an ad QR code and waits for it to be used. The constructor posts type and device type to
 * the QR endpoint, and AdStatusCallback fills the view and starts loader. Each loader tick posts
 * adState.scene with AdPollCallback, which either dismisses the dialog or reschedules. Any
 * dismissal cancels loader and then runs dismissTask.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogAdStatusBinding;
import com.bralevio.v2.model.AdStateEntity;
import com.bralevio.v2.utils.DelayedTask;
import com.lib.net.HttpClient;

import click.DismissClickListener;
import settings.AppSettings;

import java.util.HashMap;

public class AdStatusDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    public int type;
    public AdStateEntity adState;

    public AdStatusDialog(@NonNull Context context, int adType) {
        super(context, R.style.dialog_login);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this);
        type = adType;
        // 显示加载进度
        binding.loadingProgress.setVisibility(View.VISIBLE);
        AdStatusCallback callback = new AdStatusCallback(this, this.context, AdStateEntity.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("deviceType", "" + AppSettings.getDeviceType());
        HttpClient.post("/api/ad/qrcode", params, callback);
    }

    /**
     * The Handler is built without a looper, so it uses the looper of the thread building the
     * dialog. handleMessage needs adState, which AdStatusCallback sets before its first schedule.
     */
    public DelayedTask loader = new DelayedTask(new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            String scene = adState.scene;
            AdPollCallback callback = new AdPollCallback(AdStatusDialog.this, context, AdStateEntity.class);
            HashMap<String, String> params = new HashMap<>();
            params.put("scene", scene);
            HttpClient.post("/api/ad/state", params, callback);
        }
    });

    /**
     * binding has no initializer. The constructor reads it just after super(), and Java runs field
     * initializers after super() returns, so an initializer here would replace the value
     * createView set.
     */
    public DialogAdStatusBinding binding;

    @Override
    public View createView() {
        binding = DialogAdStatusBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    public Runnable dismissTask;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancelling first keeps a pending poll from firing after the dialog is gone.
        loader.cancel();
        if (dismissTask != null) {
            dismissTask.run();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Any key, not only back, closes the dialog before the key reaches the default handling.
        dismiss();
        return super.onKeyDown(keyCode, event);
    }

    public static void loadScheme(AdStatusDialog dialog) {
        dialog.binding.tvPhoneBtn.setVisibility(View.VISIBLE);
        dialog.binding.tvPhoneBtn.setOnClickListener(new DismissClickListener(dialog));
        SchemeCallback callback = new SchemeCallback(dialog, dialog.context, AdStateEntity.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "" + dialog.type);
        params.put("deviceType", "" + AppSettings.getDeviceType());
        HttpClient.post("/api/ad/scheme", params, callback);
    }
}
