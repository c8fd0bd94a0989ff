/*
 * Runs the phone sign-up screen, which also serves as a phone-binding screen when the intent
 * carries a positive third_type; that flag switches the title, button text, agreement link,
 * verify-code type and the final presenter call. On start it asks the presenter for user types and
 * shows the first one, and the user can pick another from a wheel dialog. Type "1" also needs a
 * school, chosen through an area dialog that opens a school dialog, whose pick comes back through
 * onCallback. The submit button goes through the base class's confirmVerifyCode, and
 * confirmVerifyCodeSuccess checks the password and school before calling register or bindPhone. On
 * success the phone and password are handed back as the activity result.
 */
package cn.melvirio.garmerix.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.StringWheelDialog;
import cn.melvirio.aframework.listener.EditOnCheckedChangeListener;
import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.SpannableStringUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.VerifyCodeActivity;
import cn.melvirio.garmerix.bean.UserTypeList;
import cn.melvirio.garmerix.bean.VerifyCode;
import cn.melvirio.garmerix.dialog.AreaWheelDialog3;
import cn.melvirio.garmerix.dialog.UserSchoolDialog;
import cn.melvirio.garmerix.presenter.RegisterPresenter;
import cn.melvirio.garmerix.ui.WebViewActivity;
import cn.melvirio.garmerix.view.RegisterView;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends VerifyCodeActivity<RegisterPresenter> implements RegisterView, View.OnClickListener,
        OnCallbackListener, AreaWheelDialog3.OnGetAddressAreaListener {

    /**
     * Set only by the school dialog's callback, and used only to check that a school was picked;
     * the value submitted is the school's label text.
     */
    private String schoolId;
    /**
     * Read from the intent, defaulting to 0; any value above 0 selects the binding path everywhere
     * in this class.
     */
    private int third_type;
    /**
     * open_id is passed only to bindPhone. UserTypeId starts at "3" and stays there if the type
     * list is empty or never arrives, so "3" is then the value submitted.
     */
    private String open_id, UserTypeId = "3";

    private RelativeLayout rl_login_code, rl_login_pwd;
    private EditText et_login_pwd;
    private CheckBox cb_login_pwd;
    private TextView tv_login_type;
    private LinearLayout ll_login_school;
    private TextView tv_login_school;
    private TextView tv_login_ok, tv_login_agreement;

    @Override
    public void initIntent(Intent intent) {
        // A missing extra gives 0, which means plain registration.
        third_type = intent.getIntExtra("third_type", 0);
        open_id = intent.getStringExtra("open_id");
    }

    @Override
    public BaseTitlebar initTitlebar() {
        // The title depends on third_type, so initIntent must have set it before this runs.
        return new DefaultTitlebar.Builder(this)
                .setTitle(third_type > 0 ? "绑定手机号" : "注册").setLineHeight(0)
                .setBackImage(R.drawable.back_white).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_register);
    }

    @Override
    public void initView() {
        super.initView();
        // Each dialog is built once here and reused on every tap; the area dialog reports back
        // through onGetAddressArea.
        dialogArea = new AreaWheelDialog3(mActivity);
        dialogArea.setOnAddressAreaListener(this);
        // The school dialog gets this activity as its OnCallbackListener, so the chosen school
        // lands in onCallback.
        dialogSchool = new UserSchoolDialog(mActivity, this);
        rl_login_code = (RelativeLayout) findViewById(R.id.rl_login_code);
        rl_login_pwd = (RelativeLayout) findViewById(R.id.rl_login_pwd);
        et_login_pwd = (EditText) findViewById(R.id.et_login_pwd);
        cb_login_pwd = (CheckBox) findViewById(R.id.cb_login_pwd);
        tv_login_type = (TextView) findViewById(R.id.tv_login_type);
        ll_login_school = (LinearLayout) findViewById(R.id.ll_login_school);
        tv_login_school = (TextView) findViewById(R.id.tv_login_school);
        tv_login_ok = (TextView) findViewById(R.id.tv_login_ok);
        tv_login_agreement = (TextView) findViewById(R.id.tv_login_agreement);
        tv_login_agreement.setText(SpannableStringUtils.getBuilder("注册即表示同意")
                .append("《用户协议》").setForegroundColor(ContextCompat.getColor(mActivity, R.color.colorTheme))
                .create());
        // Ties the checkbox to the password field through the framework's listener.
        cb_login_pwd.setOnCheckedChangeListener(new EditOnCheckedChangeListener(et_login_pwd));
        tv_login_type.setOnClickListener(this);
        tv_login_school.setOnClickListener(this);
        tv_login_ok.setOnClickListener(this);
        tv_login_agreement.setOnClickListener(this);
        // On the binding path the button reuses the binding title text, and the agreement link is
        // hidden.
        tv_login_ok.setText(third_type > 0 ? "绑定手机号" : "注册");
        tv_login_agreement.setVisibility(third_type > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void onAttachView() {
        // Lets the presenter reach this activity through the RegisterView methods it implements.
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The result comes back through setUserTypeList.
        mPresenter.getUserTypeList();
    }

    /**
     * Holds the latest list from the presenter; the type wheel's labels are built from it in index
     * order, so wheel positions index straight into it.
     */
    private List<UserTypeList> datasType;

    /**
     * A null or empty list leaves the type wheel unopenable and UserTypeId at its default; a
     * non-empty list selects element 0.
     */
    @Override
    public void setUserTypeList(List<UserTypeList> datas) {
        datasType = datas;
        if (datasType != null && datasType.size() > 0) {
            setUserType(datasType.get(0));
        }
    }

    /**
     * Any value other than "1" hides the school row; a schoolId picked earlier is kept, but it is
     * checked only while the type is "1".
     */
    private void setUserType(UserTypeList userType) {
        UserTypeId = userType.value;
        // only type "1" needs a school
        if (TextUtils.equals(userType.value, "1")) {
            ll_login_school.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(userType.value, "2")) {
            ll_login_school.setVisibility(View.GONE);
        } else {
            ll_login_school.setVisibility(View.GONE);
        }
        tv_login_type.setText(userType.label);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_agreement:// 协议
                startActivity(new Intent(mActivity, WebViewActivity.class).putExtra("type", 1));
                break;
            case R.id.tv_login_ok:// 注册
                confirmVerifyCode();
                break;
            case R.id.tv_login_school:// 学校
                // Picking a school takes two steps: this area wheel first, then the school dialog
                // opened from onGetAddressArea.
                dialogArea.showAreaWheelDialog("选择区域", "下一步");
                break;
            case R.id.tv_login_type:// 类型
                if (datasType != null && datasType.size() > 0) {
                    // Built on the first tap from the labels in datasType at that moment; later
                    // taps reopen it with showDialog, so it keeps those labels even if a new list
                    // arrives. The 1 passed here matches the user-type case in onCallback.
                    if (dialogType == null) {
                        dialogType = new StringWheelDialog(mActivity, this, 1);
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < datasType.size(); i++) {
                            list.add(datasType.get(i).label);
                        }
                        dialogType.showStringWheelDialog("选择身份", list);
                    } else {
                        dialogType.showDialog();
                    }
                }
                break;
        }
    }

    private AreaWheelDialog3 dialogArea;
    private UserSchoolDialog dialogSchool;
    private StringWheelDialog dialogType;

    @Override
    public void onGetAddressArea(String provinceId, String cityId, String areaId, String provinceName, String cityName, String areaName) {
        // Only the names are passed on; the three ids are not used.
        dialogSchool.showUserSchoolDialog(provinceName, cityName, areaName);
    }

    @Override
    public void onCallback(int type, Object... obj) {
        // obj must hold an Integer position at 0 and a String label at 1, and for type 0 a String
        // id at 2. For type 1, picking the third label gives position 2, which selects
        // datasType.get(2).
        int position = (int) obj[0];
        String text = (String) obj[1];
        switch (type) {
            case 0:// 学校
                schoolId = (String) obj[2];
                tv_login_school.setText(text);
                break;
            case 1:// 用户类型
                setUserType(datasType.get(position));
                break;
        }
    }

    @Override
    public String initVerifyCodeType() {
        // Tells the base class which verify-code type to request for this screen.
        return third_type > 0 ? "bd" : "register";
    }

    @Override
    public void setVerifyCode(VerifyCode verifyCode) {
        // A null result is ignored, so the previously stored code is kept.
        if (verifyCode != null) {
            code = verifyCode.code;
        }
    }

    /**
     * Runs the checks in order, and the first one that fails shows a toast and stops. For example,
     * type "1" with a password but no school shows the school prompt and sends nothing. Type "1"
     * sends the displayed school label, and other types send "".
     */
    @Override
    protected void confirmVerifyCodeSuccess() {
        if (AtyUtils.isTextEmpty(et_login_pwd)) {
            AtyUtils.showShort(mActivity, "请输入密码", false);
        } else if (TextUtils.equals(UserTypeId, "1") && TextUtils.isEmpty(schoolId)) {
            AtyUtils.showShort(mActivity, "请选择学校", false);
        } else if (third_type > 0) {
            mPresenter.bindPhone(third_type, open_id, AtyUtils.getText(et_login_phone), AtyUtils.getText(et_login_pwd),
                    AtyUtils.getText(et_login_code), UserTypeId, TextUtils.equals(UserTypeId, "1")
                            ? AtyUtils.getText(tv_login_school) : "");
        } else {
            mPresenter.register(AtyUtils.getText(et_login_phone), AtyUtils.getText(et_login_pwd),
                    AtyUtils.getText(et_login_code), UserTypeId, TextUtils.equals(UserTypeId, "1")
                            ? AtyUtils.getText(tv_login_school) : "");
        }
    }

    @Override
    public void registerSuccess(String phone, String pwd) {
        // Returns the phone and password to the caller with RESULT_OK, then closes.
        setResult(RESULT_OK, new Intent().putExtra("phone", phone).putExtra("pwd", pwd));
        finish();
    }
}
