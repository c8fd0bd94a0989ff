/*
 * One permission check whose answer depends on the Android release. Overlay drawing is taken as
 * granted below API 23; from that level the answer comes from Settings.canDrawOverlays, which
 * exists only from then on.
 */
package com.garmeRix.baselibrary.Utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Checks on system permissions that differ between releases.
 */
public final class RomUtils {

    private RomUtils() {
    }

    /**
     * Whether the app may draw over other apps; before Android 6 the permission is granted at
     * install.
     */
    public static boolean checkFloatWindowPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
