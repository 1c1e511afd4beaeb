/*
 * Holder for the footer row, which also keeps the adapter that created it.
 */
package com.baidu.motusns.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FooterViewHolder extends RecyclerView.ViewHolder {

    final FooterAdapter adapter;

    public FooterViewHolder(FooterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
