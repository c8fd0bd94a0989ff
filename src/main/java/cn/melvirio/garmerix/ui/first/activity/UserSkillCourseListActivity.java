/*
 * Hosts a single UserSkillCourseListFragment under two tabs. initData adds the fragment with type
 * 1. Each tab tap recolors both tabs and calls refreshByType on the same fragment instance instead
 * of replacing it.
 */
package cn.melvirio.garmerix.ui.first.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.ui.first.fragment.UserSkillCourseListFragment;

// 用户技能课程列表
public class UserSkillCourseListActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_user_skill_course_list);
	}

	private TextView tv_type1;
	private TextView tv_type2;
	@Override
	public void initView() {
		super.initView();
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		// From KitKat on, the back button gets a top margin equal to the status bar height so it
		// stays below the status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_back.getLayoutParams();
			params.setMargins(0, AtyUtils.getStatusHeight(mActivity), 0, 0);
			iv_back.setLayoutParams(params);
		}
		tv_type1 = (TextView) findViewById(R.id.tv_type1);
		tv_type2 = (TextView) findViewById(R.id.tv_type2);
		tv_type1.setOnClickListener(this);
		tv_type2.setOnClickListener(this);
	}

	/**
	 * Created once in initData and reused by every tab tap; the null check guards taps before it
	 * exists.
	 */
	private UserSkillCourseListFragment fragment;
	@Override
	public void initData() {
		fragment = new UserSkillCourseListFragment(1);
		mFragmentManager.beginTransaction().replace(R.id.rl_fragment, fragment).commit();
	}

	@Override
	public void onClick(View v) {
		// Defaults to 1, so any id other than tv_type2 behaves like the first tab. For example,
		// tapping tv_type2 colors it with the theme color, greys tv_type1 and calls
		// refreshByType(2).
		int type = 1;
		switch (v.getId()) {
		case R.id.tv_type1:
			type = 1;
			break;
		case R.id.tv_type2:
			type = 2;
			break;
		}
		tv_type1.setTextColor(ContextCompat.getColor(mActivity, type == 1 ? R.color.colorTheme : R.color.colorTextDarkerGray));
		tv_type2.setTextColor(ContextCompat.getColor(mActivity, type == 2 ? R.color.colorTheme : R.color.colorTextDarkerGray));
		if (fragment != null) {
			fragment.refreshByType(type);
		}
	}
}
