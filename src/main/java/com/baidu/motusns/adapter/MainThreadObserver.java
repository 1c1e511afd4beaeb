/*
 * Receives change notifications from the observed list on whatever thread raises them and reposts
 * each one to the adapter's main-looper handler. The adapter therefore applies the changes and
 * makes its notify calls on the main thread.
 */
package com.baidu.motusns.adapter;

import java.util.List;

import com.baidu.motusns.list.ChangeObserver;
import com.baidu.motusns.list.ChangeType;
import com.baidu.motusns.list.Observable;

class MainThreadObserver implements ChangeObserver {

    final ObservableListAdapter adapter;

    MainThreadObserver(ObservableListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChange(Observable<ChangeObserver> observable,
                         ChangeType type,
                         Object item,
                         List<Object> payload) {
        adapter.mainHandler.post(
                new DispatchRunnable(this, observable, type, item, payload));
    }
}
