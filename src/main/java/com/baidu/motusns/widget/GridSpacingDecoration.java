package com.baidu.motusns.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.at;
import android.support.v7.widget.bh;
import android.view.View;

/**
 * Adds the same spacing on every side of each item.
 */
class GridSpacingDecoration extends at {

    final RecyclerGridView view;
    private final int spacing;

    public GridSpacingDecoration(RecyclerGridView view, int spacing) {
        super();
        this.view = view;
        this.spacing = spacing;
    }

    @Override
    public void a(Rect outRect, View view, RecyclerView parent, bh state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.top = spacing;
    }
}
