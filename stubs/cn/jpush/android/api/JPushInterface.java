// Stand-in for JPush: no push service here, so the device never gets a registration id.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** The push registration id; empty while the device is not registered. */
    public static String getRegistrationID(Context context) {
        // Always empty in this stub, unlike JPush, which returns the id once the device has
        // registered.
        return "";
    }
}
