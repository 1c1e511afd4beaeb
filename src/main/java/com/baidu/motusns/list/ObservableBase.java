/*
 * Keeps observers through weak references, so being registered does not keep an observer alive,
 * and delivers notifications only while the dirty flag is set. Subclasses call markDirty and then
 * notifyObservers. The live observers are copied under the object lock and the callbacks then run
 * on the calling thread outside the lock, so an observer may add or remove observers from inside
 * its callback.
 */
package com.baidu.motusns.list;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class ObservableBase<ObserverT> implements Observable<ObserverT> {
    /**
     * Set by markDirty and cleared by the next notifyObservers, so one mark yields at most one
     * delivery round.
     */
    boolean dirty = false;
    List<WeakReference<ObserverT>> observers = new ArrayList<WeakReference<ObserverT>>();

    /**
     * Notifies all observers about the change
     * @param callback The callback to invoke for each observer
     */
    protected void notifyObservers(ObserverCallback<ObserverT> callback) {
        List<ObserverT> observers = new ArrayList<ObserverT>();
        synchronized (this) {
            // Without a prior markDirty nothing is delivered; the flag is cleared even when no
            // live observer remains.
            if (isDirty()) {
                clearDirty();
                if (this.observers.isEmpty() == false) {
                    for (WeakReference<ObserverT> o: this.observers)  {
                        // Entries whose observer has been collected are skipped but stay in the
                        // list.
                        if (o.get() != null) {
                            observers.add(o.get());
                        }
                    }
                }
            }
        }

        if (observers.isEmpty() == false) {
            // execute callbacks outside of the synchronized block and each observer individually
            for (ObserverT o: observers) {
                // An exception from one observer is printed and does not stop delivery to the
                // others.
                try {
                    callback.invoke(o);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void addObserver(ObserverT observer) {
        if (observer == null) {
            throw new NullPointerException("observer == null");
        }
        synchronized(this) {
            boolean alreadySubscribed = false;
            for (WeakReference<ObserverT> o : observers) {
                // Compared by identity, so adding the same observer twice keeps a single entry.
                if (o.get() == observer) {
                    alreadySubscribed = true;
                    break;
                }
            }
            if (!alreadySubscribed)
                this.observers.add(new WeakReference<ObserverT>(observer));
        }
    }

    /**
     * Remove an observer
     */
    public void removeObserver(ObserverT observer) {
        synchronized(this) {
            WeakReference<ObserverT> toBeRemoved = null;
            for (WeakReference<ObserverT> o : observers) {
                // If several entries match, only the last one found is removed.
                if (o.get() == observer) {
                    toBeRemoved = o;
                }
            }
            if (toBeRemoved != null)
                observers.remove(toBeRemoved);
        }
    }

    protected void clearDirty() {
        dirty = false;
    }

    public boolean isDirty() {
        return dirty;
    }

    protected void markDirty() {
        dirty = true;
    }
}
