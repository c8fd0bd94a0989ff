/*
 * Shows a bottom popup with two payment choices and a cancel button, dimming the host activity
 * while it is open. initDialog builds and shows the popup at once and requires the activity to
 * implement payChooseBack, whose methods the two choice buttons call. Cancel, an outside touch or
 * dismissPopup closes the popup, and its dismiss listener restores full window opacity.
 */
package cn.melvirio.garmerix.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melvirio.garmerix.R;

public class PayDialog implements View.OnClickListener {

    private PopupWindow popupWindow;

    private payChooseBack back;

    public void initDialog(final Activity conetxt) {
        // The cast throws ClassCastException unless the activity implements payChooseBack.
        back = ((payChooseBack) conetxt);
        View view = View.inflate(conetxt, R.layout.dialog_pay_map, null);
        TextView aplipay = (TextView) view.findViewById(R.id.tv_apliy);
        TextView tv_weixinPay = (TextView) view.findViewById(R.id.tv_weixinPay);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        // Dims the whole activity window to half opacity; the dismiss listener below sets it back
        // to 1.0.
        setAlpha(0.5f, conetxt);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.share_pop_admin);
        popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM, 0, 0);

        popupWindow.setOnDismissListener(() -> setAlpha(1.0f, conetxt));
        aplipay.setOnClickListener(this);
        tv_weixinPay.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    private void setAlpha(float alpha, Activity conetxt) {
        WindowManager.LayoutParams params = conetxt.getWindow().getAttributes();
        params.alpha = alpha;
        conetxt.getWindow().setAttributes(params);
    }

    /**
     * Needs initDialog to have run, as popupWindow is only created there.
     */
    public void dismissPopup() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The two payment buttons only notify the callback and leave the popup open; the caller
        // decides when to close it.
        switch (v.getId()) {
            case R.id.tv_apliy:
                if (back != null) {
                    back.aplyPay();
                }
                break;
            case R.id.tv_weixinPay:
                if (back != null) {
                    back.weixinPay();
                }
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    public interface payChooseBack {
        void aplyPay();

        void weixinPay();
    }
}
