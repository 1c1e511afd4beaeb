/*
 * Receives list changes; changedItems is null for Clear and holds the added items for AppendRange.
 */
package com.baidu.motusns.list;

import java.util.List;

public interface ChangeObserver {
    void onChange(Observable<ChangeObserver> source, ChangeType type, Object payload, List<Object> changedItems);
}
