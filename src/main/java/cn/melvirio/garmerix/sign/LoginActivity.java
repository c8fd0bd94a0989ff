/*
 * Registers a new account from a phone number, an SMS code and a password, optionally linking a QQ
 * or WeChat id passed in the launching intent. The SMS code button uses the same cooldown
 * countdown as ForgetActivity: sendSms, then phonecode, then handler ticks that relabel the button
 * through changeText. findPwd validates the form and builds a JSON body whose type and ids depend
 * on which social id is present, then posts it. On success the returned token is saved, and update
 * fetches the profile with that token. update stores the id, nick and avatar, restarts
 * MainActivity as a fresh task and broadcasts a LoginMessage. submitState blocks further submits
 * until a register request fails.
 */
package cn.melvirio.garmerix.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.action.handler.HandlerUtils;
import cn.melvirio.garmerix.action.handler.IHandlerMessageListener;
import cn.melvirio.garmerix.homepage.StatusBarUtil;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.webComments.BaseActivity;
import cn.melvirio.garmerix.webComments.file.SharedPreferenceUtils;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.RestClientBuilder;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.net.callback.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.entity.LoginMessage;
import com.garmeRix.baselibrary.service.DataServer;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册
 */
public class LoginActivity extends BaseActivity {


    @BindView(R.id.et_phone)
    EditText mEtMobile;
    @BindView(R.id.et_verify_code)
    EditText mEtCode;

    @BindView(R.id.et_password)
    EditText et_login_pwd;
    @BindView(R.id.tv_verify_code)
    TextView mTvCode;
    private HandlerUtils mHandler;
    /**
     * The what value for countdown ticks, which are the only messages the handler acts on.
     */
    private static final int MESSAGE_WHAT_CODE = 1001;
    private String name;
    private String img;
    private String token;


    //是否提交
    private String submitState = "0";

    /**
     * Seconds left in the resend cooldown. It is decremented before each display and reset to 60
     * at 0.
     */
    private int mIndex = 60;
    private String code = "";
    /**
     * False from a successful code request until the countdown ends.
     */
    private boolean isCanSendCode = true;
    /**
     * Filled in onBindView from the intent. A non-empty qqId selects type 2; otherwise a non-empty
     * wxOpenId selects type 1.
     */
    private String qqId;
    private String wxUnionId;
    private String wxOpenId;

    @OnClick(R.id.ib_back)
    void OnClickFin() {
        LoginActivity.this.finish();
    }

    @OnClick(R.id.tv_register)
    void onClickForget() {
        // Blocks repeat submits while a request runs; findPwd sets "1" only when it posts.
        if (submitState.equals("0")) {
            findPwd();
        }

    }

    @OnClick(R.id.tv_verify_code)
    void onClickCode() {
        String mobile = mEtMobile.getText().toString();
        sendSms(mobile);
    }

    @Override
    public Object setLayout() {
        return R.layout.register_layout_fragment;
    }

    @OnClick(R.id.user_agreement)
    void onClickAgree() {
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("configCode", "ZDSZ-YHXY");
        startActivity(intent);
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        //修改状态栏颜色
        StatusBarUtil.setStatusTextColor(true, this);

        // The extras are read before initHandler and are only used later, when findPwd builds the
        // request.
        Intent intent = getIntent();
        // Social-login ids come from the launching intent and may be null.
        wxUnionId = intent.getStringExtra("wxUnionId");
        wxOpenId = intent.getStringExtra("wxOpenId");
        qqId = intent.getStringExtra("qqId");
        initHandler();
    }

