/*
 * Reports a click on a recommendation row with its position and bound item. With a header present,
 * the adapter position is lowered by one, so the first row after the header is reported as 0.
 */
package com.norroro.material.recommend;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final OnItemClickListener listener;
    final RecommendViewHolder holder;
    final boolean hasHeader;

    ItemClickListener(RecommendViewHolder viewHolder, OnItemClickListener listener, boolean hasHeader) {
        this.holder = viewHolder;
        this.listener = listener;
        this.hasHeader = hasHeader;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            int position = this.holder.getAdapterPosition();
            this.listener.onItemClick(view, this.hasHeader ? position - 1 : position, holder.item);
        }
    }
}
