/*
 * Fixed material directory under external storage, ending in a slash.
 */
package com.norroro.material.util;

import android.os.Environment;

public class MaterialPaths {
    public static final String PATH = Environment.getExternalStorageDirectory() + "/photowonderlite/material/";
}
