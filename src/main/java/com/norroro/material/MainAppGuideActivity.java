/*
 * Prompt screen that asks the user to download or update the main app and closes itself once the
 * app is installed and current. onCreate wires both buttons to onClick. onResume rechecks the
 * install state each time the screen returns, so coming back from the store after installing
 * closes it.
 */
package com.norroro.material;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norroro.material.pot.R;
import com.norroro.material.util.AppUtils;
import com.norroro.material.util.StatsReporter;

public class MainAppGuideActivity extends BaseActivity implements View.OnClickListener{

    /**
     * guideText and downloadButton are kept as fields because onResume rewrites their text.
     */
    private TextView guideText;
    private TextView downloadButton;

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.download_button:
                // The store page opens for both a missing and an outdated app, and both cases log
                // the download-click event.
                AppUtils.openInMarket(this, Constants.MAIN_APP_PKGNAME);
                StatsReporter.onEvent(this, "下载按钮点击", "下载按钮点击");
                break;
            case R.id.close_button:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_app_guide);

        guideText = findViewById(R.id.download_guide_text);
        downloadButton = findViewById(R.id.download_button);
        View closeButton = findViewById(R.id.close_button);

        downloadButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(!AppUtils.isMainAppInstalled(this)) {
            guideText.setText(getString(R.string.download_app_guide_text,
                    getString(R.string.main_app)));
            downloadButton.setText(R.string.free_download);
        } else if(AppUtils.isMainAppOutdated(this)) {
            guideText.setText(getString(R.string.update_app_guide_text,
                    getString(R.string.main_app)));
            downloadButton.setText(R.string.update);
        } else {
            // Installed and current: there is nothing left to prompt for.
            finish();
        }
    }



}
