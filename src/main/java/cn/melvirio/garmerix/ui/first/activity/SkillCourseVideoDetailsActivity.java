/*
 * Shows one skill course's video page. It reads a course id from the launching Intent and asks the
 * presenter to load the details. When the data comes back through setSkillCourseVideoDetails, it
 * fills the video player, the title, a web content fragment and a horizontal image strip. The
 * collect and share icons both go through onClick, which sends logged-out users to login. A
 * collect request asks the presenter for the toggled state, and addCollectSuccess then updates the
 * icon and posts a CollectEvent. dataBean is the state shared by the data callback, the click
 * handler and the collect callback.
 */
package cn.melvirio.garmerix.ui.first.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.ShowBigImageActivity;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.base.BaseVideoActivity;
import cn.melvirio.garmerix.bean.SkillCourseVideoDetails;
import cn.melvirio.garmerix.dialog.ShareDialog;
import cn.melvirio.garmerix.event.CollectEvent;
import cn.melvirio.garmerix.event.LoginEvent;
import cn.melvirio.garmerix.presenter.SkillCourseVideoDetailsPresenter;
import cn.melvirio.garmerix.ui.WebViewFragment;
import cn.melvirio.garmerix.view.SkillCourseVideoDetailsView;
import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import zm.bus.event.BusProvider;

// 技能课程-视频课程详情
public class SkillCourseVideoDetailsActivity extends BaseVideoActivity<SkillCourseVideoDetailsPresenter> implements SkillCourseVideoDetailsView, View.OnClickListener {

	/**
	 * Set in initIntent and read by initData on every load, including the reload triggered by a
	 * LoginEvent.
	 */
	private String id;
	@Override
	public void initIntent(Intent intent) {
		id = intent.getStringExtra("id");
		// A missing or empty id closes the screen, because the details request is keyed by it.
		if (TextUtils.isEmpty(id)) {
			finish();
		}
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_skill_course_video_details);
	}

	private RelativeLayout rl_title;
	private TextView tv_title;
	private ImageView iv_share;
	private ImageView iv_collect;
	private RelativeLayout rl_video;
	private JZVideoPlayerStandard videoPlayer;
	private TextView tv_course_title;
	private TextView tv_course_content;
	private TextView tv_image_count;
	private RecyclerView rv_image;
	@Override
	public void initView() {
		super.initView();
		rl_title = (RelativeLayout) findViewById(R.id.rl_title);
		AtyUtils.setPaddingTop(mActivity, rl_title);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("课程观看");
		iv_share = (ImageView) findViewById(R.id.iv_share);
		iv_collect = (ImageView) findViewById(R.id.iv_collect);
		
		rl_video = (RelativeLayout) findViewById(R.id.rl_video);
		videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.videoPlayer);
		tv_course_title = (TextView) findViewById(R.id.tv_course_title);
		tv_course_content = (TextView) findViewById(R.id.tv_course_content);
		tv_image_count = (TextView) findViewById(R.id.tv_image_count);
		rv_image = (RecyclerView) findViewById(R.id.rv_image);
		// Horizontal layout, so the course images scroll sideways as a strip.
		rv_image.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
		
		// Both icons share this activity's onClick, which branches on the view id.
		iv_collect.setOnClickListener(this);
		iv_share.setOnClickListener(this);
	}

	@Override
	public SkillCourseVideoDetailsPresenter initPresenter() {
		return new SkillCourseVideoDetailsPresenter();
	}

	@Override
	public void onAttachView() {
		mPresenter.onAttach(this);
	}

	@Override
	public void initData() {
		// Relies on id from initIntent; setSkillCourseVideoDetails is the view callback that
		// receives the loaded data.
		mPresenter.getSkillCourseVideoDetails(id);
	}

	/**
	 * Created on the first share tap by a logged-in user and reused on later taps.
	 */
	private ShareDialog dialogShare;
	/**
	 * Holds the most recently loaded details; onClick and addCollectSuccess check it for null
	 * before use.
	 */
	private SkillCourseVideoDetails dataBean;
	@Override
	public void setSkillCourseVideoDetails(final SkillCourseVideoDetails data) {
		// A null result also clears dataBean, so collect taps do nothing until a later load
		// succeeds.
		dataBean = data;
		if (dataBean != null) {
			// 设置视频内容
			MyApplication.imageLoader.loadImage("" + dataBean.getImageCover(), videoPlayer.thumbImageView);
			videoPlayer.setUp(initPath("" + dataBean.videoUrl), 0, "");
			// The video area is made visible only once details exist.
			rl_video.setVisibility(View.VISIBLE);
			// Only the exact string "1" counts as collected; any other value, including null,
			// shows the normal icon.
			iv_collect.setImageResource(TextUtils.equals(dataBean.hasCollect, "1") ? R.drawable.ic_collect_selected : R.drawable.ic_collect_normal);
			// 设置文字内容
			tv_course_title.setText(dataBean.title);
			// replace swaps out any fragment already in the container, so a reload after login
			// does not stack a second content fragment.
			mFragmentManager.beginTransaction().replace(R.id.fl_kill_content, new WebViewFragment(dataBean.content)).commit();
			// 设置图片
			final ArrayList<String> images = new ArrayList<String>();
			List<String> Images = dataBean.imgUrls;
			if (Images != null && Images.size() > 0) {
				for (int i = 0; i < Images.size(); i++) {
					images.add("" + Images.get(i));
				}
			}
			tv_image_count.setText("共" + images.size() + "张");
			rv_image.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_skill_course_video_details_image, images) {
				@Override
				protected void convert(BaseViewHolder helper, String item) {
					// The position is captured at bind time, so a tap opens ShowBigImageActivity
					// on that page with the whole image list.
					final int position = helper.getLayoutPosition();
					ImageView iv_image = helper.getView(R.id.iv_image);
					MyApplication.imageLoader.loadImage(item, iv_image);
					iv_image.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mContext.startActivity(new Intent(mContext, ShowBigImageActivity.class)
							.putExtra("page", position)
							.putStringArrayListExtra("images", images));
						}
					});
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		// Both icons require login; otherwise the tap only leads to the login screen.
		if (isLogin()) {
			switch (v.getId()) {
			case R.id.iv_collect:
				if (dataBean != null) {
					// Requests the opposite of the current state: a collected course ("1") is sent
					// false to remove it, and anything else is sent true to add it.
					mPresenter.addCollect(3, dataBean.id, !TextUtils.equals(dataBean.hasCollect, "1"));
				}
				break;
			case R.id.iv_share:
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

	@Override
	public void addCollectSuccess(String data_id, boolean isAdd) {
		if (dataBean != null) {
			// Posts 1 for added or 2 for removed with the same 3 used in addCollect. It then flips
			// hasCollect to "1" or "0" locally and redraws the icon without reloading.
			BusProvider.getInstance().post(new CollectEvent(isAdd ? 1 : 2, data_id, 3));
			dataBean.hasCollect = isAdd ? "1" : "0";
			iv_collect.setImageResource(TextUtils.equals(dataBean.hasCollect, "1") ? R.drawable.ic_collect_selected : R.drawable.ic_collect_normal);
		}
	}

	/**
	 * Receives LoginEvent from the otto bus and reloads the details after the user logs in.
	 */
	@Subscribe
	public void updateLoginEvent(LoginEvent event) {
		initData();
	}
}
