/*
 * Runs on the UI thread after each refresh or load-more. It hides the recommend section when
 * nothing could be loaded, requests another page when a load added no items but more exist, and
 * otherwise records the new size and shows the section. It then stops the refresh indicator.
 */
package com.norroro.material.fragment;

import bolts.Continuation;
import bolts.Task;

import android.view.View;

import com.norroro.material.pot.R;

class RecommendLoadCallback implements Continuation<Boolean, Object> {

    final RecommendFragment fragment;

    RecommendLoadCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<Boolean> task) throws Exception {
        // isFaulted() marks a failed task; an empty list after it hides the
        // section.
        if (task.isFaulted() && fragment.dataSource.isEmpty()) {
            fragment.rootView.findViewById(R.id.recommend).setVisibility(View.GONE);
        } else if (fragment.dataSource.isEmpty()) {
            if (fragment.dataSource.hasMore()) {
                fragment.adapter.loadMore().continueWith(fragment.loadCallback, Task.UI_THREAD_EXECUTOR);
            } else {
                fragment.rootView.findViewById(R.id.recommend).setVisibility(View.GONE);
            }
        } else {
            // An unchanged size means the page added nothing; with lastItemCount 12 and size still
            // 12, another page is requested if one exists, and visibility is left as it was.
            if (fragment.dataSource.size() == fragment.lastItemCount) {
                if (fragment.dataSource.hasMore()) {
                    fragment.adapter.loadMore().continueWith(fragment.loadCallback, Task.UI_THREAD_EXECUTOR);
                }
            } else {
                fragment.lastItemCount = fragment.dataSource.size();
                fragment.rootView.findViewById(R.id.recommend).setVisibility(View.VISIBLE);
            }
        }
        fragment.refreshLayout.setRefreshing(false);
        return null;
    }

}
