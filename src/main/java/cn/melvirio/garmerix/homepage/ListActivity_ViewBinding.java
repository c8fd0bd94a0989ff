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
 * Binds the list, refresh layout and toolbar title of a ListActivity, and routes the toolbar back
 * button to its OnClick. It keeps the button so unbind can detach the listener.
 */
public class ListActivity_ViewBinding implements Unbinder {
  private ListActivity target;

  private View viewIvToolbarBack;

  @UiThread
  public ListActivity_ViewBinding(ListActivity target) {
    // For an activity, the root searched is the window's decor view, so every view in the content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListActivity_ViewBinding(final ListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'mRecyclerView3'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    // Looked up without a cast, since it only gets a click listener; the quoted text names the
    // method in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'OnClick'");
    viewIvToolbarBack = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the first,
    // so a fast double tap calls OnClick once.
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
    ListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so calling unbind a second time throws.
    this.target = null;

    target.mRecyclerView3 = null;
    target.refreshLayout = null;
    target.tv_toolbar_title = null;

    // Detaching the listener drops the button's hold on the activity through target.
    viewIvToolbarBack.setOnClickListener(null);
    viewIvToolbarBack = null;
  }
}
