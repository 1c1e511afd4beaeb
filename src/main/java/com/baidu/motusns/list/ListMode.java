package com.baidu.motusns.list;

/**
 * paged list mode
 */
public enum ListMode {
    /**
     * IndexBased drops duplicates already in the list; IdBased appends every valid entry.
     */
    IndexBased, IdBased
}
