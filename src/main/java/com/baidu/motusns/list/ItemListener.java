/*
 * Marker interface with no methods; PagedListModel registers one on each item it adds.
 */
package com.baidu.motusns.list;

public interface ItemListener {
}
