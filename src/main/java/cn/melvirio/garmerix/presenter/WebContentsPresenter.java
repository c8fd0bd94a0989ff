/*
 * Loads text for a web-content screen from the backend and hands it to the attached view as a
 * WebContents. onAttach keeps the view only when it implements WebContentsView, and onDetach
 * clears it. Each request method does nothing while no view is held. Each request sends the user
 * token map and carries the view's request tag. On a non-empty response only the first element is
 * used: its text is moved into Contents before setWebContents is called. Errors go to a
 * VolleyErrorListener with the same label.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.garmerix.bean.MySystemMessageList;
import cn.melvirio.garmerix.bean.WebContents;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.view.WebContentsView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class WebContentsPresenter extends BasePresenter {

	protected WebContentsView mWebContentsView;

	@Override
	public void onAttach(IBaseView view) {
		// A view of any other type leaves the field as it was, so the request methods stay no-ops
		// for it.
		if (view instanceof WebContentsView) {
			mWebContentsView = (WebContentsView) view;
		}
	}

	@Override
	public void onDetach() {
		if (mWebContentsView != null) {
			mWebContentsView = null;
		}
	}

	public void getUserAgreement() {
		if (mWebContentsView != null) {
			ZmVolley.request(new ZmStringRequest("https://www.backend.example/jeesite/app/xxgf/agreement/userAgreement", API.getUserTokenMap(),
					new VolleyDatasListener<WebContents>(mWebContentsView, "注册协议", WebContents.class) {

						@Override
						public void onDatasResponse(List<WebContents> datas) {
							// A null or empty list produces no view call at all, so the view keeps
							// whatever it showed before.
							if (datas != null && datas.size() > 0) {
								WebContents bean = datas.get(0);
								// The response carries the text in userAgreement, so it is copied
								// into Contents; the same setWebContents path then serves both
								// agreements and message details.
								bean.Contents = bean.userAgreement;
								mWebContentsView.setWebContents(bean);
							}
						}
					}, new VolleyErrorListener(mWebContentsView, "注册协议")), mWebContentsView.getRequestTag());
		}
	}

	public void getHelpAgreement() {
		if (mWebContentsView != null) {
			ZmVolley.request(new ZmStringRequest("https://www.backend.example/jeesite/app/xxgf/agreement/helpAgreement", API.getUserTokenMap(),
					new VolleyDatasListener<WebContents>(mWebContentsView, "帮助中心", WebContents.class) {

						@Override
						public void onDatasResponse(List<WebContents> datas) {
							if (datas != null && datas.size() > 0) {
								WebContents bean = datas.get(0);
								// Same mapping as the user agreement, but the text is taken from
								// helpAgreement.
								bean.Contents = bean.helpAgreement;
								mWebContentsView.setWebContents(bean);
							}
						}
					}, new VolleyErrorListener(mWebContentsView, "帮助中心")), mWebContentsView.getRequestTag());
		}
	}

	public void getSystemMessageDetails(String id) {
		if (mWebContentsView != null) {
			// The token map is extended with the current user id and the requested message id
			// before it is sent as request parameters.
			Map<String, String> params = API.getUserTokenMap();
			params.put("xxgfUserId", API.getUserId());
			params.put("id", id);
			ZmVolley.request(new ZmStringRequest("https://www.backend.example/jeesite/app/xxgf/msg/detail", params,
					new VolleyDatasListener<MySystemMessageList>(mWebContentsView, "消息详情", MySystemMessageList.class) {

						@Override
						public void onDatasResponse(List<MySystemMessageList> datas) {
							if (datas != null && datas.size() > 0) {
								// 列表对象
								MySystemMessageList bean = datas.get(0);
								// 详情对象
								WebContents dataBean = new WebContents();
								// A message list item is reshaped into a WebContents: title
								// becomes Title, creatTime becomes AddTime and content becomes
								// Contents.
								dataBean.Title = bean.title;
								dataBean.AddTime = bean.creatTime;
								dataBean.Contents = bean.content;
								mWebContentsView.setWebContents(dataBean);
							}
						}
					}, new VolleyErrorListener(mWebContentsView, "消息详情")), mWebContentsView.getRequestTag());
		}
	}
}
