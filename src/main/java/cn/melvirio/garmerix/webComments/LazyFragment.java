/*
 * Turns setUserVisibleHint calls into getShow and getHint callbacks, but only after
 * onActivityCreated has run.
 */
package cn.melvirio.garmerix.webComments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public abstract class  LazyFragment extends Fragment {
	
	// 是否可见
	private boolean isvisible;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Until this flag is set, hints are ignored. This method itself does not call getShow, so
		// a page that is already visible at creation gets no callback until the next hint.
		this.isvisible = true;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		pan(isVisibleToUser);
	}

	/**
	 * 查看判断当前界面是否显示
	 * 
	 * @param visble
	 */
	public void pan(boolean visble) {

		if (isvisible && visble) {
			getShow();

		} else if (isvisible && !visble) {
			getHint();
		}
	}

	public abstract void getShow();

	public abstract void getHint();


}
