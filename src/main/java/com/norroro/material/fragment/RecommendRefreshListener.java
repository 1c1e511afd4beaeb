/*
 * Turns a swipe-refresh from either direction into a load-more of the next page, handled by the
 * fragment's shared load callback on the UI thread; the direction is ignored.
 */
package com.norroro.material.fragment;

import bolts.Task;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

class RecommendRefreshListener implements SwipyRefreshLayout.OnRefreshListener {

    final RecommendFragment fragment;

    RecommendRefreshListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection source) {
        fragment.adapter.loadMore().continueWith(fragment.loadCallback, Task.UI_THREAD_EXECUTOR);
    }
}
