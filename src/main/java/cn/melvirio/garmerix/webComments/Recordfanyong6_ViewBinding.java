/*
 * Butter Knife binding: the constructor looks up rv_base and refresh_base in the source view and
 * assigns them to Recordfanyong6's mRecyclerView and mRefresh, throwing if either is missing or
 * has the wrong type.
 */
package cn.melvirio.garmerix.webComments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

public class Recordfanyong6_ViewBinding implements Unbinder {
    private Recordfanyong6 target;

    @UiThread
    public Recordfanyong6_ViewBinding(Recordfanyong6 target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_base, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Recordfanyong6 target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is dropped before the fields are nulled, so the binding holds no reference to the
        // fragment afterwards.
        this.target = null;

        target.mRecyclerView = null;
        target.mRefresh = null;
    }
}
