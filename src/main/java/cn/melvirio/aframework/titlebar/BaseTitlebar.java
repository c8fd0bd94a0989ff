package cn.melvirio.aframework.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The bar at the top of a screen.
 */
public abstract class BaseTitlebar extends RelativeLayout {

    public interface OnClickMenuListener {
        void onClickMenu(View v);
    }

    public BaseTitlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
