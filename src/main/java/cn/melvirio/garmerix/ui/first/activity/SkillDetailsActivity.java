/*
 * Shows one skill with its cover, title, course count and a vertical course list. It reads a skill
 * id from the Intent and has the presenter load SkillDetails. setSkillDetails fills the header and
 * builds a list whose rows open SkillCourseDetailsActivity with the tapped course's id.
 */
package cn.melvirio.garmerix.ui.first.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.SpannableStringUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.bean.SkillCourseList;
import cn.melvirio.garmerix.bean.SkillDetails;
import cn.melvirio.garmerix.presenter.SkillDetailsPresenter;
import cn.melvirio.garmerix.view.SkillDetailsView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

// 技能详情
public class SkillDetailsActivity extends BaseActivity<SkillDetailsPresenter> implements SkillDetailsView {

	@Override
	public void initIntent(Intent intent) {
		id = intent.getStringExtra("id");
		// An empty or missing id closes the screen, since the id keys the details request.
		if (TextUtils.isEmpty(id)) {
			finish();
		}
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_skill_details);
	}

	private ImageView iv_skill_cover;
	private TextView tv_skill_title;
	private ImageView iv_back;
	private TextView tv_skill_count;
	private RecyclerView rv_course;
	@Override
	public void initView() {
		super.initView();
		iv_skill_cover = (ImageView) findViewById(R.id.iv_skill_cover);
		tv_skill_title = (TextView) findViewById(R.id.tv_skill_title);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_skill_count = (TextView) findViewById(R.id.tv_skill_count);
		rv_course = (RecyclerView) findViewById(R.id.rv_course);
		rv_course.setLayoutManager(new LinearLayoutManager(mActivity));
		// From KitKat on, the back button's top margin is set to the status bar height so it sits
		// below the status bar. The cast requires iv_back's parent to be a RelativeLayout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_back.getLayoutParams();
			params.setMargins(0, AtyUtils.getStatusHeight(mActivity), 0, 0);
			iv_back.setLayoutParams(params);
		}
	}

	@Override
	public SkillDetailsPresenter initPresenter() {
		return new SkillDetailsPresenter();
	}

	@Override
	public void onAttachView() {
		mPresenter.onAttach(this);
	}

	/**
	 * Assigned in initIntent and read by initData.
	 */
	private String id;
	private SkillDetails dataBean;
	@Override
	public void initData() {
		mPresenter.getSkillDetails(id);
	}

	@Override
	public void setSkillDetails(final SkillDetails data) {
		dataBean = data;
		if (dataBean != null) {
			// xxgfJsjnType may be null; then the cover and title keep their layout defaults while
			// the count and list are still filled.
			if (dataBean.xxgfJsjnType != null) {
				MyApplication.imageLoader.loadImage("" + dataBean.xxgfJsjnType.imgs, iv_skill_cover);
				tv_skill_title.setText(dataBean.xxgfJsjnType.title);
			}
			// Builds "共", the course count and "个课程", with only the number in the theme color. For
			// example, courseSize 5 shows "共5个课程" with "5" highlighted.
			tv_skill_count.setText(SpannableStringUtils.getBuilder("共").append(dataBean.courseSize + "").setForegroundColor(ContextCompat.getColor(mActivity, R.color.colorTheme)).append("个课程").create());
			// The adapter uses dataBean.xxgfJsjnCourses as its list directly.
			rv_course.setAdapter(new BaseQuickAdapter<SkillCourseList, BaseViewHolder>(R.layout.item_skill_course_list, dataBean.xxgfJsjnCourses) {
				@Override
				protected void convert(BaseViewHolder helper, final SkillCourseList item) {
					helper.setText(R.id.tv_course_title, item.title);
					helper.itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Each row opens the course details screen, passing that row's course
							// id as the "id" extra.
							startActivity(new Intent(mActivity, SkillCourseDetailsActivity.class)
							.putExtra("id", item.id));
						}
					});
				}
			});
		}
	}
}
