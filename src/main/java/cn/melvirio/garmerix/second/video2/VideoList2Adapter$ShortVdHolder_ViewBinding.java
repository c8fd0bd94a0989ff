/*
 * Looks up each row view of a VideoList2Adapter.ShortVdHolder by resource id in the inflated row,
 * assigns it to the matching holder field, and clears those fields again on unbind. The holder's
 * constructor calls ButterKnife.bind, which creates this object. After that, unbind may run only
 * once, because a second call throws.
 */
package cn.melvirio.garmerix.second.video2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.view.ImageViewPlus;

public class VideoList2Adapter$ShortVdHolder_ViewBinding implements Unbinder {
  private VideoList2Adapter.ShortVdHolder target;

  @UiThread
  public VideoList2Adapter$ShortVdHolder_ViewBinding(VideoList2Adapter.ShortVdHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has a
    // different type. Two fields differ from their ids: flContentItem comes from ll_main and
    // isPhoto1Civ from iv_logo.
    target.flContentItem = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'flContentItem'", FrameLayout.class);
    target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
    target.tv_video_name = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tv_video_name'", TextView.class);
    target.tv_video_num = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tv_video_num'", TextView.class);
    target.tv_go_html = Utils.findRequiredViewAsType(source, R.id.tv_go_html, "field 'tv_go_html'", TextView.class);
    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    target.tv_video_zan = Utils.findRequiredViewAsType(source, R.id.tv_video_zan, "field 'tv_video_zan'", CheckBox.class);
    target.isPhoto1Civ = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'isPhoto1Civ'", ImageViewPlus.class);
    target.tv_video_comment = Utils.findRequiredViewAsType(source, R.id.tv_video_comment, "field 'tv_video_comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoList2Adapter.ShortVdHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views.
    target.flContentItem = null;
    target.tv_video_time = null;
    target.tv_video_name = null;
    target.tv_video_num = null;
    target.tv_go_html = null;
    target.tv_video_title = null;
    target.tv_video_zan = null;
    target.isPhoto1Civ = null;
    target.tv_video_comment = null;
  }
}
