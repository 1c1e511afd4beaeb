/*
 * ViewTag implementation with no members, usable wherever a plain ViewTag is needed.
 */
package com.baidu.motusns.list;

public class DefaultViewTag implements ViewTag {

}
