/*
 * Static access to the private "setting" preferences through an application context that init must
 * store first; any other call before init throws NullPointerException. getInt returns -1 for a
 * missing key, every write commits synchronously, and a boolean flag records whether the material
 * extraction task has finished.
 */
package com.norroro.material.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {
    private static Context appContext;
    public static int getInt(String key) {
        return appContext.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt(key, -1);
    }

    /**
     * 标记素材解压任务已完毕
     */
    public static void markExtractTaskEnd() {
        getPrefs().edit().putBoolean("is_extract_task_end", true).commit();
    }

    public static void init(Context context) {
        appContext=context.getApplicationContext();
    }

    public static void putInt(String key, int value) {
        appContext.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * 素材解压任务是否已完毕
     */
    public static boolean isExtractTaskEnd() {
        return getPrefs().getBoolean("is_extract_task_end", false);
    }

    private static SharedPreferences getPrefs() {
        return appContext.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }
}
