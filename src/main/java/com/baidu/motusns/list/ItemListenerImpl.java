/*
 * ItemListener that keeps a reference to the PagedListModel that created it.
 */
package com.baidu.motusns.list;

class ItemListenerImpl implements ItemListener {

    final PagedListModel owner;

    ItemListenerImpl(PagedListModel pagedListModel) {
        owner = pagedListModel;
    }
}
