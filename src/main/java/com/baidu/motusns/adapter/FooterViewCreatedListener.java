/*
 * Callback notified with each newly inflated footer view.
 */
package com.baidu.motusns.adapter;

import android.view.View;

/**
 * 页脚回调监听器
 */
public interface FooterViewCreatedListener {
    void onViewCreated(View view);
}
