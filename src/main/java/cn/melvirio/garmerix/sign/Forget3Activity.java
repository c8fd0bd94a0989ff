/*
 * Lets the user set a new password and sends it, with the stored account token as a header, to the
 * reset-password endpoint. The confirm button first checks the field, then builds and posts the
 * request. On success the screen shows a toast, opens the main screen, posts a login event on the
 * EventBus and closes. Static helpers at the end read the OS release, the device model and brand,
 * and the telephony device ID.
 */
package cn.melvirio.garmerix.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.homepage.StatusBarUtil;
import cn.melvirio.garmerix.webComments.BaseActivity;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.RestClientBuilder;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.net.callback.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.entity.LoginMessage;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class Forget3Activity extends BaseActivity {


    /**
     * ButterKnife binds the password field. Its text is read once when the input is checked and
     * again when the request parameters are built.
     */
    @BindView(R.id.et_password)
    EditText et_password;

    private String name;
    private String img;
    private String phone;

    private String token;

    @OnClick(R.id.ib_back)
    void OnClickFin() {
        finish();
    }

    @OnClick(R.id.tv_sure)
    void OnClickFin2() {
        // The empty check runs before the length check, so a blank field gets the "enter a new
        // password" message. For "abc" the length is 3, which is under 6, so the minimum-length
        // message shows. "abcdef" passes on to the request. The text is not trimmed, so six spaces
        // also pass.
        if (TextUtils.isEmpty(et_password.getText().toString())) {
            ToastUtils.showText(this, "请输入新密码");
        } else {
            if (et_password.getText().toString().length() < 6) {
                ToastUtils.showText(this, "密码最少为6位");
            } else {
                phonecode();
            }
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.set_password_fragment;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, this);
    }


    private void phonecode() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("password", et_password.getText().toString());
        String mUrl = "/xxgf-api/user/reset/password";
        JSON.toJSONString(map);
        RestClientBuilder builder = RestClient.builder();
        // Runs phonecode's request: the new password goes as the only parameter, the header comes
        // from the saved token, and the request is sent as a POST.
        builder.url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        ToastUtils.showText(Forget3Activity.this, "修改成功");

                        Intent intent = new Intent(Forget3Activity.this, MainActivity.class);
                        startActivity(intent);

                        // Subscribers get the same "loginSuccess" message a login would produce,
                        // so they can refresh their state.
                        EventBus.getDefault().post(new LoginMessage("loginSuccess"));

                        // Finishing after starting the main screen takes this screen off the back
                        // stack, so Back does not return to the password form.
                        finish();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {

                    }
                })
                .build()
                .post();
    }

    /**
     * 获取手机版本
     *
     * @return
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     *
     * @return
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机品牌
     *
     * @return
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取IMEI手机唯一标识号
     *
     * @param ctx
     * @return
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI(Context ctx) {
        // Starts as an empty string, so the result is empty when the service is absent or any
        // exception is thrown. Otherwise it is whatever getDeviceId returns, which can be null.
        String s = "";
        try {
            TelephonyManager tm = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                s = tm.getDeviceId();
            }
        } catch (Exception ex) {

        }
        return s;
    }


}
