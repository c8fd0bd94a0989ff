/*
 * Bottom dialog that collects one comment and sends it to the server. A caller gets an instance
 * from create() and then calls beginShow() with the comment type, target id, title and a listener.
 * That call shows the AlertDialog, puts in the comment layout, focuses the text field and raises
 * the keyboard shortly after. Tapping the send view runs sendComment(), which rejects empty text
 * and otherwise sends the request; the request's success callback notifies the listener and
 * cancels the dialog.
 */
package cn.melvirio.garmerix.homepage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.action.dialog.IDialogListener;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.net.callback.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.garmeRix.baselibrary.base.AccountUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.WeakHashMap;

public class SendCommentDialog2 implements View.OnClickListener {

    private AlertDialog mDialog;
    private Activity mActivity;
    private EditText mEtContent;
    private String content;
    private String sendString;
    private IDialogListener mListener;
    private String mDynamicId;
    private String mtype;
    private String mtitle;

    private SendCommentDialog2(Activity activity) {
        this.mActivity = activity;
        mDialog = new AlertDialog.Builder(activity).create();
    }

    public static SendCommentDialog2 create(Activity activity) {
        return new SendCommentDialog2(activity);
    }

    /**
     * The request values are stored first because sendComment() reads them later. This must run on
     * a thread with a Looper, since new Handler() binds to the calling thread.
     */
    public void beginShow(String type,String dynamicId,String title,IDialogListener listener) {
        mListener = listener;
        mtype = type;
        mDynamicId = dynamicId;
        mDynamicId = dynamicId;
        mtitle = title;
        mDialog.show();
        // The 100 ms delay lets the keyboard toggle run after this method has returned, once the
        // window is up and the text field below has taken focus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showInputMethod();
            }
        }, 100);

        // Window setup comes after show(), and the layout set here becomes the dialog's content.
        // If getWindow() returns null, no text field or click listener is wired.
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_send_comment);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_bottom_animation);
            window.setBackgroundDrawable(new ColorDrawable(0));
            final WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Plain assignment replaces any existing flags, so dim-behind is the only one left.
            // Together with dimAmount 0.5 it half-dims the screen behind the dialog.
            attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            attributes.dimAmount = 0.5f;
            window.setAttributes(attributes);

            mEtContent = (EditText) window.findViewById(R.id.et_dialog_send_content);
            mEtContent.setFocusable(true);
            mEtContent.setFocusableInTouchMode(true);
            mEtContent.requestFocus();

            window.findViewById(R.id.tv_dialog_send_sure).setOnClickListener(this);
        }
    }

    private void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so it opens the keyboard only if it
        // is hidden at that moment.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_send_sure:
               sendComment();
                break;
        }
    }

    /**
     * This is only reachable through the send view's listener. That listener is set in the same
     * block that assigns mEtContent, so mEtContent is non-null here.
     */
    private void sendComment() {
            content = mEtContent.getText().toString();

        try {

            sendString = URLEncoder.encode(content, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // TextUtils.isEmpty rejects only null or empty text. Text made only of spaces still goes
        // to the request.
        if(TextUtils.isEmpty(content))
        {
            ToastUtils.showText(mActivity, "请输入评论内容");
        }
        else
        {
            WeakHashMap<String, Object> map = new WeakHashMap<>();
            map.put("serviceId", mDynamicId);
            // mtype must hold a decimal integer. Otherwise Integer.valueOf throws
            // NumberFormatException and no request is sent.
            map.put("type",Integer.valueOf(mtype));
            map.put("content", content);
            map.put("title", mtitle);

            JSON.toJSONString(map);
            RestClient.builder()
                    .url("/xxgf-api/homepage/saveComment")
                    .header(AccountUtil.getToken())
                    .params(map)
                    .loader(mActivity)
                    .toast()
                    .success(new ISuccess() {
                        // The listener's onSure() and the dialog's cancel() run only in this
                        // success callback. Without a success callback the dialog stays open with
                        // the typed text.
                        @Override
                        public void onSuccess(String response) {
                            ToastUtils.showText(mActivity, "评论成功");
                            if (mListener != null) {
                                mListener.onSure();
                            }
                            mDialog.cancel();
                        }
                    })
                    .build()
                    .get();
        }
    }
}
