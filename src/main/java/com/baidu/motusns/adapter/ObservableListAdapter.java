/*
 * Keeps a local copy of a list model's items and turns the model's change notifications into
 * RecyclerView notify calls. The constructor copies the current items and registers an observer.
 * Each change is posted to the main looper, where applyChange either queues it while the adapter
 * is not attached or applies it to the copy and notifies the view. Attaching replays the queue in
 * order. Subclasses can veto a change through interceptChange and shift positions through
 * indexOfItem, which the clear, add-to-front, remove and update paths use.
 */
package com.baidu.motusns.adapter;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.baidu.motusns.list.ChangeObserver;
import com.baidu.motusns.list.ChangeType;
import com.baidu.motusns.list.ListModel;
import com.baidu.motusns.list.ModelItem;
import com.baidu.motusns.list.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView Adapter
 */
public abstract class ObservableListAdapter<ItemTypeT extends ModelItem, ViewHolderT extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<ViewHolderT> {

    /**
     * Bound to the main looper, so posted changes run on the UI thread whichever thread builds the
     * adapter.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The copy that counts and lookups read from; applyChange edits it before notifying the view.
     */
    protected List<ItemTypeT> items = new ArrayList<>();

    protected final ListModel<ItemTypeT> source;

    /**
     * Stays false until onAttachedToRecyclerView; changes that arrive while it is false wait in
     * pendingChanges.
     */
    private boolean attached;
    private List<PendingChange> pendingChanges = new ArrayList<>();
    private ChangeObserver observer = new MainThreadObserver(this);

    public ObservableListAdapter(ListModel<ItemTypeT> source) {
        super();
        // Stable ids let RecyclerView match rows across changes by getItemId.
        this.setHasStableIds(true);

        this.source = source;

        if (!this.source.isEmpty()) {
            for (int i = 0; i < this.source.size(); i++) {
                items.add(this.source.getItem(i));
            }
        }

        // The observer is registered after the copy is made, so later notifications are applied on
        // top of the copied items.
        this.source.addObserver(this.observer);
    }

    final void dispatchChange(Observable observable, ChangeType type, Object item,
                              List<Object> payload) {
        applyChange(type, (ItemTypeT) item, payload);
    }


    private void applyChange(ChangeType type, ItemTypeT item, List<Object> payload) {
        // 等待附加完毕后再处理
        if (!attached) {
            pendingChanges.add(new PendingChange(this, type, item, payload));
            return;
        }

        // A subclass that returns true from interceptChange takes over the change, and the copy is
        // left untouched.
        if (!interceptChange(type, item, payload)) {
            if (type == ChangeType.Clear) {
                if (!items.isEmpty()) {
                    // The range is read before clearing; indexOfItem includes any header offset.
                    int pos = indexOfItem(items.get(0));
                    int count = items.size();
                    items.clear();
                    notifyItemRangeRemoved(pos, count);
                }
            } else if (type == ChangeType.AppendRange) {
                if (payload != null && !payload.isEmpty()) {
                    // New items go at the end, so the insert starts at the old size; if the list
                    // was empty before the append, the whole view is refreshed instead. For
                    // example, appending 2 items to 5 notifies 2 inserted at 5.
                    int pos = items.size();
                    for (int i = 0; i < payload.size(); i++) {
                        items.add((ItemTypeT) payload.get(i));
                    }
                    if (pos == 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyItemRangeInserted(pos, payload.size());
                    }
                }
            } else {
                int pos;
                // ChangeType values other than the three cases below change nothing.
                switch (type) {
                    case AddItemToFront:
                        if (item != null) {
                            items.add(0, item);
                            // The position is looked up after inserting so that any header offset
                            // from indexOfItem applies, giving 1 with a header.
                            pos = indexOfItem(item);
                            notifyItemInserted(pos);
                        }
                        break;
                    case RemoveItem:
                        // Read before removal, because afterwards indexOf would return -1.
                        pos = indexOfItem(item);
                        if (items.remove(item)) {
                            // Removing the last remaining item refreshes everything instead of
                            // notifying a single row.
                            if (items.isEmpty()) {
                                notifyDataSetChanged();
                            } else {
                                notifyItemRemoved(pos);
                            }
                        }
                        break;

                    case UpdateItem:
                        pos = indexOfItem(item);
                        // Updates for items not in the copy are ignored.
                        if (pos >= 0) {
                            notifyItemChanged(pos);
                        }
                        break;

                }
            }
        }
    }


    private void flushPending() {
        if (attached && !pendingChanges.isEmpty()) {
            // Replays queued changes in arrival order; the queue is cleared only after the whole
            // pass.
            for (PendingChange pending : pendingChanges) {
                applyChange(pending.changeType, (ItemTypeT) pending.item, pending.payload);
            }

            pendingChanges.clear();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 返回数据项下标
     *
     * @param item 数据项
     * @return 下标
     */
    public int indexOfItem(ItemTypeT item) {
        return items.indexOf(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Set before flushing, so replayed changes are applied rather than queued again.
        attached = true;

        flushPending();
    }

    /**
     * Runs before each change while attached; returning true skips the built-in handling.
     */
    protected boolean interceptChange(ChangeType type, ItemTypeT item, List<Object> payload) {
        return false;
    }

    @Override
    public long getItemId(int position) {
        final ItemTypeT item = items.get(position);

        if (item != null) {
            // With stable ids turned on, the item's timestamp serves as its id; a null item falls
            // back to RecyclerView's default id.
            return item.getTimestamp();
        } else {
            return super.getItemId(position);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Changes that arrive after this wait in the queue until the next attach.
        attached = false;
    }


    /**
     * 加载数据
     *
     * @return 加载任务
     */
    public bolts.Task<Boolean> loadMore() {
        // Any exception from the model's loadMore is printed and turned into a task that is
        // already completed with false.
        try {
            return source.loadMore();
        } catch (Exception e) {
            e.printStackTrace();
            return bolts.Task.forResult(false);
        }
    }
}
