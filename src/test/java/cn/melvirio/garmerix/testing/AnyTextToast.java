/*
 * Shadows Toast.makeText so that a null text becomes an empty string before Robolectric's
 * ShadowToast builds the toast, leaving the app's later setText to supply the words.
 */
package cn.melvirio.garmerix.testing;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** The app's ToastUtils makes its toast with null text and sets the text after, as Android allows (registered in robolectric.properties). */
@Implements(Toast.class)
public class AnyTextToast extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
