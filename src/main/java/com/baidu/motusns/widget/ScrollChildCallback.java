/*
 * Implementations report scrolling ability; SwipeRefreshLayoutEx passes -1 for up and 1 for down.
 */
package com.baidu.motusns.widget;

/**
 * 供SwipeRefreshLayoutEx检测子view能否向指定方向滚动
 */

public interface ScrollChildCallback {
    boolean canScrollDirection(int direction);
}
