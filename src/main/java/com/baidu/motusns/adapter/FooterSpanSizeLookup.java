/*
 * Tells a GridLayoutManager how many columns each position takes: the header (-1) and footer (-3)
 * view types span every column, and all other positions take one. FooterAdapter installs it when
 * it creates a footer holder.
 */
package com.baidu.motusns.adapter;

import android.support.v7.widget.GridLayoutManager;

class FooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final FooterAdapter adapter;
    final GridLayoutManager layoutManager;

    FooterSpanSizeLookup(FooterAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // 页头(-1)和页脚(-3)占满整行
        if ((adapter.getItemViewType(position) == -1)
                || (adapter.getItemViewType(position) == -3)) {
            return this.layoutManager.getSpanCount();
        } else {
            return 1;
        }
    }
}
