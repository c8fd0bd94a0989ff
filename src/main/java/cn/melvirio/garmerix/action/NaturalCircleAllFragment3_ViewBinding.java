/*
 * Fills NaturalCircleAllFragment3's refresh layout, recycler view, name and status text, and head
 * image from the fragment's root view. The only constructor takes that root explicitly, and unbind
 * nulls the same five fields.
 */
package cn.melvirio.garmerix.action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class NaturalCircleAllFragment3_ViewBinding implements Unbinder {
  private NaturalCircleAllFragment3 target;

  @UiThread
  public NaturalCircleAllFragment3_ViewBinding(NaturalCircleAllFragment3 target, View source) {
    // The target is kept so that unbind can reach the same fragment's fields later.
    this.target = target;

    // Every view is required: a missing id or a view of another class throws here and names the
    // field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_base, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_dongtai = Utils.findRequiredViewAsType(source, R.id.tv_dongtai, "field 'tv_dongtai'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaturalCircleAllFragment3 target = this.target;
    // Calling unbind a second time throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after they are destroyed; the
    // fragment must not touch them after unbind.
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.tv_name = null;
    target.tv_dongtai = null;
    target.iv_head = null;
  }
}
