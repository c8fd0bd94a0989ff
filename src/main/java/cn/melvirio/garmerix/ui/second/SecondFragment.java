/*
 * Reuses the MainFragment02 screen but replaces its top area with a theme-colored title bar titled
 * "军事理论" that has no bottom line.
 */
package cn.melvirio.garmerix.ui.second;

import android.support.v4.content.ContextCompat;

import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.ui.first.fragment.MainFragment02;

public class SecondFragment extends MainFragment02 {

	protected DefaultTitlebar titleBar;

	@Override
	public void initTopView() {
		// Any previous bar is removed first, so calling initTopView more than once does not stack
		// extra title bars in topLayout.
		if (titleBar != null) {
			topLayout.removeView(titleBar);
			titleBar = null;
		}
		titleBar = new DefaultTitlebar.Builder(mActivity).setTitle("军事理论")
				.setLineHeight(0).create();
		AtyUtils.setPaddingTop(mActivity, titleBar);
		titleBar.setBackgroundColor(ContextCompat.getColor(mActivity,
				R.color.colorTheme));
		topLayout.addView(titleBar);
	}
}
