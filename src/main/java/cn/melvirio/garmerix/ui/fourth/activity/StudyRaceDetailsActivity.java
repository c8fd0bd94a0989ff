/*
 * Shows a competition's details or its results, chosen by the intent type, with a sign-up count
 * and a button that opens ApplyStudyRaceActivity. After a successful sign-up, the returned result
 * updates the count and the applied flag locally instead of fetching the details again. A login
 * made from here reloads the details.
 */
package cn.melvirio.garmerix.ui.fourth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.SpannableStringUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.bean.StudyRaceDetails;
import cn.melvirio.garmerix.presenter.StudyRaceDetailsPresenter;
import cn.melvirio.garmerix.ui.fourth.fragment.StudyRaceDetailsFragment;
import cn.melvirio.garmerix.view.StudyRaceDetailsView;

public class StudyRaceDetailsActivity extends BaseActivity<StudyRaceDetailsPresenter> implements StudyRaceDetailsView {

	private String id;
	/**
	 * 1 shows details with a sign-up button, and 2 shows results with the button marked as ended.
	 * 1 is the default when the extra is absent.
	 */
	private int type;

	private StudyRaceDetails dataBean;
	private StudyRaceDetailsFragment fragment;

	private TextView tv_apply_count;
	private TextView tv_apply_study_race;

	@Override
	public void initIntent(Intent intent) {
		type = intent.getIntExtra("type", 1);
		id = intent.getStringExtra("id");
		if (TextUtils.isEmpty(id)) {
			finish();
		}
	}

	@Override
	public BaseTitlebar initTitlebar() {
		String title = "详情";
		// Any type other than 1 or 2 keeps the plain details title.
		if (type == 1) {
			title = "竞赛详情";
		} else if (type == 2) {
			title = "竞赛结果";
		}
		return new DefaultTitlebar.Builder(this).setTitle(title).setLineHeight(0).setBackImage(R.drawable.back_white).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_study_race_details);
	}

	@Override
	public void initView() {
		super.initView();

		tv_apply_count = (TextView) findViewById(R.id.tv_apply_count);
		tv_apply_study_race = (TextView) findViewById(R.id.tv_apply_study_race);

	}

	@Override
	public StudyRaceDetailsPresenter initPresenter() {
		return new StudyRaceDetailsPresenter();
	}

	@Override
	public void onAttachView() {
		mPresenter.onAttach(this);
	}

	@Override
	public void initData() {
		mPresenter.getStudyRaceDetails(type, id);
	}

	@Override
	public void setStudyRaceDetails(StudyRaceDetails data) {
		this.dataBean = data;
		if (dataBean != null) {
			// Fields from the nested xxgfXxjs object are copied to the top level, so the count,
			// the fragment and the later increment all read one place.
			if (dataBean.xxgfXxjs != null) {
				dataBean.joinNo = dataBean.xxgfXxjs.joinNo;
				dataBean.title = dataBean.xxgfXxjs.title;
				dataBean.startTime = dataBean.xxgfXxjs.startTime;
				dataBean.endTime = dataBean.xxgfXxjs.endTime;
				dataBean.content = dataBean.xxgfXxjs.content;
			}
			// Example: joinNo 12 renders as the prefix, then 12 in the theme colour, then the
			// suffix.
			tv_apply_count.setText(SpannableStringUtils.getBuilder("已报名").append(dataBean.joinNo + "").setForegroundColor(ContextCompat.getColor(mActivity, R.color.colorTheme)).append("人").create());
			if (type == 1) {
				tv_apply_study_race.setText(TextUtils.equals(this.dataBean.hasBm, "1") ? "已报名" : "立即报名");
				tv_apply_study_race.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (isLogin()) {
							// hasBm is read on each click, so once a sign-up sets it to "1",
							// further taps only show a toast.
							if (TextUtils.equals(StudyRaceDetailsActivity.this.dataBean.hasBm, "1")) {
								AtyUtils.showShort(mActivity, "已经报名", false);
							} else {
								// Request code 11 is matched in onActivityResult. hasFz 1 tells
								// the form that a group is required.
								startActivityForResult(new Intent(mActivity, ApplyStudyRaceActivity.class).putExtra("id", id).putExtra("isHasFz", dataBean.hasFz == 1), 11);
							}
						} else {
							toLoginActivity();
						}
					}
				});
			} else if (type == 2){
				// No click listener is set for ended competitions.
				tv_apply_study_race.setText("活动结束");
			}
			this.fragment = new StudyRaceDetailsFragment(id, "", type, dataBean);
			mFragmentManager.beginTransaction().replace(R.id.rl_fragment, fragment).commit();
		}
	}

	@Override
	public void toLoginSuccess(Intent data) {
		initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ApplyStudyRaceActivity sends RESULT_OK with a non-null intent on success, and a
		// cancelled form skips this block.
		if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null) {
			// 报名成功
			dataBean.joinNo += 1;
			// Example: a count of 12 becomes 13 without another request.
			tv_apply_count.setText(SpannableStringUtils.getBuilder("已报名").append(dataBean.joinNo + "").setForegroundColor(ContextCompat.getColor(mActivity, R.color.colorTheme)).append("人").create());
			dataBean.hasBm = "1";
			tv_apply_study_race.setText(TextUtils.equals(dataBean.hasBm, "1") ? "已报名" : "立即报名");
		}
	}
}
