/*
 * Binds SerachList5Activity's title, list and refresh fields from a source view and wires the back
 * button to OnClickFinish. unbind clears everything again and may run only once.
 */
package cn.melvirio.garmerix.webComments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

/**
 * Wires the bound views and the back button into SerachList5Activity.
 */
public class SerachList5Activity_ViewBinding implements Unbinder {
  private SerachList5Activity target;

  private View ivBackView;

  @UiThread
  public SerachList5Activity_ViewBinding(SerachList5Activity target) {
    // With no source view given, views are looked up from the window's decor view, which holds the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SerachList5Activity_ViewBinding(final SerachList5Activity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, naming the field
    // in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.swip, "field 'mRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClickFinish'");
    ivBackView = view;
    // Debouncing drops a second tap that comes too soon after the first, so finish is not called
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SerachList5Activity target = this.target;
    // A second unbind fails because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mRecyclerView = null;
    target.mRefresh = null;

    // The listener is removed so that the back button no longer holds the activity through the
    // listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
