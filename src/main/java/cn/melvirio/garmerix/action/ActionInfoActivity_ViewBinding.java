/*
 * Binds ActionInfoActivity's views and click handlers. The constructor resolves each required id
 * in the source view and fails fast if one is missing or of the wrong type. It fills the
 * activity's share, refreshLayout, web and tv1 fields and attaches debouncing listeners that
 * forward clicks to OnClicksh, OnClick, baoming, toupiao and OnClickfin. unbind reverses this
 * once, nulling those fields and detaching every listener.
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
import cn.melvirio.garmerix.homepage.CustomWebView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActionInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses this to refuse a second call.
   */
  private ActionInfoActivity target;

  private View shareView;
  private View tv1View;
  private View paiminView;
  private View tv2View;
  private View backView;

  @UiThread
  public ActionInfoActivity_ViewBinding(ActionInfoActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionInfoActivity_ViewBinding(final ActionInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'OnClicksh'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicksh();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", CustomWebView.class);
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'OnClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    // paimin, tv2 and the toolbar back button get listeners only; the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.paimin, "method 'baoming'");
    paiminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baoming();
      }
    });
    // Unlike ActionInfo3Activity's binding, the view with id tv2 is not stored in a field here; it
    // only triggers toupiao.
    view = Utils.findRequiredView(source, R.id.tv2, "method 'toupiao'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toupiao();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'OnClickfin'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickfin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionInfoActivity target = this.target;
    // Throws on a second call, since this.target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share = null;
    target.refreshLayout = null;
    target.web = null;
    target.tv1 = null;

    // Detaching the listeners releases their captured reference to the activity, so views that
    // outlive it do not keep it reachable.
    shareView.setOnClickListener(null);
    shareView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    paiminView.setOnClickListener(null);
    paiminView = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
