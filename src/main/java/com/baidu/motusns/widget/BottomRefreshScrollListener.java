package com.baidu.motusns.widget;

import android.support.v7.widget.RecyclerView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

/**
 * Starts the bottom refresh once the list is scrolled to its end and no refresh runs, as a pull-up
 * would: the spinner shows and the refresh listener is called with BOTTOM.
 */
class BottomRefreshScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Read on every scroll event for its refreshing state and its listener, which may still be
     * null.
     */
    final SwipeRefreshLayoutEx layout;

    BottomRefreshScrollListener(SwipeRefreshLayoutEx layout) {
        this.layout = layout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Layout passes report dy == 0; only a real scroll down to the end counts.
        if (dy > 0 && !recyclerView.canScrollVertically(1) && !layout.isRefreshing()
                && layout.refreshListener != null) {
            // Refreshing is marked before the listener runs. Further scroll events during this
            // load then fail the isRefreshing check, so reaching the end once starts only one
            // load.
            layout.setRefreshing(true);
            layout.refreshListener.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        }
    }
}
