/*
 * Acts on the parsed AdStateEntity reply for AdStatusDialog by opening its target with an
 * ACTION_VIEW intent through the dialog's context.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bralevio.v2.model.AdStateEntity;

import j1.JsonCallback;

public class SchemeCallback extends JsonCallback {

    public final AdStatusDialog dialog;

    public SchemeCallback(AdStatusDialog dialog, Context context, Class cls) {
        super(context, cls);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object data) {
        AdStateEntity result = (AdStateEntity) data;
        // 优先用 scheme 打开广告应用，打不开时改用网页地址
        if (!TextUtils.isEmpty(result.scheme)) {
            try {
                dialog.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.scheme)));
                // Returning here skips the web fallback once the scheme intent has started.
                return;
            } catch (ActivityNotFoundException e) {
                // 没有能打开 scheme 的应用
            }
        }
        // Reached when the scheme is empty or no app could take it. If webUrl is empty too, the
        // reply opens nothing.
        if (!TextUtils.isEmpty(result.webUrl)) {
            dialog.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.webUrl)));
        }
    }
}
