/*
 * Splash screen: it requests storage write permission, fades the start image from 10% to full
 * opacity over three seconds, and when the fade ends opens MainActivity and closes itself with a
 * fade transition. initView has to run before initData, because startAnim uses the image view that
 * initView looks up.
 */
package cn.melvirio.garmerix;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import cn.melvirio.garmerix.base.BaseActivity;

public class StartActivity extends BaseActivity implements Animation.AnimationListener{

	private ImageView iv_start;
	
	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_start);
	}

	@Override
	public void initView() {
		super.initView();
		iv_start = (ImageView) findViewById(R.id.iv_start);
	}
	
	@Override
	public void initData() {
		String[] permissions = {
				Manifest.permission.WRITE_EXTERNAL_STORAGE
		};
		// The fade starts right away instead of waiting for the permission result, since no
		// callback is passed.
		requestPermissions(permissions, null);
		
		startAnim();
	}

	@Override
	public boolean enableSliding() {
		return false;
	}
	
	protected void startAnim() {
		AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
		// 设置动画执行时间  ms
		aa.setDuration(3000);
		// 设置即将执行的动画
		iv_start.startAnimation(aa);
		// 设置监听事件
		aa.setAnimationListener(this);
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// 动画启动的时候调用
		iv_start.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// 动画重复执行的时候调用   
		// 即动画循环播放的时候使用
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// 动画执行结束后调用
		startActivity(new Intent(this, MainActivity.class));
		// Called after startActivity and finish so that the start_alpha/end_alpha pair applies to
		// this switch in place of the default window animation.
		finish();
		overridePendingTransition(R.anim.start_alpha, R.anim.end_alpha);
	}
}