    /**
     * Validates in order: a phone length of exactly 11 after trimming, a non-empty code, then a
     * password of at least 6 characters. It shows one toast for the first failure and sends
     * nothing. Only when every check passes does it build and post the register request.
     */
    private void findPwd() {
        String mobile = mEtMobile.getText().toString().trim();
        if (mobile.length() != 11) {
            ToastUtils.showText(this, "请输入正确的手机号");
        } else {
            String verifyCode = mEtCode.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showText(this, "请输入验证码");
            } else {
                // This local holds the password text from et_login_pwd and shadows the code field.
                String code = et_login_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showText(this, "请设置登录密码");
                } else if (code.length() < 6) {
                    ToastUtils.showText(this, "登录密码最少为6位");
                } else {
                    Map<String, Object> userMap = new HashMap<>();
                    // Password and phone are sent in every branch. Only the attached social ids
                    // differ.
                    if (TextUtils.isEmpty(qqId) && TextUtils.isEmpty(wxOpenId)) {
                        userMap.put("password", code);
                        userMap.put("phoneNumber", mobile);
                    } else if (!TextUtils.isEmpty(qqId)) {
                        userMap.put("password", code);
                        userMap.put("phoneNumber", mobile);
                        userMap.put("qqId", qqId);
                    } else {
                        userMap.put("password", code);
                        userMap.put("phoneNumber", mobile);
                        userMap.put("wxOpenId", wxOpenId);
                        userMap.put("wxUnionId", wxUnionId);
                    }
                    // Device details for the registration record. channel is fixed at "0".
                    Map<String, Object> registerMap = new HashMap<>();
                    registerMap.put("channel", "0");
                    registerMap.put("version", AtyUtils.getVersionName(this));
                    // getIMEI returns an empty string when the id cannot be read.
                    registerMap.put("imei", getIMEI(this));
                    registerMap.put("model", getSystemModel());
                    registerMap.put("pushId", DataServer.getSingleton().getPushID());
                    Map<String, Object> map = new HashMap<>();
                    // Uses the same tests as the user map, so type 0 goes with no social id, 2
                    // with qqId and 1 with the WeChat ids. Changing one chain without the other
                    // would send a mismatched body.
                    if (TextUtils.isEmpty(qqId) && TextUtils.isEmpty(wxOpenId)) {
                        map.put("type", "0");
                    } else if (!TextUtils.isEmpty(qqId)) {
                        map.put("type", "2");
                    } else {
                        map.put("type", "1");
                    }
                    map.put("user", userMap);
                    map.put("userRegister", registerMap);
                    map.put("verificationCode", verifyCode);
                    // Body shape: type, user with password, phone and any ids, userRegister with
                    // the device details, and verificationCode. It is posted as a raw JSON string.
                    String raw = JSON.toJSONString(map);
                    String loginUrl = "/xxgf-api/user/register";
                    // Set just before posting. Only the error callback sets it back to "0", so
                    // after a success further register taps do nothing.
                    submitState = "1";
                    RestClient.builder()
                            .url(loginUrl)
                            .raw(raw)
                            .loader(this)
                            .toast()
                            .success(new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    // The token is the string under data. It must be saved before
                                    // update() runs, because update reads it back for its header.
                                    String data = JSON.parseObject(response).getString("data");
                                    AccountUtil.saveToken(data);
                                    update();
                                }
                            })
                            .error(new IError() {
                                @Override
                                public void onError(int code, String message) {
                                    // Reopens submission so the user can correct the form and try
                                    // again.
                                    submitState = "0";
                                    ToastUtils.showText(LoginActivity.this, message);
                                }
                            })
                            .build()
                            .post();
                }
            }
        }
    }

    private void initHandler() {
        mHandler = new HandlerUtils(this, new IHandlerMessageListener() {
            @Override
            public void onHandlerMessage(Message msg) {
                switch (msg.what) {
                    case MESSAGE_WHAT_CODE:
                        // Trace: the first tick shows 59s, and the tick that reaches 0 restores
                        // the label and allows a new request about 59 seconds after the first.
                        mIndex--;
                        changeText(mIndex);
                        if (mIndex > 0) {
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
        // The length check runs before the cooldown check, so a wrong number is reported even
        // while counting down.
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
        stringRestClientBuilder.url(mUrl)
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.showText(LoginActivity.this, "获取验证码成功");
                        // Cleared before the first tick is posted, so clicks during the countdown
                        // are refused by sendSms.
                        isCanSendCode = false;
                        // The first tick is sent without delay. Later ticks are scheduled one
                        // second apart by the handler.
                        mHandler.sendEmptyMessage(MESSAGE_WHAT_CODE);
                    }
                }).error(new IError() {
            @Override
            public void onError(int code, String message) {
            }
        }).build()
                .get()
        ;
    }

    /**
     * The parameter shadows the field. For example, 42 shows "42s" with the view selected, and 0
     * deselects it and restores the default label.
     */
    public void changeText(int mIndex) {
        if (mIndex > 0) {
            if (mTvCode.isSelected() == false) {
                mTvCode.setSelected(true);
            }
            mTvCode.setText(String.format("%ss", mIndex));
        } else {
            mTvCode.setSelected(false);
            mTvCode.setText("获取验证码");
        }
    }

    /**
     * 获取系统版本
     */
    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     */
    public static String getSystemModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取手机品牌
     */
    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * Returns the empty string when no TelephonyManager is available or when getDeviceId throws,
     * for example with a SecurityException when phone-state permission is missing.
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(Context ctx) {
        String s = "";
        try {
            TelephonyManager tm = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                s = tm.getDeviceId();
            }
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Uses the token saved by the register success callback as the request header. It runs only
     * from that callback.
     */
    private void update() {
        RestClient.builder()
                .url("/xxgf-api/user/user/info")
                .header(AccountUtil.getToken())
                .loader(this)
                .toast()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Reads id, nick and avatar from the data object of the response. The id
                        // goes to AccountUtil and the other two go to the app profile preferences.
                        JSONObject object = JSON.parseObject(response).getJSONObject("data");
                        AccountUtil.saveUserID(object.getString("id"));
                        SharedPreferenceUtils.setCustomAppProfile("nick", object.getString("nick"));
                        SharedPreferenceUtils.setCustomAppProfile("image", object.getString("avatar"));
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK discards the existing back stack, so
                        // MainActivity becomes the root and back does not return to registration.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        // Posts a LoginMessage with "loginSuccess" on the default EventBus for any
                        // subscribers.
                        EventBus.getDefault().post(new LoginMessage("loginSuccess"));
                        LoginActivity.this.finish();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                    }
                })
                .build()
                .get();
    }
}
