/*
 * Records one change that arrived while the adapter was detached: its type, item and payload, plus
 * the owning adapter. flushPending later replays it through applyChange.
 */
package com.baidu.motusns.adapter;

import java.util.List;

import com.baidu.motusns.list.ChangeType;
import com.baidu.motusns.list.ModelItem;

class PendingChange {

    final ObservableListAdapter owner;

    public ChangeType changeType;
    public ModelItem item;
    public List<Object> payload;

    public PendingChange(ObservableListAdapter owner,
                         ChangeType changeType,
                         ModelItem item,
                         List payload) {
        this.owner = owner;
        this.changeType = changeType;
        this.item = item;
        this.payload = payload;
    }


}
