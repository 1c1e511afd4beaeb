/*
 * Abstract paged list of view-level items built from data records. refresh fetches the first page
 * and RefreshCallback resets items and pages to it; loadMore requests the page after the last
 * stored one and LoadMoreCallback appends it. Both callbacks run on the UI thread through bolts
 * onSuccess, and observers learn of changes as Clear and AppendRange notifications.
 */
package com.baidu.motusns.list;

import com.baidu.motusns.data.DataModelBase;
import com.baidu.motusns.data.PagedList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class PagedListModel<ModelTypeT extends ModelItem, DataLayerT extends DataModelBase>
        extends ModelListSource
        implements ListModel<Object> {

    protected final ViewTag dataSource;
    protected final ItemTag loadConfig;

    private int pageSize;
    /**
     * Starts as "0" and is replaced by the fetched page's last id on each successful refresh.
     */
    String lastId = "0";
    /**
     * Backed by a LinkedList, so getModel by position walks the list rather than indexing
     * directly.
     */
    List<ModelTypeT> items = Collections.synchronizedList(new LinkedList<ModelTypeT>());
    List<PagedList<DataLayerT>> pages = Collections.synchronizedList(new LinkedList<PagedList<DataLayerT>>());
    /**
     * One shared listener, attached to every item added and detached from all of them on refresh.
     */
    ItemListener itemListener = new ItemListenerImpl(this);

    final ListMode mode;

    public PagedListModel(ViewTag dataSource, ItemTag loadConfig, int pageSize, ListMode mode) {
        this.dataSource = dataSource;
        this.loadConfig = loadConfig;
        this.pageSize = pageSize;
        this.mode = mode;
    }

    @Override
    public Object getItem(int position) {
        return getModel(position);
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int size() {
        return items.size();
    }

    public ModelTypeT getModel(int position) {
        return items.get(position);
    }

    public bolts.Task<Boolean> loadMore() throws Exception {
        // Before any refresh has stored a page, or once the last page reports no more, this
        // resolves to false without making a request.
        if (pages.isEmpty() || (!hasMore())) {
            return bolts.Task.forResult(false);
        }
        // A failed or cancelled request skips LoadMoreCallback and passes through as a faulted or
        // cancelled task.
        return ((bolts.Task) requestPage(pages.get(pages.size() - 1)))
                .onSuccess(new LoadMoreCallback(this), bolts.Task.UI_THREAD_EXECUTOR);
    }

    public bolts.Task<Boolean> refresh() throws Exception {
        return ((bolts.Task) requestFirstPage()).onSuccess(new RefreshCallback(this), bolts.Task.UI_THREAD_EXECUTOR);
    }

    public boolean hasMore() {
        return pages.isEmpty() ? false : pages.get(pages.size() - 1).hasMore();
    }

    protected abstract bolts.Task<PagedList<DataLayerT>> requestPage(PagedList<DataLayerT> lastPage);
    protected abstract bolts.Task<PagedList<DataLayerT>> requestFirstPage();
    protected abstract ModelTypeT createItem(DataLayerT dataLayerT);

    void appendPage(List<DataLayerT> page) {
        List<Object> newItems = new ArrayList<Object>();
        for (DataLayerT d : page) {
            if (d.isValid()) {
                ModelTypeT item = addItem(d);
                if (item != null) {
                    newItems.add(item);
                }
            }
        }
        if (newItems.isEmpty() == false) {
            // Needed because notifyObservers delivers nothing unless the model is dirty.
            markDirty();
            dispatchChange(ChangeType.AppendRange, null, newItems);
        }
    }

    private ModelTypeT addItem(DataLayerT data) {
        ModelTypeT item = createItem(data);
        // An item already bound is neither added nor reported, so addItem returns null for it.
        if (item.isBound() == false) {
            item.addObserver(itemListener);
            items.add(item);
        } else {
            item = null;
        }
        return item;
    }

    /**
     * Checks if this item represents the given data
     * @param item         ModelItem instance
     * @param dataLayerT  data to compare with
     * @return match
     */
    protected abstract boolean matches(ModelTypeT item, DataLayerT dataLayerT);
}
