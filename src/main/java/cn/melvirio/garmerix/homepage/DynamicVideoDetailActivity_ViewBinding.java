/*
 * Binds the video detail screen's views and click handlers into a DynamicVideoDetailActivity using
 * ButterKnife's helper calls, and undoes that binding on request. The constructor runs once and
 * works top to bottom. It looks up each view id under a root view, casts it to the declared type,
 * stores it in the activity's field and, for clickable views, attaches a listener that calls an
 * activity method. unbind reverses this: it clears every field it set and detaches every listener.
 * It may be called only once per binding.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Pairs one activity with its views for the binding's lifetime; the activity's fields stay valid
 * only between construction and unbind.
 */
public class DynamicVideoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; its null state is how unbind knows the bindings
     * were already cleared.
     */
    private DynamicVideoDetailActivity target;

    /**
     * Each of these ten fields keeps a view that got a click listener, so unbind can detach it
     * later; iv_error and ib_back are kept only here because the activity has no fields for them.
     */
    private View item2View;
    private View imagePlayView;
    private View menuItemView;
    private View tvTextView;
    private View ibPinlunView;
    private View cbShoucView;
    private View cbPraiseView;
    private View rbShareView;
    private View ivErrorView;
    private View ibBackView;

    /**
     * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
     * window.
     */
    @UiThread
    public DynamicVideoDetailActivity_ViewBinding(DynamicVideoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicVideoDetailActivity_ViewBinding(final DynamicVideoDetailActivity target, View source) {
        this.target = target;

        View view;
        // item2 is both stored in a field and wired to OnClickad, so it is looked up once and then
        // cast and reused for the listener.
        view = Utils.findRequiredView(source, R.id.item2, "field 'item2' and method 'OnClickad'");
        target.item2 = Utils.castView(view, R.id.item2, "field 'item2'", ConstraintLayout.class);
        item2View = view;
        // DebouncingOnClickListener ignores further clicks on bound views until the main thread
        // runs again, so a quick double tap calls OnClickad once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickad();
            }
        });
        // Views that need no listener use findRequiredViewAsType, which does the lookup and the
        // cast in one call.
        target.bot_time = Utils.findRequiredViewAsType(source, R.id.bot_time, "field 'bot_time'", TextView.class);
        target.videoPlayer2 = Utils.findRequiredViewAsType(source, R.id.videoPlayer2, "field 'videoPlayer2'", RoundedImageView.class);
        target.tv_news_title = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tv_news_title'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recycle, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.image_play, "field 'image_play' and method 'OnClick'");
        target.image_play = Utils.castView(view, R.id.image_play, "field 'image_play'", ImageView.class);
        imagePlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });
        // The description names only the field, yet a click listener is still attached and calls
        // onClickShare2.
        view = Utils.findRequiredView(source, R.id.menu_item, "field 'menu_item'");
        target.menu_item = Utils.castView(view, R.id.menu_item, "field 'menu_item'", ImageView.class);
        menuItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare2();
            }
        });
        // The cast fails unless the layout's view really is a LandLayoutVideo; the same holds for
        // web and CustomWebView below.
        target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.video_natural_item, "field 'detailPlayer'", LandLayoutVideo.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", CustomWebView.class);
        view = Utils.findRequiredView(source, R.id.tv_text, "field 'tv_text' and method 'onClickLeaveMessage'");
        target.tv_text = Utils.castView(view, R.id.tv_text, "field 'tv_text'", TextView.class);
        tvTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLeaveMessage();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_pinlun, "field 'ib_pinlun' and method 'onClickLeaveMsg'");
        target.ib_pinlun = Utils.castView(view, R.id.ib_pinlun, "field 'ib_pinlun'", ImageButton.class);
        ibPinlunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLeaveMsg();
            }
        });
        // A CheckBox toggles its checked state before its click listener runs, so onClickLeavesc
        // already sees the new state.
        view = Utils.findRequiredView(source, R.id.cb_shouc, "field 'cb_shouc' and method 'onClickLeavesc'");
        target.cb_shouc = Utils.castView(view, R.id.cb_shouc, "field 'cb_shouc'", CheckBox.class);
        cbShoucView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLeavesc();
            }
        });
        // As with cb_shouc, cb_praise has flipped its checked state by the time onClickLeavezan is
        // called.
        view = Utils.findRequiredView(source, R.id.cb_praise, "field 'cb_praise' and method 'onClickLeavezan'");
        target.cb_praise = Utils.castView(view, R.id.cb_praise, "field 'cb_praise'", CheckBox.class);
        cbPraiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLeavezan();
            }
        });
        // As with menu_item, the description omits the method, but clicks still go to onClickShare.
        view = Utils.findRequiredView(source, R.id.rb_share, "field 'rb_share'");
        target.rb_share = Utils.castView(view, R.id.rb_share, "field 'rb_share'", RadioButton.class);
        rbShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
        target.pageViews = Utils.findRequiredViewAsType(source, R.id.pageViews, "field 'pageViews'", TextView.class);
        target.tv_pl = Utils.findRequiredViewAsType(source, R.id.tv_pl, "field 'tv_pl'", TextView.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        // iv_error is bound for its click only, with no activity field, and goes to OnClickfin.
        view = Utils.findRequiredView(source, R.id.iv_error, "method 'OnClickfin'");
        ivErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickfin();
            }
        });
        // ib_back calls OnClickFin with a capital F, a different activity method from the
        // OnClickfin that iv_error calls.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'OnClickFin'");
        ibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickFin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is nulled before any other work, so a second call fails at the check instead
        // of clearing fields twice.
        DynamicVideoDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbind.
        target.item2 = null;
        target.bot_time = null;
        target.videoPlayer2 = null;
        target.tv_news_title = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.image_play = null;
        target.menu_item = null;
        target.detailPlayer = null;
        target.tv_title = null;
        target.tv_time = null;
        target.web = null;
        target.tv_text = null;
        target.ib_pinlun = null;
        target.cb_shouc = null;
        target.cb_praise = null;
        target.rb_share = null;
        target.pageViews = null;
        target.tv_pl = null;
        target.scroll = null;

        // Each anonymous listener captures target, so detaching them cuts the views' path back to
        // the activity; after this, clicks reach no handler.
        item2View.setOnClickListener(null);
        item2View = null;
        imagePlayView.setOnClickListener(null);
        imagePlayView = null;
        menuItemView.setOnClickListener(null);
        menuItemView = null;
        tvTextView.setOnClickListener(null);
        tvTextView = null;
        ibPinlunView.setOnClickListener(null);
        ibPinlunView = null;
        cbShoucView.setOnClickListener(null);
        cbShoucView = null;
        cbPraiseView.setOnClickListener(null);
        cbPraiseView = null;
        rbShareView.setOnClickListener(null);
        rbShareView = null;
        ivErrorView.setOnClickListener(null);
        ivErrorView = null;
        ibBackView.setOnClickListener(null);
        ibBackView = null;
    }
}
