/*
 * Connects a QuestionActivity to its layout. The constructor finds each view by id in the order
 * written, stores it in the activity's fields and attaches click listeners to nine of them that
 * call the activity's handler methods; unbind clears the fields and detaches those listeners. A
 * missing id or wrong view type throws an IllegalStateException, and fields assigned before the
 * failing lookup stay set because nothing is rolled back. Here tv_sure is only a click source, and
 * field li is filled from id re.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

public class QuestionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private QuestionActivity target;

  /**
   * Same objects as those given listeners below. tv_sure and ib_back are held only here, since the
   * activity has no fields for them.
   */
  private View rlPopupVipView;
  private View tvNextView;
  private View aNoView;
  private View bNoView;
  private View cNoView;
  private View dNoView;
  private View reInfoView;
  private View tvSureView;
  private View ibBackView;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // Uses the decor view as the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All ids below must be found under source. Must be called on the main thread.
   */
  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a failure message shows what
    // depends on rlPopupVip. castView then returns the same view typed as RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlPopupVip, "field 'rlPopupVip' and method 'OnClickpop'");
    target.rlPopupVip = Utils.castView(view, R.id.rlPopupVip, "field 'rlPopupVip'", RelativeLayout.class);
    rlPopupVipView = view;
    // The listener ignores a click that arrives before the main thread has run the re-enable step
    // posted by an earlier debounced click. The captured target stays reachable from the view
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickpop();
      }
    });
    // Display-only field with no listener, so unbind just nulls it.
    target.bot_ans = Utils.findRequiredViewAsType(source, R.id.bot_ans, "field 'bot_ans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'OnClicknext'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicknext();
      }
    });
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
    // Plain typed lookups; each one throws if its id is missing or its view is not the stated
    // class.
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
    // re_info is both a RelativeLayout field and a click target, so it is stored in both
    // target.re_info and reInfoView.
    view = Utils.findRequiredView(source, R.id.re_info, "field 're_info' and method 'OnClickinfo'");
    target.re_info = Utils.castView(view, R.id.re_info, "field 're_info'", RelativeLayout.class);
    reInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickinfo();
      }
    });
    target.tv_ans = Utils.findRequiredViewAsType(source, R.id.tv_ans, "field 'tv_ans'", TextView.class);
    target.re_ans = Utils.findRequiredViewAsType(source, R.id.re_ans, "field 're_ans'", RelativeLayout.class);
    target.tv_bot_info = Utils.findRequiredViewAsType(source, R.id.tv_bot_info, "field 'tv_bot_info'", TextView.class);
    // The field and id names differ: li receives the RelativeLayout whose id is re.
    target.li = Utils.findRequiredViewAsType(source, R.id.re, "field 'li'", RelativeLayout.class);
    // sc must be a ScrollView in the layout, or the type check throws.
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    // Unlike the other binding class, tv_sure here has no activity field. A click on it calls
    // OnClickpopfin, and only tvSureView keeps the reference.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'OnClickpopfin'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickpopfin();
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
  }

  /**
   * An overriding unbind must call this one, or the activity's fields and the listeners remain.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    // Throws on a second call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor assigned, including li and sc, so the activity
    // holds no views after unbinding.
    target.rlPopupVip = null;
    target.bot_ans = null;
    target.tv_next = null;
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
    target.re_info = null;
    target.tv_ans = null;
    target.re_ans = null;
    target.tv_bot_info = null;
    target.li = null;
    target.sc = null;

    // Each listener holds the activity, so detaching them before dropping the references stops the
    // views from keeping it reachable. Clicks no longer reach the handlers afterwards.
    rlPopupVipView.setOnClickListener(null);
    rlPopupVipView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    aNoView.setOnClickListener(null);
    aNoView = null;
    bNoView.setOnClickListener(null);
    bNoView = null;
    cNoView.setOnClickListener(null);
    cNoView = null;
    dNoView.setOnClickListener(null);
    dNoView = null;
    reInfoView.setOnClickListener(null);
    reInfoView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
