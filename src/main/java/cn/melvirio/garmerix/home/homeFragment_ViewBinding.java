/*
 * Connects homeFragment to its layout: the constructor finds the six bound views in the source
 * view and fails if one is missing or has the wrong type. It attaches debounced click listeners
 * that call OnClickAdfin, OnClickjifen and OnClickSearch. The three clickable views are kept so
 * unbind can clear the fields, detach those listeners and drop the target.
 */
package cn.melvirio.garmerix.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class homeFragment_ViewBinding implements Unbinder {
  private homeFragment target;

  /**
   * Kept only so unbind can remove the listener attached to this view.
   */
  private View view2131362268;

  private View view2131363360;

  private View view2131362077;

  @UiThread
  public homeFragment_ViewBinding(final homeFragment target, View source) {
    this.target = target;

    View view;
    target.guanggao = Utils.findRequiredViewAsType(source, R.id.guanggao, "field 'guanggao'", RelativeLayout.class);
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'OnClickAdfin'");
    target.iv_del = Utils.castView(view, R.id.iv_del, "field 'iv_del'", ImageView.class);
    view2131362268 = view;
    // The debouncing listener drops repeated clicks that come in quick succession before calling
    // the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAdfin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score, "field 'tv_score' and method 'OnClickjifen'");
    target.tv_score = Utils.castView(view, R.id.tv_score, "field 'tv_score'", TextView.class);
    view2131363360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickjifen();
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vp'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // The search field is bound only for its click handler; no field of the fragment holds it.
    view = Utils.findRequiredView(source, R.id.et_search, "method 'OnClickSearch'");
    view2131362077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    homeFragment target = this.target;
    // The first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guanggao = null;
    target.iv_ad = null;
    target.iv_del = null;
    target.tv_score = null;
    target.vp = null;
    target.tabLayout = null;

    // Removing the listeners stops the views from holding the fragment through them after unbind.
    view2131362268.setOnClickListener(null);
    view2131362268 = null;
    view2131363360.setOnClickListener(null);
    view2131363360 = null;
    view2131362077.setOnClickListener(null);
    view2131362077 = null;
  }
}
