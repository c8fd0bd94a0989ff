/*
 * Robolectric's WebView would otherwise stay 0×0, so this makes it size itself from the spec its
 * layout passes and keep the frame it is laid out in. onMeasure takes the size from the measure
 * spec, and setFrame runs View's own frame code so the laid-out bounds stick.
 */
package cn.melvirio.garmerix.testing;

import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * A WebView measures to the exact box its layout gives it, and otherwise to its content's height, and takes the
 * place it is laid out in, as a phone's does (Robolectric renders no content, so that height is 0); Robolectric's
 * own stays 0×0 (registered in robolectric.properties).
 */
@Implements(WebView.class)
public class MeasuredWebView extends ShadowWebView {
    /**
     * The WebView this shadow belongs to; both overrides act on it through View's methods.
     */
    @RealObject
    private WebView real;

    @Implementation
    protected void onMeasure(int widthSpec, int heightSpec) {
        // setMeasuredDimension is not public on View, so it is reached by reflection on the real
        // object; a spec of EXACTLY 300 gives 300, while AT_MOST or UNSPECIFIED gives 0.
        reflector(Measured.class, real).setMeasuredDimension(exact(widthSpec), exact(heightSpec));
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        // @Direct calls View's unshadowed setFrame, so the real left, top, right and bottom are
        // stored and its changed-or-not result is returned.
        return reflector(Measured.class, real).setFrame(left, top, right, bottom);
    }

    private static int exact(int spec) {
        // Only an exact spec yields a size; an AT_MOST or UNSPECIFIED spec gives 0, the height of
        // content that is never rendered.
        return View.MeasureSpec.getMode(spec) == View.MeasureSpec.EXACTLY ? View.MeasureSpec.getSize(spec) : 0;
    }

    @ForType(View.class)
    interface Measured {
        void setMeasuredDimension(int width, int height);

        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
