/*
 * Connects a MeansActivity to its layout. It binds the back button's click to OnClick, the list,
 * the refresh layout and the title, and unbind undoes all of this, throwing if called twice. The
 * one-argument constructor searches the activity's decor view, so it works only after the content
 * view is set.
 */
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

public class MeansActivity_ViewBinding implements Unbinder {
  private MeansActivity target;

  private View ivBackView;

  @UiThread
  public MeansActivity_ViewBinding(MeansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeansActivity_ViewBinding(final MeansActivity target, View source) {
    this.target = target;

    // Back button; the quoted text names the method in the error if the id is absent.
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    // Debounced, so a quick double tap on back calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    // Here the fields come from the ids recycle and refresh, not ids named after the fields; a
    // missing id or wrong type throws with the field named.
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView3'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeansActivity target = this.target;
    // target is nulled first, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView3 = null;
    target.refreshLayout = null;
    target.tv_title = null;

    // The listener is removed because it holds the activity through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
