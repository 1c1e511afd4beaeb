/*
 * Marker interface with no methods, passed to PagedListModel's constructor.
 */
package com.baidu.motusns.list;

public interface ItemTag {
}
