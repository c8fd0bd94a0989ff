/*
 * Binds the views of MineInformationActivity's layout into the activity's fields and wires its
 * click handlers under ButterKnife's Unbinder contract. The constructor looks up each required
 * view in the source view and casts it to the declared widget type. For each clickable view it
 * keeps the view in a private field and installs a debouncing listener that calls a method on the
 * activity. unbind reverses all of this: it clears the activity's fields, detaches every stored
 * listener and drops the stored views, and may run only once.
 */
package cn.melvirio.garmerix.action;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvirio.garmerix.R;

public class MineInformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MineInformationActivity target;

  /**
   * Each of these view fields holds a clicked view only so unbind can remove its listener; all are
   * set in the constructor and nulled in unbind.
   */
  private View view2131362288;

  private View view2131362290;

  private View view2131362333;

  private View view2131362744;

  private View view2131362629;

  private View view2131363399;

  private View view2131362649;

  private View view2131362742;

  @UiThread
  public MineInformationActivity_ViewBinding(MineInformationActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInformationActivity_ViewBinding(final MineInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent from source, and findRequiredViewAsType also fails when the found view is not of the
    // given class.
    target.rl_ans = Utils.findRequiredViewAsType(source, R.id.rl_ans, "field 'rl_ans'", RelativeLayout.class);
    target.iv_info_head2 = Utils.findRequiredViewAsType(source, R.id.iv_info_head2, "field 'iv_info_head2'", ImageView.class);
    target.tv_info_sex = Utils.findRequiredViewAsType(source, R.id.tv_info_sex, "field 'tv_info_sex'", TextView.class);
    target.et_info_nickname = Utils.findRequiredViewAsType(source, R.id.et_info_nickname, "field 'et_info_nickname'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, then
    // kept so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.iv_info_head, "field 'iv_info_head' and method 'onClickHead'");
    target.iv_info_head = Utils.castView(view, R.id.iv_info_head, "field 'iv_info_head'", ImageView.class);
    view2131362288 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched
    // on the main thread, so a rapid double tap calls onClickHead once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info_head3, "field 'iv_info_head3' and method 'onClickde'");
    target.iv_info_head3 = Utils.castView(view, R.id.iv_info_head3, "field 'iv_info_head3'", ImageView.class);
    view2131362290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickde();
      }
    });
    // Field names and ids differ here: mEtName gets et_info_mobile, and the lines below give
    // mTvSex, mTvBirthday and mEtMobile other ids. The layout ids, not the field names, decide
    // which view each field holds.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_info_mobile, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'iv_toolbar_back' and method 'OnClickfin'");
    target.iv_toolbar_back = Utils.castView(view, R.id.iv_toolbar_back, "field 'iv_toolbar_back'", ImageView.class);
    view2131362333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickfin();
      }
    });
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.et_info_email, "field 'mTvSex'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_info_address, "field 'mTvBirthday'", TextView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'mEtMobile'", TextView.class);
    target.et_danwei = Utils.findRequiredViewAsType(source, R.id.et_danwei, "field 'et_danwei'", EditText.class);
    target.tv_ans = Utils.findRequiredViewAsType(source, R.id.tv_ans, "field 'tv_ans'", TextView.class);
    target.tv_ans_info = Utils.findRequiredViewAsType(source, R.id.tv_ans_info, "field 'tv_ans_info'", TextView.class);
    // Views bound only for a click handler get no activity field, so the stored reference is the
    // only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.rl_info_sex, "method 'OnClick'");
    view2131362744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_area, "method 'OnClickarea'");
    view2131362629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickarea();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickSave'");
    view2131363399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_sex, "method 'onClickSex'");
    view2131362649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_address, "method 'onClickBirthday'");
    view2131362742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBirthday();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInformationActivity target = this.target;
    // target is cleared before anything else, so any later call trips this check instead of
    // touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references into the view hierarchy.
    target.rl_ans = null;
    target.iv_info_head2 = null;
    target.tv_info_sex = null;
    target.et_info_nickname = null;
    target.iv_info_head = null;
    target.iv_info_head3 = null;
    target.mEtName = null;
    target.iv_toolbar_back = null;
    target.mTvSex = null;
    target.mTvBirthday = null;
    target.mEtMobile = null;
    target.et_danwei = null;
    target.tv_ans = null;
    target.tv_ans_info = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener, which holds the target.
    view2131362288.setOnClickListener(null);
    view2131362288 = null;
    view2131362290.setOnClickListener(null);
    view2131362290 = null;
    view2131362333.setOnClickListener(null);
    view2131362333 = null;
    view2131362744.setOnClickListener(null);
    view2131362744 = null;
    view2131362629.setOnClickListener(null);
    view2131362629 = null;
    view2131363399.setOnClickListener(null);
    view2131363399 = null;
    view2131362649.setOnClickListener(null);
    view2131362649 = null;
    view2131362742.setOnClickListener(null);
    view2131362742 = null;
  }
}
