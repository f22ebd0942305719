// Stand-in for Umeng analytics' MobclickAgent (not served): the members IApplication calls; no
// analytics is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onKillProcess(Context context) {
    }
}
