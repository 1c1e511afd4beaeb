/*
 * Gives the header (-1) and footer (-3) view types the grid's full span count and every other
 * position a single column. HeaderAdapter installs it on a GridLayoutManager when it creates the
 * header holder.
 */
package com.baidu.motusns.adapter;

import android.support.v7.widget.GridLayoutManager;

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final HeaderAdapter adapter;
    final GridLayoutManager layoutManager;

    HeaderSpanSizeLookup(HeaderAdapter adapter, GridLayoutManager layoutManager) {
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
