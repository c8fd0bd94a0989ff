/*
 * Binds VideoDetailActivity's views and click handlers. The constructor finds each required view
 * by id under a root view, casts it into the activity's field and, for clickable views, installs a
 * DebouncingOnClickListener that forwards the click to an activity method. It keeps its own
 * reference to every view that has a listener so unbind can detach them. unbind nulls the
 * activity's view fields, removes the listeners and clears the target, so it may run only once per
 * binding; a second call throws IllegalStateException.
 */
package cn.melvirio.garmerix.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind treats null as already unbound and throws.
   */
  private VideoDetailActivity target;

  /**
   * This and the other View fields exist only so that unbind can remove the click listeners they
   * carry.
   */
  private View imagePlayView;

  private View menuItemView;

  private View tvTextView;

  private View ibPinlunView;

  private View cbShouc;

  private View cbPraiseView;

  private View rbShareView;

  private View cbFollowView;

  /**
   * The back button has no field in the activity, so this is the only reference to it.
   */
  private View ibBackView;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not a RecyclerView; the
    // quoted description is used in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description names both the field and the method, so a lookup failure says which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.image_play, "field 'image_play' and method 'OnClick'");
    target.image_play = Utils.castView(view, R.id.image_play, "field 'image_play'", ImageView.class);
    imagePlayView = view;
    // The debouncing listener drops rapid repeat clicks, so OnClick runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    // The menu_item click goes to onClickShare2, which the lookup description does not name.
    view = Utils.findRequiredView(source, R.id.menu_item, "field 'menu_item'");
    target.menu_item = Utils.castView(view, R.id.menu_item, "field 'menu_item'", ImageView.class);
    menuItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare2();
      }
    });
    // The player view is cast to LandLayoutVideo, so the layout must place that type at
    // video_natural_item.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.video_natural_item, "field 'detailPlayer'", LandLayoutVideo.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The web field must be a CustomWebView in the layout, or the cast fails during binding.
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
    // The favourite checkbox's click goes to onClickLeavesc. The listener is stored in cbShouc so
    // unbind can remove it.
    view = Utils.findRequiredView(source, R.id.cb_shouc, "field 'cb_shouc' and method 'onClickLeavesc'");
    target.cb_shouc = Utils.castView(view, R.id.cb_shouc, "field 'cb_shouc'", CheckBox.class);
    cbShouc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeavesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_praise, "field 'cb_praise' and method 'onClickLeavezan'");
    target.cb_praise = Utils.castView(view, R.id.cb_praise, "field 'cb_praise'", CheckBox.class);
    cbPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeavezan();
      }
    });
    // The share button's click goes to onClickShare.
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
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    target.head_image = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'head_image'", CircleImageView.class);
    target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", TextView.class);
    // The follow checkbox forwards clicks to OnClickfo.
    view = Utils.findRequiredView(source, R.id.cb_follow, "field 'cb_follow' and method 'OnClickfo'");
    target.cb_follow = Utils.castView(view, R.id.cb_follow, "field 'cb_follow'", CheckBox.class);
    cbFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickfo();
      }
    });
    // Only the click handler is bound here; the view is not cast or stored on the activity.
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
    // Copies target to a local first, so the field can be cleared before the activity's fields are
    // nulled.
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to the bound views.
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
    target.tv_top = null;
    target.head_image = null;
    target.iv_name = null;
    target.cb_follow = null;

    // Removing each listener breaks the link from the view back to the activity captured in the
    // anonymous listener.
    imagePlayView.setOnClickListener(null);
    imagePlayView = null;
    menuItemView.setOnClickListener(null);
    menuItemView = null;
    tvTextView.setOnClickListener(null);
    tvTextView = null;
    ibPinlunView.setOnClickListener(null);
    ibPinlunView = null;
    cbShouc.setOnClickListener(null);
    cbShouc = null;
    cbPraiseView.setOnClickListener(null);
    cbPraiseView = null;
    rbShareView.setOnClickListener(null);
    rbShareView = null;
    cbFollowView.setOnClickListener(null);
    cbFollowView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
