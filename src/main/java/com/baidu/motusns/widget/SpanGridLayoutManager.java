/*
 * GridLayoutManager whose span count comes from RecyclerGridView and which keeps a reference to
 * that view; measuring is handed straight to the base class.
 */
package com.baidu.motusns.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Grid layout manager used by {@link RecyclerGridView}.
 */
class SpanGridLayoutManager extends GridLayoutManager {

    final RecyclerGridView view;

    public SpanGridLayoutManager(final RecyclerGridView view, Context context, int spanCount) {
        super(context, spanCount);
        this.view = view;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }
}
