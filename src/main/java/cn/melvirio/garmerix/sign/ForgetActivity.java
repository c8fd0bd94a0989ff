/*
 * Lets a user request an SMS verification code for a phone number and then opens Forget2Activity
 * with that number. A text watcher enables the code button once the input reaches 11 characters.
 * On click, sendSms checks the number and the cooldown flag, then phonecode asks the server for a
 * code. A successful request starts a handler-driven countdown. In that countdown, each tick
 * decrements mIndex, changeText relabels the button, and the next tick is scheduled one second
 * later. When the count reaches 0, isCanSendCode and mIndex are reset, so the button can be used
 * again.
 */
package cn.melvirio.garmerix.sign;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.action.handler.HandlerUtils;
import cn.melvirio.garmerix.action.handler.IHandlerMessageListener;
import cn.melvirio.garmerix.homepage.StatusBarUtil;
import cn.melvirio.garmerix.webComments.BaseActivity;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.RestClientBuilder;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.net.callback.ToastUtils;

import com.alibaba.fastjson.JSON;

import java.util.WeakHashMap;

public class ForgetActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtMobile;

    @BindView(R.id.tv_verify_code)
    TextView mTvCode;
    private HandlerUtils mHandler;
    /**
     * The what value used for countdown messages; the handler ignores any other value.
     */
    private static final int MESSAGE_WHAT_CODE = 1001;
    private String name;
    private String img;
    private String token;

    /**
     * Seconds left in the resend cooldown. Each tick decrements it before display, so the first
     * label shown is 59s, and it goes back to 60 when the count reaches 0.
     */
    private int mIndex = 60;
    private String code = "";
    /**
     * Cleared by a successful code request and set again only when the countdown ends, so sendSms
     * refuses new requests for about 59 seconds.
     */
    private boolean isCanSendCode = true;

    @OnClick(R.id.ib_back)
    void OnClickFin() {
        ForgetActivity.this.finish();
    }

    @OnClick(R.id.tv_verify_code)
    void onClickCode() {
        String mobile = mEtMobile.getText().toString();
        sendSms(mobile);
    }

    @Override
    public Object setLayout() {
        return R.layout.phone_layout_fragment;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        //修改状态栏颜色
        StatusBarUtil.setStatusTextColor(true, this);

        initHandler();

        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the button at 11 or more characters, while sendSms accepts exactly 11. A
                // 12-character entry enables the button but then gets the wrong-number toast.
                if (!TextUtils.isEmpty(s.toString()) && s.length() >= 11) {
                    // The isEnabled checks stop the background from being reset on every keystroke
                    // that keeps the same state.
                    if (mTvCode.isEnabled() == false) {
                        mTvCode.setBackgroundResource(R.drawable.sure_spa_bg);
                        mTvCode.setEnabled(true);
                    }

                } else {
                    if (mTvCode.isEnabled() == true) {
                        mTvCode.setEnabled(false);
                        mTvCode.setBackgroundResource(R.drawable.login_button_bg);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void initHandler() {
        mHandler = new HandlerUtils(this, new IHandlerMessageListener() {
            @Override
            public void onHandlerMessage(Message msg) {
                switch (msg.what) {
                    case MESSAGE_WHAT_CODE:
                        // Trace: the first tick turns 60 into 59 and shows 59s. About 59 seconds
                        // later a tick turns 1 into 0, and changeText restores the default label.
                        mIndex--;
                        changeText(mIndex);
                        if (mIndex > 0) {
                            // Each tick schedules only the next one, so the chain stops by itself
                            // at 0 and leaves no pending message.
                            mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_CODE, 1000);
                        } else {
                            isCanSendCode = true;
                            mIndex = 60;
                        }
                        break;
                }
            }
        });
    }

    public void sendSms(String mobile) {
        // The length check runs before the cooldown check, so a bad number is reported even during
        // a countdown.
        if (mobile.length() != 11) {
            ToastUtils.showText(this, "请输入正确手机号");
        } else if (!isCanSendCode) {
            ToastUtils.showText(this, "请稍后再试");
        } else {
            phonecode(mobile);
        }


    }

    private void phonecode(String phone) {
        final WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("phoneNumber", phone);
        String mUrl = "/xxgf-api/user/verification/code";
        String params = JSON.toJSONString(map);
        RestClientBuilder stringRestClientBuilder = RestClient.builder();
        // Sends the number as a request parameter on a GET to the code endpoint.
        stringRestClientBuilder.url(mUrl)
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.showText(ForgetActivity.this, "获取验证码成功");
                        // Cleared before the first tick is posted, so a second click during the
                        // countdown is refused by sendSms.
                        isCanSendCode = false;
                        // The first tick is sent with no delay, so the button shows 59s at once.
                        mHandler.sendEmptyMessage(MESSAGE_WHAT_CODE);
                        Intent intent = new Intent(ForgetActivity.this, Forget2Activity.class);
                        // Forget2Activity reads the number from the phone extra. This activity is
                        // not finished, so it stays underneath.
                        intent.putExtra("phone", phone);
                        startActivity(intent);

                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String message) {
                // A failure only shows the server message. isCanSendCode stays true, so the user
                // can retry at once.
                ToastUtils.showText(ForgetActivity.this, message);
            }
        }).build()
                .get()
        ;
    }

    /**
     * The parameter shadows the field. A positive count such as 42 shows "42s" with the view
     * selected, and 0 deselects it and restores the default label.
     */
    public void changeText(int mIndex) {
        if (mIndex > 0) {
            if (mTvCode.isSelected() == false) {
                mTvCode.setSelected(true);
            }
            mTvCode.setText(String.format("%ss", mIndex));
        } else {
            mTvCode.setSelected(false);
            mTvCode.setText(String.format("获取验证码"));
        }
    }
}
