/*
 * Shows one study-news item. The details request for the intent id fills a video header when the
 * item has one, sets the collect icon, and loads a StudyNewsDetailsFragment that renders the body.
 * Collect and complain taps need a login. A collect toggle updates the local flag and icon and
 * broadcasts a CollectEvent so other screens can follow.
 */
package cn.melvirio.garmerix.ui.fourth.activity;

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
import cn.melvirio.garmerix.bean.StudyNewsDetails;
import cn.melvirio.garmerix.dialog.ComplainDialog;
import cn.melvirio.garmerix.event.CollectEvent;
import cn.melvirio.garmerix.event.LoginEvent;
import cn.melvirio.garmerix.presenter.StudyNewsDetailsPresenter;
import cn.melvirio.garmerix.ui.fourth.fragment.StudyNewsDetailsFragment;
import cn.melvirio.garmerix.view.StudyNewsDetailsView;
import cn.jzvd.JZVideoPlayerStandard;

import com.squareup.otto.Subscribe;

import zm.bus.event.BusProvider;

public class StudyNewsDetailsActivity extends BaseVideoActivity<StudyNewsDetailsPresenter> implements StudyNewsDetailsView, View.OnClickListener {

	private String id;

	/**
	 * Latest details. hasCollect "1" means collected, and it is kept in step with the icon after
	 * each toggle.
	 */
	private StudyNewsDetails dataBean;
	private StudyNewsDetailsFragment fragment;
	private ComplainDialog dialogComplain;

	private RelativeLayout rl_title;
	private TextView tv_title;
	private ImageView iv_share;
	private ImageView iv_collect;
	private RelativeLayout rl_video;
	private JZVideoPlayerStandard videoPlayer;

	@Override
	public void initIntent(Intent intent) {
		id = intent.getStringExtra("id");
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
		// The video area stays hidden unless the loaded item has a video.
		rl_video.setVisibility(View.GONE);
		videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.videoPlayer);

		iv_collect.setOnClickListener(this);
		iv_share.setOnClickListener(this);
	}

	@Override
	public StudyNewsDetailsPresenter initPresenter() {
		return new StudyNewsDetailsPresenter();
	}

	@Override
	public void onAttachView() {
		mPresenter.onAttach(this);
	}

	@Override
	public void initData() {
		mPresenter.getStudyNewsDetails(id);
	}

	@Override
	public void setStudyNewsDetails(StudyNewsDetails data) {
		this.dataBean = data;
		if (dataBean != null) {
			// hasVideo "1" sets up the player with its thumbnail and path and reveals the video
			// area.
			if (TextUtils.equals(dataBean.hasVideo, "1")) {
				MyApplication.imageLoader.loadImage(dataBean.videoImg + "", videoPlayer.thumbImageView);
				videoPlayer.setUp(initPath(dataBean.videoUrl + ""), 0, "");
				rl_video.setVisibility(View.VISIBLE);
			}
			iv_collect.setImageResource(TextUtils.equals(dataBean.hasCollect, "1") ? R.drawable.ic_collect_selected : R.drawable.ic_collect_normal);
			// Each load replaces the fragment, so a reload after login swaps in a fresh one.
			this.fragment = new StudyNewsDetailsFragment(id, dataBean.xxgfUserId, dataBean);
			mFragmentManager.beginTransaction().replace(R.id.rl_fragment, fragment).commit();
		}
	}

	@Override
	public void onClick(View v) {
		if (isLogin()) {
			switch (v.getId()) {
				case R.id.iv_collect:
					// The flag sent is the reverse of the current state: a collected item ("1")
					// sends false to remove it, otherwise true to add it.
					if (dataBean != null) {
						// 收藏状态，1-已收藏
						mPresenter.addCollect(11, dataBean.id, !TextUtils.equals(dataBean.hasCollect, "1"));
					}
					break;
				case R.id.iv_share:
					// The complain dialog is built on first use and reused after that.
					if (dialogComplain == null) {
						dialogComplain = new ComplainDialog(mActivity);
					}
					dialogComplain.showComplainDialog(id, 4);
					break;
			}
		} else {
			toLoginActivity();
		}
	}

	@Override
	public void addCollectSuccess(String data_id, boolean isAdd) {
		// The event carries 1 for an add and 2 for a removal, along with the item id and the same
		// 11 passed to addCollect.
		if (dataBean != null) {
			// 收藏状态修改
			BusProvider.getInstance().post(new CollectEvent(isAdd ? 1 : 2, data_id, 11));

			dataBean.hasCollect = isAdd ? "1" : "0";
			iv_collect.setImageResource(TextUtils.equals(dataBean.hasCollect, "1") ? R.drawable.ic_collect_selected : R.drawable.ic_collect_normal);
		}
	}

	/**
	 * After a login the details are fetched again, so hasCollect and the icon are read anew for
	 * the signed-in user.
	 */
	@Subscribe
	public void updateLoginEvent(LoginEvent event) {
		initData();
	}
}
