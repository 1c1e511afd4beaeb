/*
 * Shifts the observed items down one position when a header layout is given, keeping position 0
 * for the header. The count, getItem and indexOfItem all apply this one-position offset. The view
 * type -1 marks the header and -2 marks every item row. onCreateViewHolder inflates the header
 * itself and hands item rows to the abstract createItemViewHolder; binding likewise skips the
 * header and calls bindItemViewHolder, so the header's content is set only through the creation
 * callback.
 */
package com.baidu.motusns.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.motusns.list.ListModel;
import com.baidu.motusns.list.ModelItem;

/**
 * 带有页头的列表适配器
 *
 * @param <ItemTypeT> 列表项的数据类型
 */
public abstract class HeaderAdapter<ItemTypeT extends ModelItem> extends ObservableListAdapter<ItemTypeT, RecyclerView.ViewHolder> {

    private final int headerLayoutId;

    protected final boolean hasHeader;
    protected HeaderViewCreatedListener headerListener;

    /**
     * 构造方法
     *
     * @param source        数据源
     * @param layoutId      页头layoutId
     * @param headerListener 页头创建回调
     */
    public HeaderAdapter(ListModel<ItemTypeT> source,
                         int layoutId,
                         HeaderViewCreatedListener headerListener) {
        super(source);
        this.headerLayoutId = layoutId;
        // A positive layout id turns the header on; zero or less means no header and no offset.
        this.hasHeader = this.headerLayoutId > 0;
        this.headerListener = headerListener;


    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemCount() {
        int count = super.getItemCount();

        if (hasHeader) {
            // For example, five items with a header report six rows.
            return count + 1;
        } else {
            return count;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemViewType(int position) {
        // -1: 页头, -2: 数据项
        if (isHeaderPosition(position)) {
            return -1;
        } else {
            return -2;
        }
    }

    @Override
    public int indexOfItem(ItemTypeT item) {
        int pos = items.indexOf(item);
        // An absent item stays -1 rather than becoming 0, so callers can still detect it; for
        // example, index 2 becomes position 3 with a header.
        if (pos >= 0 && hasHeader) {
            return pos + 1;
        }
        return pos;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Only view type -1 is the header; any other type, including -2, is built by the subclass.
        if (viewType == -1) {
            View hv = LayoutInflater.from(parent.getContext())
                    .inflate(headerLayoutId, parent, false);
            HeaderViewHolder holder = new HeaderViewHolder(this, hv);

            // The layout-manager tweaks need the RecyclerView itself; any other parent just gets
            // the plain header.
            if (parent instanceof RecyclerView) {
                RecyclerView.LayoutManager manager = ((RecyclerView) parent)
                        .getLayoutManager();
                if (manager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Full span stretches the header across all staggered columns.
                    lp.setFullSpan(true);
                    holder.itemView.setLayoutParams(lp);
                } else if (manager instanceof GridLayoutManager) {
                    GridLayoutManager gridManager = (GridLayoutManager) manager;
                    // A plain grid gets a span lookup instead, which returns the manager's span
                    // count for the header.
                    gridManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, gridManager));
                }
            }

            if (headerListener != null) {
                // The callback sees the header once per inflation, and it is the only place to
                // fill it, because onBindViewHolder skips the header.
                headerListener.onViewCreated(holder.itemView);
            }

            vh = holder;
        } else {
            vh = createItemViewHolder(parent, viewType);
        }

        return vh;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The subclass receives the adapter position, not the item index, and can map it back
        // through getItem.
        if (!isHeaderPosition(position)) {
            bindItemViewHolder(holder, position);
        }
    }

    @Override
    public long getItemId(int position) {
        ItemTypeT item = getItem(position);

        // The header has no item and gets id 0; items use their hashCode.
        return (item != null) ? item.hashCode() : 0;
    }

    /**
     * 创建列表项视图holder
     *
     * @param parent   容器视图
     * @param viewType 视图类型
     * @return holder
     */
    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * 绑定数据到holder
     *
     * @param holder   holder
     * @param position 索引位置
     */
    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * 返回指定位置的数据项
     *
     * @param position 位置
     * @return 数据项
     */
    public ItemTypeT getItem(int position) {
        if (hasHeader) {
            // With a header, position p maps to item p-1, so subclasses can pass adapter positions
            // straight in.
            return (position == 0) ? null : items.get(position - 1);
        } else {
            return items.get(position);
        }
    }

    /**
     * 判断视图位置是否头视图
     *
     * @param position 视图位置
     * @return 是否为头视图
     */
    protected boolean isHeaderPosition(int position) {
        return hasHeader && position == 0;
    }
}
