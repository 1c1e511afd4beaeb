package com.norroro.material.fragment;

import a.l;

import com.b.a.a.a.x;
import com.b.a.a.a.y;

/**
 * Pull-to-refresh here calls loadMore, not refresh, so a swipe fetches the next page instead of
 * reloading.
 */
class RecommendRefreshListener implements x {

    final RecommendFragment fragment;

    RecommendRefreshListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(y source) {
        fragment.adapter.loadMore().a(fragment.loadCallback, l.b);
    }
}
