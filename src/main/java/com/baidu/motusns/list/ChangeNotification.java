/*
 * Carries one change event's source, type, payload and items, and replays them onto an observer's
 * onChange when ObservableBase.notifyObservers invokes it for each observer.
 */
package com.baidu.motusns.list;

import java.util.List;

class ChangeNotification implements ObserverCallback<ChangeObserver> {
    final ModelListSource source;
    final ChangeType changeType;
    final Object payload;
    final List items;

    ChangeNotification(ModelListSource source, ChangeType type, Object payload, List items) {
        this.source = source;
        this.changeType = type;
        this.payload = payload;
        this.items = items;
    }

    @Override
    public void invoke(ChangeObserver changeObserver) throws Exception {
        changeObserver.onChange(source, changeType, payload, items);
    }
}
