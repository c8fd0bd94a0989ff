/*
 * Reuses the parent fragment's screen under a themed title bar, and reloads the user's training
 * data whenever a training event of type 1 arrives on the bus.
 */
package cn.melvirio.garmerix.ui.fourth;

import android.support.v4.content.ContextCompat;

import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.event.TrainEvent;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.presenter.UserTrainPresenter;
import cn.melvirio.garmerix.ui.first.fragment.MainFragment03;

import com.squareup.otto.Subscribe;

public class FourthFragment extends MainFragment03 {

	protected DefaultTitlebar titleBar;

	@Override
	public void initTopView() {
		// A bar left from an earlier call is removed first, so repeated calls never stack two
		// title bars in topLayout.
		if (titleBar != null) {
			topLayout.removeView(titleBar);
			titleBar = null;
		}
		titleBar = new DefaultTitlebar.Builder(mActivity).setTitle("军事技能").setLineHeight(0).create();
		AtyUtils.setPaddingTop(mActivity, titleBar);
		titleBar.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorTheme));
		topLayout.addView(titleBar);
	}

	@Override
	@Subscribe
	public void updateTrainEvent(TrainEvent event) {
		// Other event types are ignored. The cast assumes the parent's presenter is a
		// UserTrainPresenter.
		if (event.type == 1) {
			((UserTrainPresenter) mPresenter).getUserTrainData(API.getUserId());
		}
	}
}
