// Stand-in for FloatWindow's window handle.
package com.yhao.floatwindow;

public interface IFloatWindow {

    void show();

    void hide();

    boolean isShowing();
}
