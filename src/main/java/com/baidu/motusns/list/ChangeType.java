/*
 * Kinds of list change; the shown models dispatch only Clear and AppendRange.
 */
package com.baidu.motusns.list;

public enum ChangeType {
    Clear, AppendRange, AddItemToFront, RemoveItem, UpdateItem
}
