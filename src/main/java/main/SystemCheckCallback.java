package main;

import android.content.Context;

import com.bralevio.v2.MainActivity;
import com.bralevio.v2.model.SystemCheck;

import app.dialog.SystemTipsDialog;
import j1.JsonCallback;
import settings.AdCache;

/**
 * Stores the system check's config, service version and sources for AppSettings, and shows its
 * notice when it has one.
 */
public class SystemCheckCallback extends JsonCallback<SystemCheck> {

    public final MainActivity activity;

    public SystemCheckCallback(MainActivity activity, Context context, Class<SystemCheck> type) {
        super(context, type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SystemCheck data) {
        AdCache.put("systemConfig", data.config);
        AdCache.put("serviceVersion", data.serviceVersion);
        AdCache.put("sourceDefines", data.sourceList);
        if (data.notice != null) {
            new SystemTipsDialog(activity, data.notice).show();
        }
    }
}
