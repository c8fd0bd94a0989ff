/*
 * Password change form that checks the three fields locally and then posts the old and new
 * passwords to the server. The submit listener is attached in initData, after initView has looked
 * up the fields, and every press goes through upDataPwd. Errors from the request are reported by
 * VolleyErrorListener, which passes a fixed failure message.
 */
package cn.melvirio.garmerix.ui.fifth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.net.API;

import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * Extends the raw BaseActivity with no presenter; the request is sent directly through ZmVolley.
 */
public class UpdatePwdActivity extends BaseActivity {
	private EditText et_old_pwd, et_new_pwd, et_again_new_pwd;
	private TextView tv_submit;

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setBackImage(R.drawable.back_white).setTitle("修改密码").create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_update_pwd);
	}

	@Override
	public void initView() {
		super.initView();
		et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
		et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
		et_again_new_pwd = (EditText) findViewById(R.id.et_again_new_pwd);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
	}

	@Override
	public void initData() {
		tv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				upDataPwd();
			}
		});
	}

	private void upDataPwd() {
		// Checks run in order and stop at the first failure, so with only the old password filled
		// in the user sees the new-password prompt and nothing is sent.
		if (AtyUtils.isTextEmpty(et_old_pwd)) {
			AtyUtils.showShort(mActivity, "请输入原密码", false);
			return;
		}
		if (AtyUtils.isTextEmpty(et_new_pwd)) {
			AtyUtils.showShort(mActivity, "请输入新密码", false);
			return;
		}
		if (AtyUtils.isTextEmpty(et_again_new_pwd)) {
			AtyUtils.showShort(mActivity, "请再次输入新密码", false);
			return;
		}
		// The two new entries must match; if they differ, the request is not sent.
		if (!AtyUtils.isSameText(et_new_pwd, et_again_new_pwd)) {
			AtyUtils.showShort(mActivity, "两次输入的密码不相同", false);
			return;
		}
		// The token map from API carries the user session, and id plus the three password fields
		// are added on top of it.
		Map<String, String> params = API.getUserTokenMap();
		params.put("id", API.getUserId());
		params.put("pwd", AtyUtils.getText(et_old_pwd));
		params.put("newPwd", AtyUtils.getText(et_new_pwd));
		// nextPwd carries the confirmation entry even though it has already been checked against
		// newPwd here.
		params.put("nextPwd", AtyUtils.getText(et_again_new_pwd));
		// REQUEST_TAG comes from the base class and tags the request with it.
		ZmVolley.request(new ZmStringRequest("https://www.studyapp.example/jeesite/app/xxgf/user/newPwd", params,
				new VolleySuccessListener(this, "修改密码", 3) {
			@Override
			public void onSuccessResponse(String response) {

			}

		}, new VolleyErrorListener(this, "修改密码", "修改密码失败，请稍后重试！")), REQUEST_TAG);
	}

}
