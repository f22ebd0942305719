/*
 * Relaunches the app from its launcher entry, as a Runnable a caller can post with a delay. run
 * looks up the launcher activities declared for the app's own package, builds an intent for the
 * first one and starts it with task-clearing flags. If none is found it only logs an error.
 */
package app.dialog;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;

/**
 * Starts the app's launcher activity again in a fresh task.
 */
public final class LauncherRestarter implements Runnable {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final LauncherRestarter instance = new LauncherRestarter();

    @Override
    public final void run() {
        String packageName = com.blankj.utilcode.util.Utils.getApp().getPackageName();
        boolean blankPackage = com.blankj.utilcode.util.StringUtils.isSpace(packageName);
        Intent intent = null;
        String name;
        if (!blankPackage) {
            Intent queryIntent = new Intent(Intent.ACTION_MAIN, null);
            queryIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            queryIntent.setPackage(packageName);
            List<ResolveInfo> list = com.blankj.utilcode.util.Utils.getApp().getPackageManager()
                    .queryIntentActivities(queryIntent, 0);
            // When several launcher activities match, only the first returned is used. A blank
            // package or an empty result leaves name empty.
            if (list != null && list.size() != 0) {
                name = list.get(0).activityInfo.name;
            } else {
                name = "";
            }
        } else {
            name = "";
        }
        if (!com.blankj.utilcode.util.StringUtils.isSpace(name)) {
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.setClassName(packageName, name);
            // NEW_TASK is required when starting from a non-Activity Context.
            intent = launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // intent stays null only when no launcher activity name was found.
        if (intent == null) {
            Log.e("AppUtils", "Didn't exist launcher activity.");
        } else {
            // The existing task is wiped and the launcher activity starts fresh.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            com.blankj.utilcode.util.Utils.getApp().startActivity(intent);
        }
    }
}
