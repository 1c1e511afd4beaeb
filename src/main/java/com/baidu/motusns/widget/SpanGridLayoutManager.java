package com.baidu.motusns.widget;

import android.content.Context;
import android.support.v7.widget.bb;
import android.support.v7.widget.bh;
import android.support.v7.widget.s;

/**
 * Grid layout manager used by {@link RecyclerGridView}.
 */
class SpanGridLayoutManager extends s {

    final RecyclerGridView view;

    public SpanGridLayoutManager(final RecyclerGridView view, Context context, int spanCount) {
        super(context, spanCount);
        this.view = view;
    }

    @Override
    public void a(bb recycler, bh state, int widthSpec, int heightSpec) {
        super.a(recycler, state, widthSpec, heightSpec);
    }
}
