/*
 * Shared constants: the main app's package name and the banner asset's file name.
 */
package com.norroro.material;

public final class Constants {

    public static final String MAIN_APP_PKGNAME = "com.baidu.photowonder";
    public static final String BANNER_FILENAME = "banner.png";
}
