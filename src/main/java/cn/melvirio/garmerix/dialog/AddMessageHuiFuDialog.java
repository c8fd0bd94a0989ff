/*
 * Collects one line of text in a bottom dialog and hands it to the OnCallbackListener together
 * with a mode number. One of the three public show methods must run first: each sets type to 1, 2
 * or 3 and then calls show(). Tapping tv_send, or the keyboard's send action, goes through
 * onClick, which rejects empty text and otherwise calls back with (type, content) and closes.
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

public class AddMessageHuiFuDialog extends BaseDialog implements OnEditorActionListener {

    private EditText et_content;
    private TextView tv_send;

    /**
     * Stays 0 until a show method runs; whatever it holds when send is pressed becomes the first
     * callback argument.
     */
    private int type;// 1发表留言 2.回复留言 3.回复回复

    public AddMessageHuiFuDialog(Context context, OnCallbackListener onCallbackListener) {
        super(context, onCallbackListener);
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.item_my_activemessage_xiangqing_bottom_view, null);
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
     * Routes the keyboard's send action into the same path as tapping tv_send. Returning true
     * consumes the action, and any other action returns false so the editor handles it normally.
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
                // Empty input leaves the dialog open with a prompt and sends no callback.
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
     * The text is cleared before showing so earlier input is not sent again. Focus is requested
     * after showDialog so that the forced soft input targets et_content.
     */
    private void show() {
        et_content.setText(null);
        showDialog();
        et_content.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
