/*
 * Shows one course fetched by the Intent id: the presenter loads it, and setCourseDetails sets up
 * the video header and the collect icon for every loaded record, then passes the record to a
 * fragment for the body. Both title-bar icons need a login. Collect asks the presenter to flip the
 * saved state, and addCollectSuccess applies the confirmed state and posts a CollectEvent. Share
 * opens a dialog that is reused after its first use. A LoginEvent from the bus triggers a new
 * load.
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
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.base.BaseVideoActivity;
import cn.melvirio.garmerix.bean.CourseDetails;
import cn.melvirio.garmerix.dialog.ShareDialog;
import cn.melvirio.garmerix.event.CollectEvent;
import cn.melvirio.garmerix.event.LoginEvent;
import cn.melvirio.garmerix.presenter.CourseDetailsPresenter;
import cn.melvirio.garmerix.ui.first.fragment.CourseDetailsFragment;
import cn.melvirio.garmerix.view.CourseDetailsView;
import cn.jzvd.JZVideoPlayerStandard;

import com.squareup.otto.Subscribe;

import zm.bus.event.BusProvider;

// 课堂 详情
public class CourseDetailsActivity extends BaseVideoActivity<CourseDetailsPresenter>//
        implements CourseDetailsView, View.OnClickListener {

    private String id;// 详情id
    private RelativeLayout rl_title, rl_video;
    private TextView tv_title;
    private ImageView iv_share, iv_collect;
    private JZVideoPlayerStandard videoPlayer;

    /**
     * Null until a load succeeds; collect taps and addCollectSuccess are ignored while it is null.
     */
    private CourseDetails dataBean;// 详情
    private ShareDialog dialogShare;// 分享
    private CourseDetailsFragment fragment;// 碎片

    @Override
    public void initIntent(Intent intent) {
        id = intent.getStringExtra("id");
        // finish() only schedules the close and the rest of this call still runs.
        if (TextUtils.isEmpty(id)) {
            finish();
        }
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_course_details);
    }

    @Override
    public void initView() {
        super.initView();
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        AtyUtils.setPaddingTop(mActivity, rl_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // The title text and the share icon are left as the layout defines them.
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        // The video area is not hidden here, because setCourseDetails makes it visible for every
        // loaded record.
        rl_video = (RelativeLayout) findViewById(R.id.rl_video);
        videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.videoPlayer);
        iv_collect.setOnClickListener(this);
        iv_share.setOnClickListener(this);
    }

    @Override
    public CourseDetailsPresenter initPresenter() {
        return new CourseDetailsPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        mPresenter.getCourseDetails(id);
    }

    @Override
    public void setCourseDetails(CourseDetails data) {
        dataBean = data;
        if (dataBean != null) {
            // Video setup has no hasVideo check, so every course gets a player. A null cover or
            // URL becomes the text "null" through the empty-string append.
            MyApplication.imageLoader.loadImage(dataBean.getImageCover() + "", videoPlayer.thumbImageView);
            videoPlayer.setUp(initPath(dataBean.videoUrl + ""), 0, "");
            rl_video.setVisibility(View.VISIBLE);
            iv_collect.setImageResource(TextUtils.equals(dataBean.hasCollect, "1") ? //
                    R.drawable.ic_collect_selected : R.drawable.ic_collect_normal);
            // The fragment gets the id, an empty second argument and the whole record; replace
            // swaps out any earlier fragment, so reloads never stack.
            fragment = new CourseDetailsFragment(id, "", dataBean);
            mFragmentManager.beginTransaction().replace(R.id.rl_fragment, fragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // A logged-out tap on either icon only opens the login screen.
        if (isLogin()) {
            switch (v.getId()) {
                case R.id.iv_collect:// 收藏
                    if (dataBean != null) {
                        // Requests the opposite of the current flag: "1" gives false (remove),
                        // anything else gives true (add). The type code 2 is repeated in the
                        // CollectEvent below.
                        mPresenter.addCollect(2, dataBean.id, !TextUtils.equals(dataBean.hasCollect, "1"));
                    }
                    break;
                case R.id.iv_share:// 分享
                    // Created on the first tap and kept for later ones.
                    if (dialogShare == null) {
                        dialogShare = new ShareDialog(mActivity);
                    }
                    // The dialog is shown without any data taken from this course.
                    dialogShare.showDialog();
                    break;
            }
        } else {
            toLoginActivity();
        }
    }

    @Override
    public void addCollectSuccess(String data_id, boolean isAdd) {
        if (dataBean != null) {
            // Posts 1 for an add and 2 for a removal, with the item id and the same type code 2
            // used in onClick.
            BusProvider.getInstance().post(new CollectEvent(isAdd ? 1 : 2, data_id, 2));
            // The flag is updated before the icon is redrawn, so the following tap requests the
            // reverse change.
            dataBean.hasCollect = isAdd ? "1" : "0";
            iv_collect.setImageResource(TextUtils.equals(dataBean.hasCollect, "1") ? //
                    R.drawable.ic_collect_selected : R.drawable.ic_collect_normal);
        }
    }

    /**
     * Runs when the Otto bus delivers a LoginEvent; the reload redraws the header and replaces the
     * fragment once the data arrives.
     */
    @Subscribe
    public void updateLoginEvent(LoginEvent event) {
        // 登录信息发生变化，重新请求数据
        initData();
    }
}
