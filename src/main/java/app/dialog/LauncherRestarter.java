package app.dialog;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;

/**
 * Starts the app's launcher activity again in a fresh task.
 */
public final class LauncherRestarter implements Runnable {

    public static final LauncherRestarter instance = new LauncherRestarter();

    @Override
    public final void run() {
        int homeStyle = HomeStyleDialog.DEFAULT_STYLE;
        String packageName = com.blankj.utilcode.util.Utils.getApp().getPackageName();
        boolean blankPackage = com.blankj.utilcode.util.StringUtils.isSpace(packageName);
        Intent intent = null;
        String name;
        if (!blankPackage) {
            Intent queryIntent = new Intent("android.intent.action.MAIN", null);
            queryIntent.addCategory("android.intent.category.LAUNCHER");
            queryIntent.setPackage(packageName);
            // Only the first launcher activity found for this package is used.
            List<ResolveInfo> list = com.blankj.utilcode.util.Utils.getApp().getPackageManager()
                    .queryIntentActivities(queryIntent, 0);
            if (list != null && list.size() != 0) {
                name = list.get(0).activityInfo.name;
            } else {
                name = "";
            }
        } else {
            name = "";
        }
        // An empty name means no launcher activity was found. The error log below is then the only
        // effect.
        if (!com.blankj.utilcode.util.StringUtils.isSpace(name)) {
            Intent launchIntent = new Intent("android.intent.action.MAIN");
            launchIntent.addCategory("android.intent.category.LAUNCHER");
            launchIntent.setClassName(packageName, name);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is required when starting from a
            // non-Activity Context.
            intent = launchIntent.addFlags(268435456);
        }
        if (intent == null) {
            Log.e("AppUtils", "Didn't exist launcher activity.");
        } else {
            // 335577088 combines NEW_TASK, CLEAR_TOP and CLEAR_TASK, so the existing task is wiped
            // and the launcher activity starts fresh.
            intent.addFlags(335577088);
            com.blankj.utilcode.util.Utils.getApp().startActivity(intent);
        }
    }
}
