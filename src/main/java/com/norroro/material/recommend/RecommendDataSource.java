/*
 * Supplies recommendation items to the paged list model by requesting pages from RecommendApi and
 * turning each result into a PagedList through RecommendPageConverter. A Counter tracks the
 * request offset: it is reset for the first page and advanced by each received page's size before
 * the next request. matches() returns false for every pair.
 */
package com.norroro.material.recommend;

import bolts.Continuation;
import bolts.Task;

import com.baidu.motusns.data.PagedList;
import com.baidu.motusns.list.Counter;
import com.baidu.motusns.list.ItemTag;
import com.baidu.motusns.list.ListMode;
import com.baidu.motusns.list.PagedListModel;
import com.baidu.motusns.list.ViewTag;
import com.norroro.material.netrequest.api.RecommendApi;
import com.norroro.material.netrequest.data.RecommendMaterial;
import com.norroro.material.netrequest.data.RecommendMaterialListResult;

public class RecommendDataSource extends PagedListModel<RecommendItem, RecommendMaterial> {


    private int pageSize = 20;
    /**
     * Built while pageSize still holds 20, before the constructor assigns the caller's value, so
     * the counter always receives 20.
     */
    private Counter pager = new Counter(pageSize);
    protected Continuation<RecommendMaterialListResult, PagedList<RecommendMaterial>> converter = new RecommendPageConverter(this);

    public RecommendDataSource(ViewTag viewTag, ItemTag itemTag, int pageSize, ListMode listMode) {
        super(viewTag, itemTag, pageSize, listMode);
        this.pageSize = pageSize;
    }

    @Override
    protected RecommendItem createItem(RecommendMaterial param) {
        return new RecommendItem(param);
    }

    @Override
    protected boolean matches(RecommendItem recommendItem, RecommendMaterial param) {
        return false;
    }

    @Override
    protected Task<PagedList<RecommendMaterial>> requestFirstPage() {
        pager.reset();
        return RecommendApi.getInstance().getRecommendList(pager.getCount(), pageSize).continueWith(converter);
    }

    @Override
    protected Task<PagedList<RecommendMaterial>> requestPage(PagedList<RecommendMaterial> lastPage) {
        if (lastPage != null && lastPage.hasMore()) {
            // Advances by the number of items the last page actually held, then requests at the
            // counter's new count.
            pager.increment(lastPage.getData().size());
            return RecommendApi.getInstance().getRecommendList(pager.getCount(), pageSize).continueWith(converter);

        } else {
            // With no previous page or nothing more to load, a completed task with a null page is
            // returned and no request is made.
            return Task.forResult(null);
        }
    }
}
