// Stand-in for FloatWindow: the app shows its own floating view, so no window of this library is ever built.
package com.yhao.floatwindow;

public class FloatWindow {

    /** The default float window; none is ever built here, so there is none. */
    public static IFloatWindow get() {
        return null;
    }
}
