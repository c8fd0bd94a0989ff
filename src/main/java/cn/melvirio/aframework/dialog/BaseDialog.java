package cn.melvirio.aframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.melvirio.aframework.listener.OnCallbackListener;

/**
 * A dialog made once from initDialog and then shown and dismissed as needed.
 */
public abstract class BaseDialog implements View.OnClickListener {

    protected Context context;
    protected OnCallbackListener onCallbackListener;
    public Dialog dialog;

    public BaseDialog(Context context) {
        this(context, null);
    }

    public BaseDialog(Context context, OnCallbackListener onCallbackListener) {
        this.context = context;
        this.onCallbackListener = onCallbackListener;
        this.dialog = initDialog(context);
    }

    public abstract Dialog initDialog(Context context);

    /**
     * A dialog without a frame showing view, placed by gravity, with the given window
     * animation, size and dim of what lies behind it.
     */
    public Dialog initDialog(View view, Context context, int gravity, int animStyle, int width, int height, float dimAmount) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(gravity);
            window.setWindowAnimations(animStyle);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;
            params.dimAmount = dimAmount;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    /** A full-width dialog at the bottom that slides like the keyboard. */
    public Dialog initBottomInputMethodDialog(View view, Context context) {
        return initDialog(view, context, Gravity.BOTTOM, android.R.style.Animation_InputMethod,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
