/*
 * ItemTag implementation with no members, usable wherever a plain ItemTag is needed.
 */
package com.baidu.motusns.list;

public class DefaultItemTag implements ItemTag {
}
