/*
 * Holder for the header row, keeping a reference to the adapter that inflated it.
 */
package com.baidu.motusns.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 头视图Holder
 */
class HeaderViewHolder extends RecyclerView.ViewHolder {

    final HeaderAdapter adapter;

    public HeaderViewHolder(HeaderAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
