/*
 * Binds StuInfoActivity's views with ButterKnife and reverses the binding in unbind. The
 * constructor looks up eight views by id into the activity's fields. It also attaches debounced
 * click handlers to three views: tv_sure calls OnClickShare, iv_toolbar_share calls OnClick, and
 * iv_toolbar_back calls OnClickFin. The three clickable views are also kept in this object's own
 * fields, because iv_toolbar_back has no field on the activity but its listener must still be
 * removed. Build this only after the layout is set, since a missing id makes the lookup throw, and
 * call unbind once.
 */
package cn.melvirio.garmerix.action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

public class StuInfoActivity_ViewBinding implements Unbinder {
  private StuInfoActivity target;

  private View tvSureView;

  private View ivToolbarShareView;

  private View ivToolbarBackView;

  @UiThread
  public StuInfoActivity_ViewBinding(StuInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuInfoActivity_ViewBinding(final StuInfoActivity target, View source) {
    this.target = target;

    target.iv_natural_item_head_detail = Utils.findRequiredViewAsType(source, R.id.iv_natural_item_head_detail, "field 'iv_natural_item_head_detail'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_piao = Utils.findRequiredViewAsType(source, R.id.tv_piao, "field 'tv_piao'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.tv_add2 = Utils.findRequiredViewAsType(source, R.id.tv_add2, "field 'tv_add2'", TextView.class);
    // One lookup serves both the field and the click binding; the description string only appears
    // in the exception thrown when the id is not found.
    View view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'OnClickShare'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    tvSureView = view;
    // DebouncingOnClickListener drops clicks that follow one another in quick succession, so a
    // fast double tap calls OnClickShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_share, "field 'iv_toolbar_share' and method 'OnClick'");
    target.iv_toolbar_share = Utils.castView(view, R.id.iv_toolbar_share, "field 'iv_toolbar_share'", ImageView.class);
    ivToolbarShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    // The back button is bound by method only, so nothing is written to the activity; the view is
    // held here just so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'OnClickFin'");
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StuInfoActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_natural_item_head_detail = null;
    target.tv_name = null;
    target.tv_piao = null;
    target.tv_code = null;
    target.tv_add = null;
    target.tv_add2 = null;
    target.tv_sure = null;
    target.iv_toolbar_share = null;

    // Clearing the listeners stops the anonymous handlers, which capture the activity, from being
    // reached through the views after unbinding.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivToolbarShareView.setOnClickListener(null);
    ivToolbarShareView = null;
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
  }
}
