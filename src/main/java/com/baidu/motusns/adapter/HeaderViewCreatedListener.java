/*
 * Callback notified with each newly inflated header view.
 */
package com.baidu.motusns.adapter;

import android.view.View;

/**
 * 页头回调监听器
 */
public interface HeaderViewCreatedListener {
    void onViewCreated(View view);
}
