/*
 * Turns a second count into mm:ss text; minutes go past 59, so 3725 gives 62:05.
 */
package com.bralevio.v2.utils;

import java.util.Locale;

public class TimeFormatter {

    // 75 -> "01:15"
    public static String format(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
