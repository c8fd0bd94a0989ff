/*
 * Static helpers that show short or long toasts from text or from a string resource id. Most of
 * them cancel the toast held in the shared static field before making a new one, so only the
 * newest of those stays on screen.
 */
package cn.melvirio.garmerix.webComments.net.callback;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    protected static final String TAG = "AppToast";
    public static Toast toast;

    /**
     * Makes a new short toast on every call and never stores it in the shared field, so it cancels
     * nothing and is not cancelled by the other helpers; any exception is swallowed.
     */
    public static void showText(Context context, CharSequence text) {
        Toast mToast = null;
        if (mToast == null) {
            try {
                mToast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
                mToast.setText(text);
                mToast.show();
            } catch (Exception e) {
            }
        } else {
            mToast.setText(text);
        }
    }

    public static void showLongText(Context context, CharSequence text) {
        // Unlike the other helpers, this one has no try block, so an exception from creating or
        // showing the toast reaches the caller.
        if (context != null) {
            if (toast != null) toast.cancel();
            toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * A null context does nothing; failures to create or show the toast are swallowed.
     */
    public static void showText(Context context, int resId) {
        if (context != null) {
            try {
                if (toast != null) toast.cancel();
                toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
                toast.show();
            } catch (Exception e) {
            }
        }
    }

    public static void showLongText(Context context, int resId) {
        if (context != null) {
            try {
                if (toast != null) toast.cancel();
                toast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
                toast.show();
            } catch (Exception e) {
            }
        }
    }

}
