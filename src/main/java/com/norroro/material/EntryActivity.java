/*
 * Launcher screen that adapts its guide text and main button to whether the main app is missing,
 * outdated, or installed and current, and routes button clicks to launching the app or to its
 * store page. onCreate initializes settings and recommendations, adds a RecommendFragment only in
 * decoration mode, then starts MaterialExtractService. onResume refreshes the button, so coming
 * back from the store shows the new state. Finishing this screen ends the whole process.
 */
package com.norroro.material;

import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.norroro.material.fragment.RecommendFragment;
import com.norroro.material.netrequest.data.RecommendMaterial;
import com.norroro.material.pot.R;
import com.norroro.material.util.AppUtils;
import com.norroro.material.util.SettingsStore;
import com.norroro.material.util.StatsReporter;

public class EntryActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Three states are checked in order: installed and current gives the use style, outdated gives
     * the update style, and anything else gives the download style; the click listener is set on
     * every path.
     */
    private void refreshGuideAndButton() {
        TextView guide = findViewById(R.id.app_install_guide);
        TextView button = findViewById(R.id.main_button);
        if(AppUtils.isMainAppInstalled(this) && !AppUtils.isMainAppOutdated(this)) {
            guide.setText(getString(R.string.use_app_guide_text,
                    getString(R.string.main_app)));
            button.setText(R.string.use_now);
            button.setTextAppearance(this, R.style.main_button_activity_use);
            button.setBackgroundResource(
                    R.drawable.button_activity_background_use_selector);
        } else if(AppUtils.isMainAppOutdated(this)) {
            guide.setText(getString(R.string.update_app_guide_text,
                    getString(R.string.main_app)));
            button.setText(R.string.update);
            button.setTextAppearance(this, R.style.main_button_activity_download);
            button.setBackgroundResource(
                    R.drawable.button_activity_background_download_selector);
        } else {
            guide.setText(getString(R.string.download_app_guide_text,
                    getString(R.string.main_app)));
            button.setText(R.string.free_download);
            button.setTextAppearance(this, R.style.main_button_activity_download);
            button.setBackgroundResource(
                    R.drawable.button_activity_background_download_selector);
        }

        button.setOnClickListener(this);
    }

    private void addMaterialFragment() {
        FragmentManager manager = getSupportFragmentManager();
        RecommendFragment fragment;
        // Outside decoration mode no fragment is created and the container stays empty.
        if(AppUtils.isDecorationMode()) {
            fragment = new RecommendFragment();
        } else {
            fragment = null;
        }
        // On recreation the restored fragment is already in the container, so none is added.
        if(fragment != null && manager.findFragmentById(R.id.container) == null) {
            manager.beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Closing the entry screen terminates the whole process.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    @Override
    public void onClick(View v) {
        // Mirrors refreshGuideAndButton: an outdated install and a missing app both open the store
        // page, but only the missing case logs the download event; a current install launches the
        // app and logs the use event.
        if(AppUtils.isMainAppInstalled(this)) {
            if(AppUtils.isMainAppOutdated(this)) {
                AppUtils.openInMarket(this, Constants.MAIN_APP_PKGNAME);
            } else {
                AppUtils.launchMainApp(this);
                StatsReporter.onEvent(this, "使用按钮点击", "使用按钮点击");
            }
        } else {
            AppUtils.openInMarket(this, Constants.MAIN_APP_PKGNAME);
            StatsReporter.onEvent(this, "下载按钮点击", "下载按钮点击");
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_entry);

        // Settings and recommendation data are initialized before the fragment is added and the
        // extraction service is started.
        SettingsStore.init(this);
        RecommendMaterial.init(this);
        addMaterialFragment();

        MaterialExtractService.start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshGuideAndButton();
    }

}
