/*
 * Every activity that extends this reports pause and resume to StatsReporter, each after the
 * superclass call, so screen statistics stay paired.
 */
package com.norroro.material;

import android.support.v4.app.FragmentActivity;

import com.norroro.material.util.StatsReporter;

public class BaseActivity extends FragmentActivity {

    @Override
    protected void onPause() {
        super.onPause();
        StatsReporter.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsReporter.onResume(this);
    }
}
