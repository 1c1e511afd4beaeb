/*
 * Extends the header-aware adapter with an optional trailing footer row, so positions run in
 * order: header (if any), items, then footer (if any). The count adds one for the footer, and the
 * view type -3 marks the last position. onCreateViewHolder inflates the footer itself and passes
 * every other type to the header adapter, which hands item rows to the subclass hooks. In grids
 * the footer spans the full row, and binding skips the footer, so the footer is filled only
 * through the creation callback.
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
 * 带有页脚的列表适配器
 *
 * @param <ItemTypeT> 列表项的数据类型
 */
public abstract class FooterAdapter<ItemTypeT extends ModelItem> extends HeaderAdapter<ItemTypeT> {
    private final int footerLayoutId;

    protected final boolean hasFooter;
    protected FooterViewCreatedListener footerListener;

    /**
     * 构造方法
     *
     * @param source         数据源
     * @param headerLayoutId 页头layoutId
     * @param footerLayoutId 页脚layoutId
     * @param hListener      页头视图创建回调监听器
     * @param fListener      页脚视图创建回调监听器
     */
    public FooterAdapter(ListModel<ItemTypeT> source,
                         int headerLayoutId,
                         int footerLayoutId,
                         HeaderViewCreatedListener hListener,
                         FooterViewCreatedListener fListener) {
        super(source, headerLayoutId, hListener);
        this.footerLayoutId = footerLayoutId;
        // A footer exists only when a positive layout id is given; zero or a negative id turns it
        // off.
        this.hasFooter = this.footerLayoutId > 0;
        this.footerListener = fListener;

    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();

        if (hasFooter) {
            // For example, three items with a header give 4 from the super count and 5 once the
            // footer is added.
            return count + 1;
        } else {
            return count;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // -1: 页头, -3: 页脚, -2: 数据项
        if (isHeaderPosition(position)) {
            return -1;
        } else if (isFooterPosition(position)) {
            return -3;
        } else {
            return -2;
        }
    }

    @Override
    public int indexOfItem(ItemTypeT item) {
        int pos = items.indexOf(item);

        if (pos >= 0) {
            // Only the header comes before the items; the footer follows them. For example, index 0
            // becomes position 1 with a header.
            if (hasHeader) {
                pos += 1;
            }

        }

        // An item that is not in the list keeps -1 unchanged.
        return pos;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Only the footer type is handled here; header and item types go to
        // HeaderAdapter.onCreateViewHolder.
        if (viewType == -3) {
            View fv = LayoutInflater.from(parent.getContext())
                    .inflate(footerLayoutId, parent, false);
            FooterViewHolder holder = new FooterViewHolder(this, fv);

            if (parent instanceof RecyclerView) {
                RecyclerView.LayoutManager manager = ((RecyclerView) parent)
                        .getLayoutManager();
                if (manager instanceof StaggeredGridLayoutManager) {
                    // In a staggered grid the footer gets full-span layout params, so it fills the
                    // whole width instead of one column.
                    StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setFullSpan(true);
                    holder.itemView.setLayoutParams(lp);
                } else if (manager instanceof GridLayoutManager) {
                    GridLayoutManager gridManager = (GridLayoutManager) manager;
                    // For a plain grid this replaces any lookup already on the manager, including
                    // a header lookup; the new one still gives full span to both the header type
                    // and the footer type.
                    gridManager.setSpanSizeLookup(new FooterSpanSizeLookup(this, gridManager));
                }
            }

            if (footerListener != null) {
                // The listener receives the newly inflated footer view, which is the only place to
                // fill it, since binding skips the footer.
                footerListener.onViewCreated(holder.itemView);
            }

            vh = holder;
        } else {
            vh = super.onCreateViewHolder(parent, viewType);
        }

        return vh;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows have nothing to bind; other positions go to the header adapter, which skips
        // the header and calls bindItemViewHolder.
        if (!isFooterPosition(position)) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public long getItemId(int position) {
        ItemTypeT item = getItem(position);

        // Item rows use the item's hashCode as the stable id; the header and footer have no item
        // and fall back to their view types, -1 and -3.
        return (item != null) ? item.hashCode() : getItemViewType(position);
    }

    @Override
    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    @Override
    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public ItemTypeT getItem(int position) {
        if (hasHeader) {
            // Position 0 is the header, so item i sits at position i+1, and positions past the
            // last item return null instead of reading the list. For example, with a header and 3
            // items, footer position 4 gives 4-1=3, which is greater than 2, so the result is
            // null.
            if (position != 0 && (position - 1) <= items.size() - 1) {
                return items.get(position - 1);
            } else {
                return null;
            }
        } else if (position <= items.size() - 1) {
            return items.get(position);
        } else {
            return null;
        }
    }

    protected boolean isFooterPosition(int position) {
        // The footer is the last position of the full count, and that count already includes the
        // header.
        return this.hasFooter && position == getItemCount() - 1;
    }
}
