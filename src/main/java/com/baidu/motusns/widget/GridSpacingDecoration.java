/*
 * Insets each item by a fixed pixel amount whatever its position, without using the view or state
 * arguments.
 */
package com.baidu.motusns.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds the same spacing on every side of each item.
 */
class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    final RecyclerGridView view;
    private final int spacing;

    public GridSpacingDecoration(RecyclerGridView view, int spacing) {
        super();
        this.view = view;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbours each add their own inset, so with spacing 10 two items sit 20 pixels apart
        // but 10 from the edges.
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.top = spacing;
    }
}
