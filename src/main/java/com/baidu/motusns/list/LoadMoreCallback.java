/*
 * Continuation that merges a fetched page into a PagedListModel once the request succeeds. A null
 * or empty page returns false and changes nothing. Otherwise the page is recorded, invalid records
 * are dropped, and in IndexBased mode records already represented by an item (per owner.matches)
 * are dropped too before appendPage runs; for example, three records with one invalid and one
 * already listed leave one to append.
 */
package com.baidu.motusns.list;

import com.baidu.motusns.data.DataModelBase;
import com.baidu.motusns.data.PagedList;

import java.util.ArrayList;
import java.util.List;

class LoadMoreCallback implements bolts.Continuation<PagedList, Boolean> {
    final PagedListModel owner;

     LoadMoreCallback(PagedListModel owner) {
        this.owner = owner;
    }

    @Override
    public Boolean then(bolts.Task<PagedList> task) throws Exception {
        PagedList page = task.getResult();
        List data = page != null ? page.getData() : null;
        if (data != null && data.isEmpty() == false) {
            // Recorded even when every record is filtered out, so the next loadMore asks for the
            // page after this one.
            owner.pages.add(page);
            List filteredData = new ArrayList();
            if (owner.mode == ListMode.IndexBased) {
                for (DataModelBase d : (List<DataModelBase>) data) {
                    if (d.isValid()) {
                        boolean found = false;
                        for (ModelItem item : (List<ModelItem>) owner.items) {
                            if (owner.matches(item, d)) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            filteredData.add(d);
                        }
                    }
                }
            } else {
                for (DataModelBase d : (List<DataModelBase>) data) {
                    if (d.isValid()) {
                        filteredData.add(d);
                    }
                }
            }

            owner.appendPage(filteredData);
            // True means a non-empty page arrived, not that any item was added.
            return true;
        }
        return false;
    }
}
