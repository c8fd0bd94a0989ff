/*
 * A bottom text-entry dialog that passes non-empty input to the OnCallbackListener as (type,
 * content). type is set by whichever show method opened it. That method clears the field, shows
 * the dialog and forces the soft keyboard. The keyboard's send action and the send button share
 * one path.
 */
package cn.melvirio.garmerix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;

public class AddTalkDialog extends BaseDialog implements OnEditorActionListener {

    private EditText et_content;
    private TextView tv_send;

    /**
     * Holds 0 until a show method has run; showAddReplyReplyDialog sets 3.
     */
    private int type;// 1发表评论 2.评论回复

    public AddTalkDialog(Context context, OnCallbackListener onCallbackListener) {
        super(context, onCallbackListener);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_add_talk_reply, null);
        et_content = (EditText) view.findViewById(R.id.et_content);
        tv_send = (TextView) view.findViewById(R.id.tv_send);
        et_content.setOnEditorActionListener(this);
        tv_send.setOnClickListener(this);
        return initDialog(view, context, Gravity.BOTTOM,
                android.R.style.Animation_InputMethod,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f);
    }

    /**
     * Turns the IME send action into a tap on tv_send and consumes it. Other editor actions return
     * false and are left to the EditText.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (v.getId()) {
            case R.id.et_content:
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    onClick(tv_send);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                String content = AtyUtils.getText(et_content);
                // Blank input keeps the dialog open and only shows a prompt, so the listener never
                // receives empty content.
                if (TextUtils.isEmpty(content)) {
                    AtyUtils.showShort(context, "请输入内容", false);
                } else {
                    if (onCallbackListener != null) {
                        onCallbackListener.onCallback(type, content);
                    }
                    dismissDialog();
                }
                break;
        }
    }

    public void showAddTalkDialog() {
        type = 1;
        show();
    }

    public void showAddReplyDialog(String tag) {
        type = 2;
        show();
    }

    public void showAddReplyReplyDialog(String name) {
        type = 3;
        show();
    }

    /**
     * Clearing first keeps old text from reappearing. The focus request comes after showDialog so
     * the forced soft input opens for et_content.
     */
    private void show() {
        et_content.setText(null);
        showDialog();
        et_content.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
