package com.baidu.motusns.list;

/**
 * A source that keeps a set of observers of the given type.
 */
public interface Observable<ObserverT> {
    /**
     * Register the specified observer.
     */
    void addObserver(ObserverT observer);
}
