/*
 * Butter Knife binding: the constructor assigns rv_base and refresh_base from the source view to
 * Recordfanyong's mRecyclerView and mRefresh, throwing if either is missing or has the wrong type.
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

public class Recordfanyong_ViewBinding implements Unbinder {
    private Recordfanyong target;

    @UiThread
    public Recordfanyong_ViewBinding(Recordfanyong target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_base, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Recordfanyong target = this.target;
        // Calling unbind twice is refused with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before its view fields are nulled.
        this.target = null;

        target.mRecyclerView = null;
        target.mRefresh = null;
    }
}
