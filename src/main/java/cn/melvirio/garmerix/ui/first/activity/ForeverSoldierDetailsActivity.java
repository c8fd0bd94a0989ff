/*
 * Shows one detail record fetched by the Intent id: the presenter loads it, and
 * setForeverSoldierDetails shows the video header only for records flagged as having a video, sets
 * the collect icon and passes the record to a body fragment. The collect and complain icons need a
 * login. Collect asks the presenter to flip the saved state, and addCollectSuccess applies the
 * confirmed state and posts a CollectEvent. A LoginEvent from the bus requests the record again.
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
import cn.melvirio.garmerix.bean.ForeverSoldierDetails;
import cn.melvirio.garmerix.dialog.ComplainDialog;
import cn.melvirio.garmerix.event.CollectEvent;
import cn.melvirio.garmerix.event.LoginEvent;
import cn.melvirio.garmerix.presenter.ForeverSoldierDetailsPresenter;
import cn.melvirio.garmerix.ui.first.fragment.ForeverSoldierDetailsFragment;
import cn.melvirio.garmerix.view.ForeverSoldierDetailsView;
import cn.jzvd.JZVideoPlayerStandard;

import com.squareup.otto.Subscribe;

import zm.bus.event.BusProvider;

// 不朽丰碑 详情
public class ForeverSoldierDetailsActivity extends BaseVideoActivity<ForeverSoldierDetailsPresenter>//
        implements ForeverSoldierDetailsView, View.OnClickListener {

    private String id;// 详情id
    private RelativeLayout rl_title, rl_video;
    private TextView tv_title;
    private ImageView iv_share, iv_collect;
    private JZVideoPlayerStandard videoPlayer;

    /**
     * Null until a load succeeds; collect taps and addCollectSuccess do nothing while it is null.
     */
    private ForeverSoldierDetails dataBean;// 详情
    private ComplainDialog dialogComplain;// 举报
    private ForeverSoldierDetailsFragment fragment;// 碎片

    @Override
    public void initIntent(Intent intent) {
        id = intent.getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            // finish() only schedules the close, so the rest of this call still runs.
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
        tv_title.setText("详情");
        iv_share = (ImageView) findViewById(R.id.iv_share);
        // The share-position icon is repurposed as the complain button; onClick routes
        // R.id.iv_share to the complain dialog.
        iv_share.setImageResource(R.drawable.ic_complain);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        rl_video = (RelativeLayout) findViewById(R.id.rl_video);
        // Hidden by default so records without a video show no player area.
        rl_video.setVisibility(View.GONE);
        videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.videoPlayer);
        iv_collect.setOnClickListener(this);
        iv_share.setOnClickListener(this);
    }

    @Override
    public ForeverSoldierDetailsPresenter initPresenter() {
        return new ForeverSoldierDetailsPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        mPresenter.getForeverSoldierDetails(id);
    }

    @Override
    public void setForeverSoldierDetails(ForeverSoldierDetails data) {
        dataBean = data;
        if (dataBean != null) {
            // Only the exact text "1" counts as having a video; null or any other value keeps the
            // area hidden.
            if (TextUtils.equals(dataBean.hasVideo, "1")) {// 视频
                // A null cover or URL becomes the text "null" through the empty-string append
                // rather than a null argument.
                MyApplication.imageLoader.loadImage(dataBean.videoImg + "", videoPlayer.thumbImageView);
                videoPlayer.setUp(initPath(dataBean.videoUrl + ""), 0, "");
                rl_video.setVisibility(View.VISIBLE);
            }
            iv_collect.setImageResource(TextUtils.equals(dataBean.hasCollect, "1") ? //
                    R.drawable.ic_collect_selected : R.drawable.ic_collect_normal);
            // The fragment receives the id, the record's xxgfUserId and the record itself; replace
            // discards any previous fragment, so a reload leaves one.
            fragment = new ForeverSoldierDetailsFragment(id, dataBean.xxgfUserId, dataBean);
            mFragmentManager.beginTransaction().replace(R.id.rl_fragment, fragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Without a login, either tap only opens the login screen.
        if (isLogin()) {
            switch (v.getId()) {
                case R.id.iv_collect:// 收藏
                    if (dataBean != null) {
                        // Asks for the reverse of the stored flag: "1" gives false (remove), while
                        // "0" or null gives true (add). Type code 6 must match the CollectEvent in
                        // addCollectSuccess.
                        mPresenter.addCollect(6, dataBean.id, !TextUtils.equals(dataBean.hasCollect, "1"));
                    }
                    break;
                case R.id.iv_share:// 举报
                    // Created lazily and reused afterwards.
                    if (dialogComplain == null) {
                        dialogComplain = new ComplainDialog(mActivity);
                    }
                    // Reports against the Intent id with category code 2.
                    dialogComplain.showComplainDialog(id, 2);
                    break;
            }
        } else {
            toLoginActivity();
        }
    }

    @Override
    public void addCollectSuccess(String data_id, boolean isAdd) {
        if (dataBean != null) {
            // Posts 1 for an add and 2 for a removal, plus the item id and the type code 6 used in
            // onClick.
            BusProvider.getInstance().post(new CollectEvent(isAdd ? 1 : 2, data_id, 6));
            // The local flag is set before redrawing, so the next tap requests the opposite
            // change.
            dataBean.hasCollect = isAdd ? "1" : "0";
            iv_collect.setImageResource(TextUtils.equals(dataBean.hasCollect, "1") ? //
                    R.drawable.ic_collect_selected : R.drawable.ic_collect_normal);
        }
    }

    /**
     * Called when the Otto bus delivers a LoginEvent; the reload refreshes the icon, the video
     * area and the fragment when the data returns.
     */
    @Subscribe
    public void updateLoginEvent(LoginEvent event) {
        // 登录信息发生变化，重新请求数据
        initData();
    }
}
