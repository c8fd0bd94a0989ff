/*
 * Shows one training-result post by the intent's id: the presenter fetches its details, and each
 * non-null result builds a SkillCourseResultDetailsFragment from the id, the owner's user id and
 * the data, then swaps it into rl_fragment. A custom title row holds two image buttons, one for
 * complaints and one for sharing; both need login, and their dialogs are created on first use and
 * reused. A LoginEvent fetches the details again, which builds a fresh fragment.
 */
package cn.melvirio.garmerix.ui.first.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.bean.SkillCourseResultDetails;
import cn.melvirio.garmerix.dialog.ComplainDialog;
import cn.melvirio.garmerix.dialog.ShareDialog;
import cn.melvirio.garmerix.event.LoginEvent;
import cn.melvirio.garmerix.presenter.SkillCourseResultDetailsPresenter;
import cn.melvirio.garmerix.ui.first.fragment.SkillCourseResultDetailsFragment;
import cn.melvirio.garmerix.view.SkillCourseResultDetailsView;

import com.squareup.otto.Subscribe;

// 动态内文页
public class SkillCourseResultDetailsActivity extends BaseActivity<SkillCourseResultDetailsPresenter> implements SkillCourseResultDetailsView, View.OnClickListener {

    private String id;

    private RelativeLayout rl_title;
    private TextView tv_title;
    /**
     * iv_share is given the complain icon and opens the complaint dialog, while iv_collect is
     * given the share icon and opens the share dialog; the click cases keep these view ids.
     */
    private ImageView iv_share, iv_collect;

    /**
     * Replaced by a new instance on every successful load.
     */
    private SkillCourseResultDetailsFragment fragment;

    private ShareDialog dialogShare;
    private ComplainDialog dialogComplain;

    private SkillCourseResultDetails dataBean;

    @Override
    public void initIntent(Intent intent) {
        id = intent.getStringExtra("id");
        // The fetch and the complaint both need the id, so an empty or missing one closes the
        // screen.
        if (TextUtils.isEmpty(id)) {
            finish();
        }
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_skill_course_result_details);
    }

    @Override
    public void initView() {
        super.initView();
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        AtyUtils.setPaddingTop(mActivity, rl_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("动态内文页");
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setImageResource(R.drawable.ic_complain);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_collect.setImageResource(R.drawable.ic_share);

        iv_share.setOnClickListener(this);
        iv_collect.setOnClickListener(this);
    }

    @Override
    public SkillCourseResultDetailsPresenter initPresenter() {
        return new SkillCourseResultDetailsPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        mPresenter.getSkillCourseResultDetails(id);
    }

    @Override
    public void setSkillCourseResultDetails(SkillCourseResultDetails data) {
        this.dataBean = data;
        if (dataBean != null) {
            // A null result leaves the current fragment in place; otherwise replace drops the
            // previous fragment so only one is shown.
            fragment = new SkillCourseResultDetailsFragment(id, dataBean.xxgfUserId, dataBean);
            mFragmentManager.beginTransaction().replace(R.id.rl_fragment, fragment).commit();
        }
    }


    @Override
    public void onClick(View v) {
        if (isLogin()) {
            switch (v.getId()) {
                case R.id.iv_share:// 举报
                    // Built on the first tap and kept for later taps.
                    if (dialogComplain == null) {
                        dialogComplain = new ComplainDialog(mActivity);
                    }
                    // Reports this post's id, along with the fixed second argument 1.
                    dialogComplain.showComplainDialog(id, 1);
                    break;
                case R.id.iv_collect:// 分享
                    if (dialogShare == null) {
                        dialogShare = new ShareDialog(mActivity);
                    }
                    dialogShare.showDialog();
                    break;
            }
        } else {
            toLoginActivity();
        }
    }

    @Subscribe
    public void updateLoginEvent(LoginEvent event) {
        // Reloads the details after login, which rebuilds the fragment with the new data.
        this.initData();
    }
}
