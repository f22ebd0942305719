/*
 * Click handler for the right button of SourceTipsDialog. For a non-lite source, it marks the
 * source state 1 and posts the site's name, url and cover to the site-create endpoint. The dialog
 * then stays open until SiteCreateCallback closes it on success. For a lite source, it opens the
 * matching screen, flags the BrowserActivity behind callback as switched, marks state 2, dismisses
 * the dialog and finishes the current Activity.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bralevio.v2.MainActivity2;
import com.bralevio.v2.activity.BrowserActivity;
import com.bralevio.v2.activity.MainMediaActivity;
import com.bralevio.v2.model.SourceConfig;
import com.bralevio.v2.model.SuccessCommon;
import com.lib.net.HttpClient;
import app.dispatch.ItemClickDispatcher;
import settings.AppSettings;

import java.util.HashMap;

public final class SourceClickListener implements View.OnClickListener {
    public final SourceTipsDialog dialog;
    public final SourceConfig source;
    public final Context context;
    public final SourceTipsDialog.TipsListener callback;

    @Override
    public final void onClick(View view) {
        // A null source only closes the dialog.
        if(source==null){
            dialog.dismiss();
            return;
        }
        if (!source.isLite) {
            AppSettings.saveSourceState(source.source, 1);
            //把数据发给后台
            SiteCreateCallback siteCreateCallback = new SiteCreateCallback(dialog, context, SuccessCommon.class);
            HashMap<String, String> map = new HashMap<>();
            map.put("name", source.name);
            map.put("url", source.url);
            // A null cover is sent as an empty string; name and url are sent as they are.
            map.put("cover", source.cover == null ? "" : source.cover);
            HttpClient.post("/api/site/create", map, siteCreateCallback);
        }else{
            // The source key "iku" opens MainActivity2; every other lite key opens
            // MainMediaActivity with the key as the "source" extra.
            if ("iku".equals(source.source)) {
                Intent intent = new Intent(context,MainActivity2.class);
                context.startActivity(intent);
            }
            else {
                context.startActivity(new Intent(context, MainMediaActivity.class).putExtra("source", source.source));
            }

            // Requires callback to be an ItemClickDispatcher whose target is a BrowserActivity, and
            // context to be an Activity; otherwise the casts throw.
            BrowserActivity browserActivity = (BrowserActivity) ((ItemClickDispatcher) callback).target;
            browserActivity.sourceSwitched = true;
            // The state is saved after the new screen is launched and before this Activity
            // finishes.
            AppSettings.saveSourceState(source.source, 2);
            dialog.dismiss();
            ((Activity) context).finish();
        }
    }

    public SourceClickListener(SourceTipsDialog dialog, SourceConfig source, Context context, SourceTipsDialog.TipsListener callback) {
        this.dialog = dialog;
        this.source = source;
        this.context = context;
        this.callback = callback;
    }
}
