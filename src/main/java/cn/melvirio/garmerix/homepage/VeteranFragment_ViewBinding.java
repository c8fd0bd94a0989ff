/*
 * Connects VeteranFragment to its layout. The constructor looks up the banner, list and refresh
 * views into the fragment's fields and attaches a click listener to each of the eight category
 * views re1 to re8, each calling the matching handler. The eight views are kept so unbind can
 * detach their listeners. unbind clears the fragment's view fields and the listeners, and a second
 * call throws.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class VeteranFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  private VeteranFragment target;

  private View viewRe1;

  private View viewRe2;

  private View viewRe3;

  private View viewRe4;

  private View viewRe5;

  private View viewRe6;

  private View viewRe7;

  private View viewRe8;

  @UiThread
  public VeteranFragment_ViewBinding(final VeteranFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // layout or the view has another type.
    target.banner3 = Utils.findRequiredViewAsType(source, R.id.banner_find, "field 'banner3'", XBanner.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'mRecyclerView3'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.re1, "method 'onClickActivity1'");
    viewRe1 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // processed, so a quick double tap does not open ListActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity1();
      }
    });
    view = Utils.findRequiredView(source, R.id.re2, "method 'onClickBroadcast2'");
    viewRe2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBroadcast2();
      }
    });
    view = Utils.findRequiredView(source, R.id.re3, "method 'onClickActivity3'");
    viewRe3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity3();
      }
    });
    view = Utils.findRequiredView(source, R.id.re4, "method 'onClickBroadcast4'");
    viewRe4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBroadcast4();
      }
    });
    view = Utils.findRequiredView(source, R.id.re5, "method 'onClickActivity5'");
    viewRe5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity5();
      }
    });
    view = Utils.findRequiredView(source, R.id.re6, "method 'onClickBroadcast6'");
    viewRe6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBroadcast6();
      }
    });
    view = Utils.findRequiredView(source, R.id.re7, "method 'onClickActivity7'");
    viewRe7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActivity7();
      }
    });
    view = Utils.findRequiredView(source, R.id.re8, "method 'onClickBroadcast8'");
    viewRe8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBroadcast8();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VeteranFragment target = this.target;
    // target is set to null right after this check, so any second unbind reaches the check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the views once the layout is gone.
    target.banner3 = null;
    target.mRecyclerView3 = null;
    target.refreshLayout = null;

    // Each listener captures the fragment, so removing it stops the views from keeping the
    // fragment reachable.
    viewRe1.setOnClickListener(null);
    viewRe1 = null;
    viewRe2.setOnClickListener(null);
    viewRe2 = null;
    viewRe3.setOnClickListener(null);
    viewRe3 = null;
    viewRe4.setOnClickListener(null);
    viewRe4 = null;
    viewRe5.setOnClickListener(null);
    viewRe5 = null;
    viewRe6.setOnClickListener(null);
    viewRe6 = null;
    viewRe7.setOnClickListener(null);
    viewRe7 = null;
    viewRe8.setOnClickListener(null);
    viewRe8 = null;
  }
}
