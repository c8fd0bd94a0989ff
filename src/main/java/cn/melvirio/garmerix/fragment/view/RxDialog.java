/*
 * Every constructor requests FEATURE_NO_TITLE right after super, because Android accepts window
 * features only before content is added. Subclasses therefore set their content after
 * construction.
 */
package cn.melvirio.garmerix.fragment.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's content dialogs: a Dialog without a title; one constructor also sets the
 * window's alpha and gravity.
 */
public class RxDialog extends Dialog {

    public RxDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public RxDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * alpha runs from 0, fully transparent, to 1, opaque; gravity takes Gravity flags such as
     * Gravity.BOTTOM. The attributes are read, changed and written back, so other window settings
     * keep their values.
     */
    public RxDialog(Context context, float alpha, int gravity) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        lp.gravity = gravity;
        getWindow().setAttributes(lp);
    }

    /** Makes the dialog window as wide as the screen. */
    public void setFullScreenWidth() {
        // Only the width changes; the height and the other attributes keep their current values.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }
}
