/*
 * Connects the activity's layout views to its fields and routes clicks to its handlers. The
 * constructor looks up each view by id and assigns it to the matching activity field. Five views
 * also get a debouncing click listener that calls a method on the activity, and these views are
 * kept here so unbind can detach them. unbind nulls the fields and listeners and can succeed only
 * once.
 */
package cn.melvirio.garmerix.action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class CailiaoInfo2Activity_ViewBinding implements Unbinder {
  private CailiaoInfo2Activity target;

  /**
   * Views that received click listeners, kept so unbind can remove those listeners.
   */
  private View view2131362307;

  private View view2131363271;

  private View view2131362653;

  private View view2131362333;

  private View view2131363306;

  @UiThread
  public CailiaoInfo2Activity_ViewBinding(CailiaoInfo2Activity target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity's view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CailiaoInfo2Activity_ViewBinding(final CailiaoInfo2Activity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has another type, naming the
    // field in the message.
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_natural_item_head, "field 'iv_natural_item_head' and method 'OnClickInfo'");
    target.iv_natural_item_head = Utils.castView(view, R.id.iv_natural_item_head, "field 'iv_natural_item_head'", CircleImageView.class);
    view2131362307 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_natural_item_name, "field 'tv_natural_item_name' and method 'OnClickname'");
    target.tv_natural_item_name = Utils.castView(view, R.id.tv_natural_item_name, "field 'tv_natural_item_name'", TextView.class);
    view2131363271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickname();
      }
    });
    target.tv_item_time = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tv_item_time'", TextView.class);
    target.tv_natural_item_content = Utils.findRequiredViewAsType(source, R.id.tv_natural_item_content, "field 'tv_natural_item_content'", TextView.class);
    target.photo_natural_item_look = Utils.findRequiredViewAsType(source, R.id.photo_natural_item_look, "field 'photo_natural_item_look'", BGANinePhotoLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_pin_message = Utils.findRequiredViewAsType(source, R.id.tv_pin_message, "field 'tv_pin_message'", EditText.class);
    target.tv_pin_num = Utils.findRequiredViewAsType(source, R.id.tv_pin_num, "field 'tv_pin_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_top, "field 're_top' and method 'OnClickFinish2'");
    target.re_top = Utils.castView(view, R.id.re_top, "field 're_top'", RelativeLayout.class);
    view2131362653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFinish2();
      }
    });
    // The back button and tv_pin have no activity field, so only their listeners are attached and
    // kept.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'OnClickFinish'");
    view2131362333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFinish();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pin, "method 'onClickLeaveMessage'");
    view2131363306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeaveMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CailiaoInfo2Activity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_1 = null;
    target.tv_1 = null;
    target.iv_natural_item_head = null;
    target.tv_natural_item_name = null;
    target.tv_item_time = null;
    target.tv_natural_item_content = null;
    target.photo_natural_item_look = null;
    target.mRefresh = null;
    target.mRecyclerView = null;
    target.tv_pin_message = null;
    target.tv_pin_num = null;
    target.re_top = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    view2131362307.setOnClickListener(null);
    view2131362307 = null;
    view2131363271.setOnClickListener(null);
    view2131363271 = null;
    view2131362653.setOnClickListener(null);
    view2131362653 = null;
    view2131362333.setOnClickListener(null);
    view2131362333 = null;
    view2131363306.setOnClickListener(null);
    view2131363306 = null;
  }
}
