/*
 * Read access by position plus asynchronous paging, observable through ChangeObserver
 * notifications.
 */
package com.baidu.motusns.list;

public interface ListModel<E> extends Observable<ChangeObserver> {
    E getItem(int position);
    boolean isEmpty();
    int size();
    bolts.Task<Boolean> loadMore() throws Exception;
}
