/*
 * Shows the defense counselor page. initData requests this user's counselor detail, keeps the
 * first record, renders its HTML content in a WebView and sets the apply button from hasBm. A tap
 * on the button sends a logged-out user to login and lets a logged-in user of type "2" open
 * ApplyCounselorActivity. A RESULT_OK return marks the record as applied locally, and a LoginEvent
 * runs the request again.
 */
package cn.melvirio.garmerix.ui.second.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.SpUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseFragment;
import cn.melvirio.garmerix.bean.CounselorData;
import cn.melvirio.garmerix.event.LoginEvent;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.ui.first.activity.ApplyCounselorActivity;

import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class SecondFragment2 extends BaseFragment {

	private WebView mWebView;
	/**
	 * dataBean stays null until a response carries at least one record, and until then a logged-in
	 * tap does nothing.
	 */
	private CounselorData dataBean;
	private TextView tv_apply_counselor;

	@Override
	public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_second_2, null);
	}

	@Override
	public void initView(View view) {
		tv_apply_counselor = (TextView) view.findViewById(R.id.tv_apply_counselor);
		tv_apply_counselor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLogin()) {
					if (dataBean != null) {
						// user_type falls back to "3" when nothing is stored, which fails the "2"
						// check and shows the refusal message.
						String user_type = (String) SpUtils.getData(mActivity, "user_type", "3");
						if (TextUtils.equals(user_type, "2")) {
							if (TextUtils.equals(dataBean.hasBm, "1")) {
								AtyUtils.showShort(mActivity, "已报名", false);
							} else {
								// Request code 11 is the value onActivityResult checks.
								startActivityForResult(new Intent(mActivity, ApplyCounselorActivity.class), 11);
							}
						} else {
							AtyUtils.showShort(mActivity, "退役军人才能报名", false);
						}
					}
				} else {
					toLoginActivity();
				}
			}
		});
		mWebView = (WebView) view.findViewById(R.id.mWebView);
		AtyUtils.cancelLongClick(mWebView);
	}

	@Override
	public void initData() {
		Map<String, String> params = API.getUserTokenMap();
		params.put("xxgfUserId", API.getUserId());
		ZmStringRequest zsq = new ZmStringRequest("http://www.server.example/jeesite/app/xxgf/fdy/detail", params, new VolleyDatasListener<CounselorData>(this, "国防辅导员", CounselorData.class) {

			@Override
			public void onDatasResponse(List<CounselorData> datas) {
				if (datas != null && datas.size() > 0) {
					dataBean = datas.get(0);
					
					tv_apply_counselor.setText(TextUtils.equals(dataBean.hasBm, "1") ? "已报名" : "去报名");
					// hasBm "1" hides the button with INVISIBLE, so it still keeps its space in
					// the layout.
					tv_apply_counselor.setVisibility(TextUtils.equals(dataBean.hasBm, "1") ? View.INVISIBLE : View.VISIBLE);
					
					// The style caps images at the container width and adds side margins, and the
					// content is appended after the opening div.
					String data = "<style> img { max-width:100% ; height:auto;} </style><div style=\"margin:0 8px;\">" + dataBean.content;
					mWebView.loadDataWithBaseURL("", data, "text/html", "UTF-8", null);
				}
			}
		}, new VolleyErrorListener(this, "国防辅导员"));
		ZmVolley.request(zsq, REQUEST_TAG);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result must be RESULT_OK with non-null data, and then the applied state is set
		// locally without a new request.
		if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null) {
			dataBean.hasBm = "1";
			tv_apply_counselor.setText("已报名");
			tv_apply_counselor.setVisibility(View.INVISIBLE);	
		}
	}

	@Subscribe
	public void updateLoginEvent(LoginEvent event) {
		// Reloading after login picks up the new user's id and token and refreshes hasBm.
		initData();
	}
}
