/*
 * Holds one fetched page: its records, the id of its last record and a more-pages flag, which
 * PagedListModel reads to decide whether loadMore may request another page.
 */
package com.baidu.motusns.data;

import java.util.List;

/**
 * 分页列表
 * @param <ItemTypeT> 分页数据
 */
public class PagedList<ItemTypeT extends DataModelBase> {
    private final List<ItemTypeT> data;
    private final String lastId;
    private final Boolean hasMore;

    public PagedList(boolean hasMore, String lastId, List<ItemTypeT> data) {
        this.hasMore = hasMore;
        this.lastId = lastId;
        this.data = data;
    }

    public List<ItemTypeT> getData() {
        return data;
    }

    public String getLastId() {
        return lastId;
    }

    public boolean hasMore() {
        return hasMore != null && hasMore.booleanValue();
    }

    public boolean isValid() {
        // An empty list still counts as valid; only null data is invalid.
        return data != null;
    }

    /**
     * Every record gets the same stamp; null data leaves nothing to stamp.
     */
    public void setUpdateTime(long stamp) {
        if (data != null) {
            for (ItemTypeT item : data) {
                item.setUpdateTime(stamp);
            }
        }
    }
}
