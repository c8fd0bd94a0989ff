/*
 * Returns the absolute path of the primary external storage root; it does not check that the
 * storage is mounted.
 */
package com.garmeRix.baselibrary.Utils;

import android.os.Environment;

/**
 * External storage paths.
 */
public final class SDUtils {

    private SDUtils() {
    }

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
