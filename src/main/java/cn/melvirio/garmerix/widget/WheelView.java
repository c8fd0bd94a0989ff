/*
 * A bare View subclass with only the two standard constructors; it draws and handles nothing
 * beyond what View does itself.
 */
package cn.melvirio.garmerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel view that OnWheelChangedListener and OnWheelScrollListener report about; nothing in the
 * app creates one (its wheels are com.contrarywind.view.WheelView), so it holds no members.
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
