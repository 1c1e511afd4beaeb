/*
 * Binds recommendation items into rows under a caller-supplied header layout and a fixed footer
 * layout, and handles taps itself: each view holder forwards clicks back here. A tap opens the
 * item's market URL when it has one, otherwise the package's store page, then logs a click event.
 */
package com.norroro.material.recommend;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.motusns.adapter.FooterAdapter;
import com.baidu.motusns.adapter.HeaderViewCreatedListener;
import com.baidu.motusns.list.ListModel;
import com.norroro.material.pot.R;
import com.norroro.material.util.AppUtils;
import com.norroro.material.util.StatsReporter;

public class RecommendAdapter extends FooterAdapter implements OnItemClickListener {

    private int recommendWidth;

    public RecommendAdapter(ListModel dataSource, int layoutResId, HeaderViewCreatedListener viewCreatedListener) {
        super(dataSource, layoutResId, R.layout.decoration_footer, viewCreatedListener, null);
    }

    @Override
    public void onItemClick(View view, int position, RecommendItem item) {
        if (item != null) {
            if (item.hasMarketUrl()) {
                AppUtils.openUrl((Activity) view.getContext(), item.getMarketUrl());
            } else {
                AppUtils.openInMarket((Activity) view.getContext(), item.getPackageName());
            }
            // Logged with the package name as the action, whichever way the item was opened.
            StatsReporter.onEvent(view.getContext(), "推荐位点击", item.getPackageName());
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.decoration_recommend_item_layout, parent, false);
        // recommend_width is read once, on the first row created, and reused for later rows.
        if (recommendWidth == 0) {
            recommendWidth = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.recommend_width);
        }
        return new RecommendViewHolder(view, this, hasHeader, recommendWidth);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Rows whose item is null or whose holder is not a RecommendViewHolder are left unbound.
        RecommendItem item = (RecommendItem) super.getItem(position);
        if (item != null && (viewHolder instanceof RecommendViewHolder)) {
            ((RecommendViewHolder) viewHolder).bind(item);
        }
    }
}
