/*
 * Replaces a PagedListModel's contents with a freshly fetched first page. A null page, or one with
 * null data, returns false and leaves the model untouched.
 */
package com.baidu.motusns.list;

import com.baidu.motusns.data.PagedList;

import java.util.List;

class RefreshCallback implements bolts.Continuation<PagedList, Boolean> {
    final PagedListModel owner;
    RefreshCallback(PagedListModel owner) {
        this.owner = owner;
    }

    @Override
    public Boolean then(bolts.Task<PagedList> task) throws Exception {
        PagedList page = task.getResult();
        if (page == null || page.isValid() == false) {
            return false;
        }
        owner.lastId = page.getLastId();
        List data = page.getData();
        if (data != null) {
            for (ModelItem mi : (List<ModelItem>) owner.items) {
                mi.removeObserver(owner.itemListener);
            }
            // Observers receive Clear synchronously while items still holds the old entries;
            // appendPage then sends AppendRange for the new ones, if any survive.
            owner.markDirty();
            owner.dispatchChange(ChangeType.Clear, null, null);
            owner.items.clear();
            // Only the new page remains, so a following loadMore continues from it.
            owner.pages.clear();
            owner.pages.add(page);
            owner.appendPage(data);
            return true;
        }
        return false;
    }
}
