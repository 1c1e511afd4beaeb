/*
 * Hosts the recommendation grid. onCreateView finds the grid and swipe-refresh container, then
 * builds a RecommendAdapter whose header HeaderBinder fills, and starts the first load. The data
 * source, adapter, root view, refresh layout and last item count are package-visible so the header
 * binder, refresh listener and load callback can share them. One callback handles every load
 * result on the UI thread.
 */
package com.norroro.material.fragment;

import bolts.Continuation;
import bolts.Task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.motusns.list.DefaultItemTag;
import com.baidu.motusns.list.DefaultViewTag;
import com.baidu.motusns.list.ListMode;
import com.baidu.motusns.widget.RecyclerGridView;
import com.baidu.motusns.widget.SwipeRefreshLayoutEx;
import com.norroro.material.pot.R;
import com.norroro.material.recommend.RecommendAdapter;
import com.norroro.material.recommend.RecommendDataSource;

public class RecommendFragment extends BaseFragment {

    private RecyclerGridView gridView;
    RecommendAdapter adapter;

    View rootView;
    SwipeRefreshLayoutEx refreshLayout;
    /**
     * Data source size after the last load that added items; the load callback compares against it
     * to spot a page that brought nothing new.
     */
    int lastItemCount = 0;
    Continuation loadCallback = new RecommendLoadCallback(this);
    /**
     * Pages of 12; this also replaces the data source's default page size of 20.
     */
    RecommendDataSource dataSource = new RecommendDataSource(new DefaultViewTag(), new DefaultItemTag(), 12, ListMode.IndexBased);

    private void initViews() {
        adapter = new RecommendAdapter(dataSource, R.layout.decoration_header, new HeaderBinder(this));
        gridView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RecommendRefreshListener(this));
        // Lets the refresh layout observe grid scrolling through the listener it supplies.
        gridView.addOnScrollListener(refreshLayout.getOnScrollListener());
        loadData();
    }

    private void loadData() {
        try {
            this.dataSource
                    .refresh()
                    .continueWith(this.loadCallback, Task.UI_THREAD_EXECUTOR);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decoration_layout, container, false);
        this.gridView = view.findViewById(R.id.recommend_view);
        this.refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        initViews();
        return view;
    }
}
