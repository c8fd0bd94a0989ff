/*
 * Contact screen: when its view is built it binds the text views, requests contact details through
 * HttpMethods.contact with an empty parameter map, and on a 200 response writes the customer QQ,
 * WeChat, official account name and phone number into them. The response arrives through a
 * ProgressSubscriber wrapping the lambda; any other code only shows an error toast. The SplashView
 * callbacks are empty and createPresenter returns null, so the base class gets no presenter.
 */
package cn.melvirio.garmerix.activity;

import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.presenter.SplashPresenter;
import cn.melvirio.garmerix.second.bean.JyContactBean;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.view.SplashView;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.SplaEvent;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AboutMeActivity extends BaseActivity implements SplashView{
	private TextView tv_QQ;
	private TextView tv_wx;
	private TextView tv_wxGzh;
	private TextView tv_email;
	private TextView tv_tel;
	private TextView tv_copyRight;
	/**
	 * Set by AboutMeActivity_MembersInjector when that runs; initInjector here does nothing and
	 * this class never reads the field.
	 */
	@Inject
	SplashPresenter mPresenter;

	JyContactBean usEvent;
	@Override
	protected int attachLayoutRes() {
		return R.layout.activity_about_us;
	}

	@Override
	protected void initInjector() {

	}

	@Override
	protected void initView(FrameLayout viewContent) {
		tv_QQ=viewContent.findViewById(R.id.tv_QQ);
		tv_wx=viewContent.findViewById(R.id.tv_wx);
		tv_wxGzh=viewContent.findViewById(R.id.tv_wxGzh);
		tv_email=viewContent.findViewById(R.id.tv_email);
		tv_tel=viewContent.findViewById(R.id.tv_tel);
		tv_copyRight=viewContent.findViewById(R.id.tv_copyRight);

		SubscriberOnNextListener<BaseBean<JyContactBean>> onNextListener=baseBean -> {
			if(200==baseBean.getCode()){
				// On 200 the data is used without a null check, so such a response must carry a
				// body; it is also kept in usEvent.
				usEvent=baseBean.getData();
				tv_QQ.setText(usEvent.getCustomerQq());
				tv_wx.setText(usEvent.getCustomerWx());
				tv_wxGzh.setText(usEvent.getWxGzhName());
				tv_tel.setText(usEvent.getPhoneNum());
			}else {
				ToastUtils.showToast("接口错误");
			}
		};
		Map<String, Object> map=new HashMap<>();
		HttpMethods.getInstance().contact(new ProgressSubscriber<>(onNextListener,this,false),map);
	}

	@Override
	protected void doDoes() {

	}

	@Override
	protected RxMvpPresenter createPresenter() {
		return null;
	}

	@Override
	public void startupAdvertisement(SplaEvent.DataBean dataBean) {

	}

	@Override
	public void upAdvertisementfaiure() {

	}
}
