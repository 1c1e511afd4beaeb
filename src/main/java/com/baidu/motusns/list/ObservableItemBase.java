/*
 * ObservableBase specialised to ItemListener observers; ModelItem inherits its observer list from
 * here.
 */
package com.baidu.motusns.list;

public class ObservableItemBase extends ObservableBase<ItemListener> {
}
