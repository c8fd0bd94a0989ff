/*
 * Two-step phone number change built on VerifyCodeActivity. type starts at 0, meaning the current
 * number is being verified; after the server accepts it, type becomes 1 and the same form is
 * reused for the new number. initVerifyCodeType tells the base class which code type to request
 * for the current step. confirmVerifyCodeSuccess posts the phone and code, and its success handler
 * either advances to step 1 or closes the screen.
 */
package cn.melvirio.garmerix.ui.fifth.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.VerifyCodeActivity;
import cn.melvirio.garmerix.bean.VerifyCode;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.presenter.VerifyCodePresenter;
import cn.melvirio.garmerix.view.VerifyCodeView;

import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class UpdatePhoneActivity extends VerifyCodeActivity implements VerifyCodeView, View.OnClickListener {

	private TextView tv_submit;
	/**
	 * Step state: 0 while verifying the old number, 1 while binding the new one; it changes only
	 * in the success handler of confirmVerifyCodeSuccess.
	 */
	private int type = 0;

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setBackImage(R.drawable.back_white).setTitle("修改手机号").create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_update_phone);
	}

	@Override
	public void initView() {
		// The title bar is tinted and padded only when the base class created one; otherwise these
		// lookups are skipped.
		if (titlebar != null) {
			titlebar.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorTheme));
			AtyUtils.setPaddingTop(mActivity, titlebar);
		}
		// These fields are inherited from VerifyCodeActivity, so they must be assigned here before
		// the base class works with them.
		et_login_phone = (EditText) findViewById(R.id.et_phone);
		et_login_code = (EditText) findViewById(R.id.et_code);
		tv_login_code = (TextView) findViewById(R.id.tv_get_code);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
	}

	@Override
	public String initVerifyCodeType() {
		// Returns "oldTel" for step 0 and "newTel" for step 1, so the code requested always
		// matches the step the user is on.
		return type == 1 ? "newTel" : "oldTel";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_submit:
				// Inherited; it calls confirmVerifyCodeSuccess when the entered code passes.
				confirmVerifyCode();
				break;
		}
	}

	@Override
	public VerifyCodePresenter initPresenter() {
		return new VerifyCodePresenter();
	}

	@Override
	public void onAttachView() {
		mPresenter.onAttach(this);
	}

	@Override
	public void initData() {
		super.initData();
		// On the first call type is 0 and the layout hint stays; the second call, from the success
		// handler, switches the hint to ask for the new number.
		if (type == 1) {
			et_login_phone.setHint("请输入新手机号");
		}
	}

	@Override
	public void setVerifyCode(VerifyCode verifyCode) {
		if (verifyCode != null) {
			// Stores the server-returned code in the inherited code field; a null response leaves
			// the previous value.
			code = verifyCode.code;
		}
	}

	@Override
	protected void confirmVerifyCodeSuccess() {
		Map<String, String> params = API.getUserTokenMap();
		params.put("id", API.getUserId());
		params.put("phone", AtyUtils.getText(et_login_phone));
		params.put("phoneCode", AtyUtils.getText(et_login_code));
		// The step decides the endpoint: oldTel while type is 0, newTel once type is 1.
		String url = type == 1 ? "https://www.studyapp.example/jeesite/app/xxgf/user/newTel"
				: "https://www.studyapp.example/jeesite/app/xxgf/user/oldTel";
		ZmVolley.request(new ZmStringRequest(url, params, new VolleySuccessListener(this,
				"修改手机号", 3) {
			@Override
			public void onSuccessResponse(String response) {
				// First verify the old number, then switch to entering the new one
				if (type == 0) {
					// Clearing both fields and rerunning initData resets the form for the new
					// number without starting another activity.
					type = 1;
					et_login_phone.setText("");
					et_login_code.setText("");
					initData();
				} else {
					// Finishes only after the new number is accepted, which ends the flow.
					finish();
				}
			}
		}, new VolleyErrorListener(this, "修改手机号", "修改手机号失败，请稍后再试！")), REQUEST_TAG);
	}
}
