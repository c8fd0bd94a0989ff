// Butter Knife binding, written by hand as its processor would: no annotation processor runs in this build.
package cn.melvirio.garmerix.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list, title and refresh layout of a MineMoreActivity, and routes the rl_back view's
 * clicks to its OnClick. It keeps that view so unbind can detach the listener.
 */
public class MineMoreActivity_ViewBinding implements Unbinder {
  private MineMoreActivity target;

  private View viewRlBack;

  @UiThread
  public MineMoreActivity_ViewBinding(MineMoreActivity target) {
    // For an activity, the root searched is the window's decor view, so this must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMoreActivity_ViewBinding(final MineMoreActivity target, View source) {
    this.target = target;

    View view;
    // The list and refresh fields come from the ids recycle and refresh. A missing id or wrong
    // type throws, with the quoted field name in the error.
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView3'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnClick'");
    viewRlBack = view;
    // The debouncing listener drops repeat clicks until the main thread has handled the first, so
    // a double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMoreActivity target = this.target;
    // Nulled first, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView3 = null;
    target.tv_title = null;
    target.refreshLayout = null;

    // Detaching the listener drops rl_back's hold on the activity through target.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
