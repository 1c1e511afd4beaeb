/*
 * Observable list item with a timestamp and a bound flag; PagedListModel skips items that already
 * report bound.
 */
package com.baidu.motusns.list;

public abstract class ModelItem extends ObservableItemBase {
    protected long timestamp;
    private boolean bound;

    public final long getTimestamp() {
        return timestamp;
    }

    public final boolean isBound() {
        return bound;
    }

    public abstract String getName();
}
