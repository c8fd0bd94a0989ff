/*
 * Binds the views of a GuofangInfoActivity layout into the activity's fields and wires three
 * debounced click handlers that forward to the activity's OnClickcb, OnClickShare and OnClickfin
 * methods. The constructor does every lookup and listener registration at once, and unbind
 * reverses it by nulling the activity fields and detaching the listeners. The one-argument
 * constructor uses the window's decor view as the lookup root. unbind may run only once per
 * binding, because a second call finds target already cleared and throws.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.action.tab.ScrollTab;

import de.hdodenhof.circleimageview.CircleImageView;

public class GuofangInfoActivity_ViewBinding implements Unbinder {
	/**
	 * Held so unbind can null the activity's fields; it is set to null there, which marks the
	 * binding as cleared.
	 */
	private GuofangInfoActivity target;

	/**
	 * These three views keep click listeners, so they are kept here to detach those listeners in
	 * unbind, including ib_back, which has no activity field.
	 */
	private View cbFollowView;
	private View menuItemView;
	private View ibBackView;

	@UiThread
	public GuofangInfoActivity_ViewBinding(GuofangInfoActivity target) {
		// Binds against the activity's whole window hierarchy, so every id below must exist
		// somewhere in the content set on the window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public GuofangInfoActivity_ViewBinding(final GuofangInfoActivity target, View source) {
		this.target = target;


		target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_record, "field 'mTab'", ScrollTab.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'mViewPager'", ViewPager.class);
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
		target.head_image = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'head_image'", CircleImageView.class);
		// Each required lookup fails with the description string in its message if the id is
		// absent, so a layout without cb_follow stops construction here.
		View view = Utils.findRequiredView(source, R.id.cb_follow, "field 'cb_follow' and method 'OnClickcb'");
		target.cb_follow = Utils.castView(view, R.id.cb_follow, "field 'cb_follow'", CheckBox.class);
		cbFollowView = view;
		// DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap calls
		// OnClickcb once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.OnClickcb();
			}
		});
		target.tv_fubu = Utils.findRequiredViewAsType(source, R.id.tv_fubu, "field 'tv_fubu'", TextView.class);
		target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
		target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
		target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
		target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
		view = Utils.findRequiredView(source, R.id.menu_item, "field 'menu_item' and method 'OnClickShare'");
		target.menu_item = Utils.castView(view, R.id.menu_item, "field 'menu_item'", ImageButton.class);
		menuItemView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.OnClickShare();
			}
		});
		// ib_back is looked up only for its click handler and is not stored on the activity.
		view = Utils.findRequiredView(source, R.id.ib_back, "method 'OnClickfin'");
		ibBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.OnClickfin();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		GuofangInfoActivity target = this.target;
		// Guards against a second unbind, which would otherwise reach the listener views after
		// they were already nulled.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTab = null;
		target.mViewPager = null;
		target.tv_title = null;
		target.head_image = null;
		target.cb_follow = null;
		target.tv_fubu = null;
		target.follow = null;
		target.tv_focus = null;
		target.tv_praise = null;
		target.info = null;
		target.menu_item = null;

		// Clearing the listeners drops the anonymous handlers, which hold a reference to the
		// activity.
		cbFollowView.setOnClickListener(null);
		cbFollowView = null;
		menuItemView.setOnClickListener(null);
		menuItemView = null;
		ibBackView.setOnClickListener(null);
		ibBackView = null;
	}
}
