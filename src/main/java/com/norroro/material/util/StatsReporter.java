/*
 * Forwards pause, resume and custom events unchanged to StatService.
 */
package com.norroro.material.util;

import android.content.Context;

import com.baidu.mobstat.StatService;

public class StatsReporter {

    public static void onPause(Context context) {
        StatService.onPause(context);
    }

    public static void onResume(Context context) {
        StatService.onResume(context);
    }

    public static void onEvent(Context context, String category, String action) {
        StatService.onEvent(context, category, action);
    }
}
