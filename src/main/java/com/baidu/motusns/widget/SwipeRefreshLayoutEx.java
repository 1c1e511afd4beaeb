package com.baidu.motusns.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.b.a.a.a.l;

/**
 * 允许application为SwipeRefreshLayout指定是否拦截
 */
public class SwipeRefreshLayoutEx extends l {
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
    public boolean a() {
        if (childScrollCallback != null) {
            return childScrollCallback.canScrollDirection(1);
        }
        return super.a();
    }

    @Override
    public boolean b() {
        if (childScrollCallback != null) {
            return childScrollCallback.canScrollDirection(-1);
        }
        return super.b();
    }

    /**
     * Passing null restores the default scroll checks.
     */
    public void setCanChildScrollCallback(ScrollChildCallback cb) {
        childScrollCallback = cb;
    }
}
