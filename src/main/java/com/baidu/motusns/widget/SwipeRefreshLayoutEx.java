package com.baidu.motusns.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * 允许application为SwipeRefreshLayout指定是否拦截
 */
public class SwipeRefreshLayoutEx extends SwipyRefreshLayout {
    private ScrollChildCallback childScrollCallback;

    public SwipeRefreshLayoutEx(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With a callback set, direction 1 is delegated to it instead of the default check.
     */
    @Override
    public boolean canChildScrollDown() {
        if (childScrollCallback != null) {
            return childScrollCallback.canScrollDirection(1);
        }
        return super.canChildScrollDown();
    }

    @Override
    public boolean canChildScrollUp() {
        if (childScrollCallback != null) {
            return childScrollCallback.canScrollDirection(-1);
        }
        return super.canChildScrollUp();
    }

    /**
     * Passing null restores the default scroll checks.
     */
    public void setCanChildScrollCallback(ScrollChildCallback cb) {
        childScrollCallback = cb;
    }
}
