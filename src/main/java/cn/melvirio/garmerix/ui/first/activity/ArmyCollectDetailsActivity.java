/*
 * Shows one detail record fetched by the id from the launching Intent: the presenter loads it, and
 * setArmyCollectDetails fills the video header and the collect icon and hands the record to a
 * fragment that renders the body. Taps on the two title-bar icons need a login. The collect icon
 * asks the presenter to flip the saved state, and addCollectSuccess then applies the confirmed
 * state locally and posts a CollectEvent. A LoginEvent from the bus triggers a fresh load with the
 * new login state.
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
import cn.melvirio.garmerix.bean.ArmyCollectDetails;
import cn.melvirio.garmerix.dialog.ComplainDialog;
import cn.melvirio.garmerix.event.CollectEvent;
import cn.melvirio.garmerix.event.LoginEvent;
import cn.melvirio.garmerix.presenter.ArmyCollectDetailsPresenter;
import cn.melvirio.garmerix.ui.first.fragment.ArmyCollectDetailsFragment;
import cn.melvirio.garmerix.view.ArmyCollectDetailsView;
import cn.jzvd.JZVideoPlayerStandard;

import com.squareup.otto.Subscribe;

import zm.bus.event.BusProvider;

// 拥军爱民 详情
public class ArmyCollectDetailsActivity extends BaseVideoActivity<ArmyCollectDetailsPresenter>//
        implements ArmyCollectDetailsView, View.OnClickListener {

    private String id;// 详情id
    private RelativeLayout rl_title, rl_video;
    private TextView tv_title;
    private ImageView iv_share, iv_collect;
    private JZVideoPlayerStandard videoPlayer;

    /**
     * Null until a load succeeds; while it is null, collect taps and addCollectSuccess change
     * nothing.
     */
    private ArmyCollectDetails dataBean;// 详情
    private ComplainDialog dialogComplain;// 举报
    private ArmyCollectDetailsFragment fragment;// 碎片

    @Override
    public void initIntent(Intent intent) {
        id = intent.getStringExtra("id");
        // finish() only schedules the close and does not stop the rest of this call.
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
        tv_title.setText("详情");
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setImageResource(R.drawable.ic_complain);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        rl_video = (RelativeLayout) findViewById(R.id.rl_video);
        // The video area starts hidden and is shown only when the loaded record says it has a
        // video.
        rl_video.setVisibility(View.GONE);
        videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.videoPlayer);
        iv_collect.setOnClickListener(this);
        iv_share.setOnClickListener(this);
    }

    @Override
    public ArmyCollectDetailsPresenter initPresenter() {
        return new ArmyCollectDetailsPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        mPresenter.getArmyCollectDetails(id);
    }

    @Override
    public void setArmyCollectDetails(ArmyCollectDetails data) {
        dataBean = data;
        if (dataBean != null) {
            // hasVideo is compared as text; only the exact string "1" shows the player, and null
            // or any other value keeps the area hidden.
            if (TextUtils.equals(dataBean.hasVideo, "1")) {// 视频
                // Appending an empty string turns a null field into the text "null" instead of
                // passing null on.
                MyApplication.imageLoader.loadImage(dataBean.videoImg + "", videoPlayer.thumbImageView);
                videoPlayer.setUp(initPath(dataBean.videoUrl + ""), 0, "");
                rl_video.setVisibility(View.VISIBLE);
            }
            iv_collect.setImageResource(TextUtils.equals(dataBean.hasCollect, "1") ? //
                    R.drawable.ic_collect_selected : R.drawable.ic_collect_normal);
            // replace removes any fragment already in rl_fragment, so a reload after a login
            // change leaves one fragment instead of stacking them.
            fragment = new ArmyCollectDetailsFragment(id, dataBean.xxgfUserId, dataBean);
            mFragmentManager.beginTransaction().replace(R.id.rl_fragment, fragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Both icons are gated on login; a logged-out tap goes to the login screen and does
        // nothing else.
        if (isLogin()) {
            switch (v.getId()) {
                case R.id.iv_collect:// 收藏
                    if (dataBean != null) {
                        // The third argument is the requested new state: hasCollect "1" gives
                        // false (remove), while "0" or null gives true (add). The type code 7 must
                        // match the one posted in addCollectSuccess.
                        mPresenter.addCollect(7, dataBean.id, !TextUtils.equals(dataBean.hasCollect, "1"));
                    }
                    break;
                case R.id.iv_share:// 举报
                    // Built on the first tap and reused for later taps.
                    if (dialogComplain == null) {
                        dialogComplain = new ComplainDialog(mActivity);
                    }
                    // Reports against the Intent id with category code 3.
                    dialogComplain.showComplainDialog(id, 3);
                    break;
            }
        } else {
            toLoginActivity();
        }
    }

    @Override
    public void addCollectSuccess(String data_id, boolean isAdd) {
        if (dataBean != null) {
            // The event carries 1 for an add and 2 for a removal, plus the item id and the same
            // type code 7 used in onClick.
            BusProvider.getInstance().post(new CollectEvent(isAdd ? 1 : 2, data_id, 7));
            // The flag is rewritten before the icon is redrawn, so the next tap asks for the
            // opposite change.
            dataBean.hasCollect = isAdd ? "1" : "0";
            iv_collect.setImageResource(TextUtils.equals(dataBean.hasCollect, "1") ? //
                    R.drawable.ic_collect_selected : R.drawable.ic_collect_normal);
        }
    }

    /**
     * Called when the Otto bus delivers a LoginEvent; initData requests the record again, and its
     * arrival refreshes the header and replaces the fragment.
     */
    @Subscribe
    public void updateLoginEvent(LoginEvent event) {
        // 登录信息发生变化，重新请求数据
        initData();
    }
}
