package com.norroro.material.util;

import android.content.Context;
import android.content.Intent;

import com.norroro.material.pot.R;

/**
 * Posted with a delay by launchMainApp; it broadcasts this app's package name and title under type
 * "decoration".
 */
final class MaterialGuideBroadcast implements Runnable {
    final Context context;

    MaterialGuideBroadcast(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // The action string, extra keys and type value must match what the receiver expects.
        Intent intent = new Intent("lite.materialguide");
        intent.putExtra("type", "decoration");
        intent.putExtra("id", context.getPackageName());
        intent.putExtra("name", context.getString(R.string.material_title));
        context.sendBroadcast(intent);
    }
}
