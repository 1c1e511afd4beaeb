package com.baidu.motusns.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * 允许application为SwipeRefreshLayout指定是否拦截
 */
public class SwipeRefreshLayoutEx extends SwipyRefreshLayout {
    private ScrollChildCallback childScrollCallback;
    OnRefreshListener refreshListener;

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

    /**
     * Kept here as well, so scrolling to the end can start the same refresh as a pull-up.
     */
    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        refreshListener = listener;
    }

    /**
     * For the list inside: scrolling it to its end starts the bottom refresh.
     */
    public RecyclerView.OnScrollListener getOnScrollListener() {
        return new BottomRefreshScrollListener(this);
    }
}
