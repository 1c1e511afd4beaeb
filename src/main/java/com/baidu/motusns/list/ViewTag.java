/*
 * Marker interface with no methods, passed to PagedListModel's constructor as dataSource.
 */
package com.baidu.motusns.list;

public interface ViewTag {
}
