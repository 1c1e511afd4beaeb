/*
 * Logging that stays silent unless debugEnabled is set; debug messages go out at info level where
 * isHuawei matched the manufacturer name, and at debug level elsewhere.
 */
package com.norroro.material.util;

import android.os.Build;
import android.util.Log;

public class AppLog {
    private static boolean isHuawei = Build.MANUFACTURER
            .toUpperCase().equals("HUAWEI");
    private static boolean debugEnabled = false;

    public static void logDebug(String Tag, String strLog) {
        if (debugEnabled)
            if (!isHuawei) {
                Log.d(Tag, strLog);
            } else {
                Log.i(Tag, strLog);
            }
    }

    public static void logError(String Tag, String strLog) {
        if (debugEnabled)
            Log.e(Tag, strLog);
    }
}
