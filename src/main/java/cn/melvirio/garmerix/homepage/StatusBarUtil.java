/*
 * Switches the status bar between dark and light text by setting or clearing only the
 * light-status-bar flag on the window's decor view, leaving its other UI flags as they are.
 */
package cn.melvirio.garmerix.homepage;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar helpers.
 */
public class StatusBarUtil {

    /**
     * dark: dark status bar text and icons for a light page (Android 6.0 and later), else light.
     */
    public static void setStatusTextColor(boolean dark, Activity activity) {
        // The light-status-bar flag exists only from Android 6.0, so on earlier versions the call
        // does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The current flags are read first so that only this one bit changes; for example,
        // fullscreen flags set earlier are kept.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
