/*
 * Binds the views of the attention fragment's layout to fields of a MyAttentionFragment and sends
 * taps on three of them to its handler methods. The constructor looks up each view by id under the
 * given root and stores it on the target. The three clickable views are also kept here, because
 * unbind must still reach them to remove their listeners after the target's fields are cleared.
 * Construction needs an inflated layout on the UI thread, and unbind may run only once per
 * binding.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAttentionFragment_ViewBinding implements Unbinder {
    private MyAttentionFragment target;

    private View ivDelView;
    private View ivMoreView;
    private View tvMoreView;

    @UiThread
    public MyAttentionFragment_ViewBinding(final MyAttentionFragment target, View source) {
        this.target = target;

        target.guanggao = Utils.findRequiredViewAsType(source, R.id.guanggao, "field 'guanggao'", RelativeLayout.class);
        target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", RoundedImageView.class);
        // One lookup serves both the iv_del field and its click handler. The description string
        // only appears in the error raised when the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'OnClickAdfin'");
        target.iv_del = Utils.castView(view, R.id.iv_del, "field 'iv_del'", ImageView.class);
        // Held here as well so that unbind can still reach the view to detach its listener.
        ivDelView = view;
        // The debouncing listener drops taps that arrive in quick succession, so OnClickAdfin runs
        // once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickAdfin();
            }
        });
        target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'mRecyclerView3'", RecyclerView.class);
        // rl_follow_no_user and rl_follow_user are checked as RecyclerView, so the layout must
        // declare them with that type or binding fails at this point.
        target.rl_follow_no_user = Utils.findRequiredViewAsType(source, R.id.rl_follow_no_user, "field 'rl_follow_no_user'", RecyclerView.class);
        target.rl_follow_user = Utils.findRequiredViewAsType(source, R.id.rl_follow_user, "field 'rl_follow_user'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.re_noatt = Utils.findRequiredViewAsType(source, R.id.re_noatt, "field 're_noatt'", LinearLayout.class);
        target.re_att = Utils.findRequiredViewAsType(source, R.id.re_att, "field 're_att'", LinearLayout.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        // iv_more and tv_more get only click bindings, with no matching field on the target.
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'OnClickmore'");
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickmore();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'OnClick'");
        tvMoreView = view;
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
        MyAttentionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw instead of clearing the fields
        // again.
        this.target = null;

        target.guanggao = null;
        target.iv_ad = null;
        target.iv_del = null;
        target.mRecyclerView3 = null;
        target.rl_follow_no_user = null;
        target.rl_follow_user = null;
        target.refreshLayout = null;
        target.re_noatt = null;
        target.re_att = null;
        target.tv_hint = null;

        // Removing the listeners drops the anonymous handlers, which hold the captured target, so
        // the fragment can no longer be reached through these views.
        ivDelView.setOnClickListener(null);
        ivDelView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
    }
}
