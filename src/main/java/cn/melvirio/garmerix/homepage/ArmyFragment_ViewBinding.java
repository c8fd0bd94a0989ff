/*
 * Connects ArmyFragment to its layout: the constructor looks up the banner, tab strip and pager by
 * id and stores them in the fragment's fields, and fails if a view is missing or of another type.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.action.tab.ScrollTab;

import com.stx.xhb.xbanner.XBanner;

public class ArmyFragment_ViewBinding implements Unbinder {
  private ArmyFragment target;

  @UiThread
  public ArmyFragment_ViewBinding(ArmyFragment target, View source) {
    this.target = target;

    target.banner3 = Utils.findRequiredViewAsType(source, R.id.banner_find, "field 'banner3'", XBanner.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_record, "field 'mTab'", ScrollTab.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArmyFragment target = this.target;
    // A second unbind throws because the first call sets target to null; after that the fragment's
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner3 = null;
    target.mTab = null;
    target.mViewPager = null;
  }
}
