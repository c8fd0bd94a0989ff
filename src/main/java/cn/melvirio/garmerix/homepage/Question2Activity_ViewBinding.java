/*
 * Connects a Question2Activity to its layout. The constructor looks up each view by id, stores it
 * in the activity's fields and attaches click listeners that call the activity's handler methods;
 * unbind later undoes both. Lookups run in the order written, and the first missing id or wrong
 * view type throws an IllegalStateException. Views that have a listener are also kept in private
 * fields so that unbind can detach them, even where the activity has no field for that view.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

public class Question2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks bindings that were already released.
   */
  private Question2Activity target;

  /**
   * These ten references are the same objects the listeners were attached to. tv_fin, ib_back,
   * tv_fin1 and tv_fin2 are held only here and not on the activity.
   */
  private View tvSureView;
  private View rlPopupVipView;
  private View aNoView;
  private View bNoView;
  private View cNoView;
  private View dNoView;
  private View tvFinView;
  private View ibBackView;
  private View tvFin1View;
  private View tvFin2View;

  @UiThread
  public Question2Activity_ViewBinding(Question2Activity target) {
    // Searches the window's decor view, so any id in the activity's window can be found. The
    // content view must already be set, or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view; every id below must be found under source. Must run on the main
   * thread.
   */
  @UiThread
  public Question2Activity_ViewBinding(final Question2Activity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // If the id is missing, findRequiredView throws an IllegalStateException whose message
    // includes this description string. That is why the string names both the field and the
    // handler that depend on the id.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'OnClickAbs'");
    // castView checks the type and returns the same object, so target.tv_sure and tvSureView refer
    // to one view.
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    tvSureView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable step posted by an earlier click from any such listener. As a result,
    // near-simultaneous taps on two of these views fire only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, so the view keeps the activity
        // reachable until unbind removes the listener.
        target.OnClickAbs();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPopupVip, "field 'rlPopupVip' and method 'OnClickpop'");
    target.rlPopupVip = Utils.castView(view, R.id.rlPopupVip, "field 'rlPopupVip'", RelativeLayout.class);
    rlPopupVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickpop();
      }
    });
    // Bound without a listener, so no private field is kept; unbind only clears the activity's
    // field.
    target.rlPopupVip2 = Utils.findRequiredViewAsType(source, R.id.rlPopupVip2, "field 'rlPopupVip2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.a_no, "field 'a_no' and method 'OnClicka'");
    target.a_no = Utils.castView(view, R.id.a_no, "field 'a_no'", TextView.class);
    aNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicka();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_no, "field 'b_no' and method 'OnClickb'");
    target.b_no = Utils.castView(view, R.id.b_no, "field 'b_no'", TextView.class);
    bNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickb();
      }
    });
    view = Utils.findRequiredView(source, R.id.c_no, "field 'c_no' and method 'OnClickc'");
    target.c_no = Utils.castView(view, R.id.c_no, "field 'c_no'", TextView.class);
    cNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickc();
      }
    });
    view = Utils.findRequiredView(source, R.id.d_no, "field 'd_no' and method 'OnClickd'");
    target.d_no = Utils.castView(view, R.id.d_no, "field 'd_no'", TextView.class);
    dNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickd();
      }
    });
    // Plain lookups with no click handling; a missing id here throws just like the clickable ones
    // above.
    target.a_on = Utils.findRequiredViewAsType(source, R.id.a_on, "field 'a_on'", TextView.class);
    target.b_on = Utils.findRequiredViewAsType(source, R.id.b_on, "field 'b_on'", TextView.class);
    target.c_on = Utils.findRequiredViewAsType(source, R.id.c_on, "field 'c_on'", TextView.class);
    target.d_on = Utils.findRequiredViewAsType(source, R.id.d_on, "field 'd_on'", TextView.class);
    target.dan_black = Utils.findRequiredViewAsType(source, R.id.dan_black, "field 'dan_black'", TextView.class);
    target.dan_red = Utils.findRequiredViewAsType(source, R.id.dan_red, "field 'dan_red'", TextView.class);
    target.duo_black = Utils.findRequiredViewAsType(source, R.id.duo_black, "field 'duo_black'", TextView.class);
    target.duo_red = Utils.findRequiredViewAsType(source, R.id.duo_red, "field 'duo_red'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.all_num = Utils.findRequiredViewAsType(source, R.id.all_num, "field 'all_num'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.re1 = Utils.findRequiredViewAsType(source, R.id.re1, "field 're1'", RelativeLayout.class);
    target.re2 = Utils.findRequiredViewAsType(source, R.id.re2, "field 're2'", RelativeLayout.class);
    target.re3 = Utils.findRequiredViewAsType(source, R.id.re3, "field 're3'", RelativeLayout.class);
    target.re4 = Utils.findRequiredViewAsType(source, R.id.re4, "field 're4'", RelativeLayout.class);
    target.a_info = Utils.findRequiredViewAsType(source, R.id.a_info, "field 'a_info'", TextView.class);
    target.b_info = Utils.findRequiredViewAsType(source, R.id.b_info, "field 'b_info'", TextView.class);
    target.c_info = Utils.findRequiredViewAsType(source, R.id.c_info, "field 'c_info'", TextView.class);
    target.d_info = Utils.findRequiredViewAsType(source, R.id.d_info, "field 'd_info'", TextView.class);
    // Click target only: the activity has no field for tv_fin, so tvFinView is the only reference
    // unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.tv_fin, "method 'OnClickfi'");
    tvFinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickfi();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'OnClickfin'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickfin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fin1, "method 'OnClickfin2'");
    tvFin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickfin2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fin2, "method 'OnClickfin3'");
    tvFin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickfin3();
      }
    });
  }

  /**
   * An overriding unbind must call this one, or the fields and listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    Question2Activity target = this.target;
    // A second call throws instead of returning quietly, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_sure = null;
    target.rlPopupVip = null;
    target.rlPopupVip2 = null;
    target.a_no = null;
    target.b_no = null;
    target.c_no = null;
    target.d_no = null;
    target.a_on = null;
    target.b_on = null;
    target.c_on = null;
    target.d_on = null;
    target.dan_black = null;
    target.dan_red = null;
    target.duo_black = null;
    target.duo_red = null;
    target.tv_num = null;
    target.all_num = null;
    target.tv_info = null;
    target.re1 = null;
    target.re2 = null;
    target.re3 = null;
    target.re4 = null;
    target.a_info = null;
    target.b_info = null;
    target.c_info = null;
    target.d_info = null;

    // Listeners are removed before the references are dropped, because each listener holds the
    // activity. Afterwards, taps on these views no longer reach the activity's handlers.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    rlPopupVipView.setOnClickListener(null);
    rlPopupVipView = null;
    aNoView.setOnClickListener(null);
    aNoView = null;
    bNoView.setOnClickListener(null);
    bNoView = null;
    cNoView.setOnClickListener(null);
    cNoView = null;
    dNoView.setOnClickListener(null);
    dNoView = null;
    tvFinView.setOnClickListener(null);
    tvFinView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tvFin1View.setOnClickListener(null);
    tvFin1View = null;
    tvFin2View.setOnClickListener(null);
    tvFin2View = null;
  }
}
