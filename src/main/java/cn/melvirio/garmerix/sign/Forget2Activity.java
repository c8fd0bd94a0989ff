/*
 * Logs a user in with a phone verification code, then hands over to Forget3Activity. It shows the
 * phone number from the Intent and waits for the code typed into the PasswordView. phonecode then
 * posts the code along with device details. A successful login stores the returned token. update
 * then uses that token to fetch the user's profile, saves the id, nick and avatar, and moves on.
 */
package cn.melvirio.garmerix.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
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
import com.arron.passwordview.PasswordView;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.service.DataServer;

import java.util.HashMap;
import java.util.Map;

public class Forget2Activity extends BaseActivity {


    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.verificationCode2)
    PasswordView input;

    private String name;
    private String img;
    private String phone;

    private String token;

    @OnClick(R.id.ib_back)
    void OnClickFin() {
        finish();
    }

    @Override
    public Object setLayout() {
        return R.layout.verfy_code_layout;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, this);
        phone = getIntent().getStringExtra("phone");
        // The number is shown with a "+86 " prefix; a missing extra shows "+86 null" because
        // string concatenation turns null into that text.
        tv_phone.setText("+86 " + phone);

        input.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String changeText) {
                //密码内容改变事件

            }

            @Override
            public void passwordComplete(String password) {
                //密码输入完毕回调函数
                phonecode(password.replaceAll(",", ""));
            }

            @Override
            public void keyEnterPress(String password, boolean complete) {
            }
        });

    }

    private void phonecode(String content) {
        // Device and app details travel as a nested userLogin object: channel is fixed at "0",
        // version comes from AtyUtils, imei may be empty or null, and pushId comes from
        // DataServer.
        Map<String, Object> loginInfo = new HashMap<>();
        loginInfo.put("channel", "0");  //渠道码
        loginInfo.put("version", AtyUtils.getVersionName(this));  //版本号
        loginInfo.put("imei", getIMEI(this));  //手机唯一标识
        loginInfo.put("model", getSystemModel());  //手机机型
        loginInfo.put("pushId", DataServer.getSingleton().getPushID()); //推送ID

        Map<String, Object> map = new HashMap<>();
        map.put("phoneNum", phone);
        map.put("verificationCode", content);
        map.put("userLogin", loginInfo);
        String mUrl = "/xxgf-api/user/login/verification/code";
        // The whole map, nested object included, is serialized with fastjson and sent as the raw
        // POST body rather than as form parameters.
        String raw = JSON.toJSONString(map);
        RestClientBuilder builder = RestClient.builder();
        builder.url(mUrl)
                .raw(raw)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        // The data field is stored as the token exactly as returned; update must
                        // run after saveToken because it reads the token back through
                        // AccountUtil.getToken.
                        String data = JSON.parseObject(response).getString("data");

                        AccountUtil.saveToken(data);

                        update();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {
                        // A failed login only shows the server message; no token is stored and no
                        // profile request follows.
                        ToastUtils.showText(Forget2Activity.this, message);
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
        // Starts from an empty string and returns it when no TelephonyManager is available or any
        // exception is thrown, such as a missing permission; getDeviceId itself may also return
        // null.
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


    private void update() {
        // Sends the saved token as a header to the user info endpoint; the error callback does
        // nothing, so a failure leaves the user on this screen.
        RestClient.builder()
                .url("/xxgf-api/user/user/info")
                .header(AccountUtil.getToken())
                .loader(this)
                .toast()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {


                        JSONObject object = JSON.parseObject(response).getJSONObject("data");
                        AccountUtil.saveUserID(object.getString("id"));
                        // Nick and avatar are kept in shared preferences under the keys "nick" and
                        // "image".
                        SharedPreferenceUtils.setCustomAppProfile("nick", object.getString("nick"));
                        SharedPreferenceUtils.setCustomAppProfile("image", object.getString("avatar"));

                        Intent intent = new Intent(Forget2Activity.this, Forget3Activity.class);
                        startActivity(intent);


                        // Finishing after starting Forget3Activity removes this screen from the
                        // back stack, so going back from the next step does not return to code
                        // entry.
                        finish();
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
