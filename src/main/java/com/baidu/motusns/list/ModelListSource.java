/*
 * Wraps a change in a ChangeNotification for notifyObservers, which delivers it only if markDirty
 * was called first.
 */
package com.baidu.motusns.list;

import java.util.List;

public class ModelListSource extends ObservableBase<ChangeObserver> {
    protected void dispatchChange(ChangeType type, Object hint, List<Object> changedItems) {
        notifyObservers(new ChangeNotification(this, type, hint, changedItems));
    }
}
