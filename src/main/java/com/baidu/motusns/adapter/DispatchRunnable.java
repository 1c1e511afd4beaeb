/*
 * Carries one list change onto the main thread. MainThreadObserver posts an instance to the
 * adapter's main-looper handler, and run hands the captured source, type, item and payload to the
 * adapter's dispatchChange.
 */
package com.baidu.motusns.adapter;

import java.util.List;

import com.baidu.motusns.list.ChangeType;
import com.baidu.motusns.list.Observable;

class DispatchRunnable implements Runnable {

    /**
     * Kept only so that run can reach the adapter behind this observer.
     */
    final MainThreadObserver listener;
    final Observable source;
    final ChangeType changeType;
    final Object item;
    final List payload;

    DispatchRunnable(MainThreadObserver listener,
                     Observable source,
                     ChangeType changeType,
                     Object item,
                     List payload) {
        this.listener = listener;
        this.source = source;
        this.changeType = changeType;
        this.item = item;
        this.payload = payload;
    }

    @Override
    public void run() {
        listener.adapter.dispatchChange(source, changeType, item, payload);
    }
}
