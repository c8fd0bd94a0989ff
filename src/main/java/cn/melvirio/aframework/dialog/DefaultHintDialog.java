package cn.melvirio.aframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.widget.DefaultHintDialogListener;

/**
 * A hint in the middle of the screen with an optional title, the content, and one button
 * (showHintDialog1) or a cancel and a confirm button (showHintDialog2). Built in code.
 */
public class DefaultHintDialog extends BaseDialog {

    private TextView tv_title, tv_content, tv_cancel, tv_confirm;
    private View view_divider;
    private DefaultHintDialogListener listener;

    public DefaultHintDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog initDialog(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        tv_title = text(context, 17, Color.BLACK);
        tv_title.setPadding(dp(16), dp(16), dp(16), 0);
        root.addView(tv_title);
        tv_content = text(context, 15, Color.DKGRAY);
        tv_content.setPadding(dp(16), dp(20), dp(16), dp(20));
        root.addView(tv_content);

        View line = new View(context);
        line.setBackgroundColor(0x1F000000);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        tv_cancel = text(context, 16, Color.GRAY);
        tv_cancel.setOnClickListener(this);
        buttons.addView(tv_cancel, new LinearLayout.LayoutParams(0, dp(48), 1));
        view_divider = new View(context);
        view_divider.setBackgroundColor(0x1F000000);
        buttons.addView(view_divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        tv_confirm = text(context, 16, 0xFF3F51B5);
        tv_confirm.setOnClickListener(this);
        buttons.addView(tv_confirm, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons);

        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        return initDialog(root, context, Gravity.CENTER, android.R.style.Animation_Dialog,
                width, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
    }

    private TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private void show(String cancel, String confirm, String title, String content, DefaultHintDialogListener listener) {
        this.listener = listener;
        tv_title.setText(title);
        tv_title.setVisibility(title == null ? View.GONE : View.VISIBLE);
        tv_content.setText(content);
        tv_cancel.setText(cancel);
        tv_cancel.setVisibility(cancel == null ? View.GONE : View.VISIBLE);
        view_divider.setVisibility(cancel == null ? View.GONE : View.VISIBLE);
        tv_confirm.setText(confirm);
        showDialog();
    }

    /** Content and one confirm button. */
    public void showHintDialog1(String content, DefaultHintDialogListener listener) {
        show(null, "确定", null, content, listener);
    }

    public void showHintDialog2(String content, DefaultHintDialogListener listener) {
        show("取消", "确定", null, content, listener);
    }

    public void showHintDialog2(String title, String content, DefaultHintDialogListener listener) {
        show("取消", "确定", title, content, listener);
    }

    public void showHintDialog2(String cancel, String confirm, String title, String content, DefaultHintDialogListener listener) {
        show(cancel, confirm, title, content, listener);
    }

    @Override
    public void onClick(View v) {
        dismissDialog();
        if (listener == null) {
            return;
        }
        if (v == tv_confirm) {
            listener.clickConfirmButton();
        } else if (v == tv_cancel) {
            listener.clickCancelButton();
        }
    }
}
