/*
 * Shows a paged skill list under a header with the user's training totals (minutes, sessions,
 * days, kilocalories) and two type tabs. The tab choice is kept in type and sent as the isNeed
 * request parameter. Switching tabs recolours the tabs and refreshes the list. UserTrainPresenter
 * fetches the totals on the first page, on a login event of type 1 and on a train event of type 1.
 * A login event of type 2 resets the totals to zero.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.presenter.PullToRefreshPresenter;
import cn.melvirio.aframework.utils.SpannableStringUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.bean.BmiDesc;
import cn.melvirio.garmerix.bean.SkillList;
import cn.melvirio.garmerix.bean.UserTrainData;
import cn.melvirio.garmerix.event.LoginEvent;
import cn.melvirio.garmerix.event.NewsEvent;
import cn.melvirio.garmerix.event.TrainEvent;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.presenter.UserTrainPresenter;
import cn.melvirio.garmerix.ui.first.FirstFragment;
import cn.melvirio.garmerix.ui.first.activity.UserSkillCourseListActivity;
import cn.melvirio.garmerix.view.UserTrainView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.otto.Subscribe;

import java.util.Map;

public class MainFragment03 extends SkillListFragment implements UserTrainView, View.OnClickListener {

	protected View headerView;
	protected TextView tv_user_course;
	protected TextView tv_minute;
	protected TextView tv_count;
	protected TextView tv_day;
	protected TextView tv_heat;
	protected TextView tv_type1;
	protected TextView tv_type2;

	/**
	 * Holds only 1 or 2 and is set by the tab clicks; setParams turns 2 into isNeed "0" and
	 * anything else into "1".
	 */
	private int type = 1;

	@Override
	public String setUrl() {
		return "http://app.server.example/jeesite/app/xxgf/jsjnType/list";
	}

	@Override
	public Map<String, String> setParams() {
		Map<String, String> params = API.getUserTokenMap();
		params.put("pageNo", pageindex + "");
		params.put("pageSize", "10");
		params.put("title", FirstFragment.key);
		params.put("isNeed", type == 2 ? "0" : "1");
		return params;
	}

	@Subscribe
	public void updateNewsEvent(NewsEvent event) {
		switch (event.type) {
		case -1:
			refresh();
			break;
		}
	}

	@Override
	public void initHeaderView(BaseQuickAdapter<SkillList, BaseViewHolder> adapter) {
		// Drops the old header before inflating a new one, so repeated calls keep a single header.
		if (headerView != null) {
			adapter.removeHeaderView(headerView);
			headerView = null;
		}
		headerView = View.inflate(mActivity, R.layout.fragment_main_03_header, null);
		tv_user_course = headerView.findViewById(R.id.tv_user_course);
		// Uses its own listener, so the fragment's onClick only ever sees the two type tabs.
		tv_user_course.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(mActivity, UserSkillCourseListActivity.class));
			}
		});
		tv_minute = headerView.findViewById(R.id.tv_minute);
		// Shows zero minutes until data arrives. The unit text is drawn at 0.4 of the number's
		// size, the same format used by setUserTrainData and the type 2 reset.
		tv_minute.setText(SpannableStringUtils.getBuilder("0").append("分钟").setProportion(0.4f).create());
		tv_count = headerView.findViewById(R.id.tv_count);
		tv_day = headerView.findViewById(R.id.tv_day);
		tv_heat = headerView.findViewById(R.id.tv_heat);
		tv_type1 = headerView.findViewById(R.id.tv_type1);
		tv_type2 = headerView.findViewById(R.id.tv_type2);
		tv_type1.setOnClickListener(this);
		tv_type2.setOnClickListener(this);
		adapter.addHeaderView(headerView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_type1:
			type = 1;
			break;
		case R.id.tv_type2:
			type = 2;
			break;
		}
		// Colours both tabs from type, so exactly one tab shows the theme colour. refresh then
		// reloads the list with the new isNeed value.
		tv_type1.setTextColor(ContextCompat.getColor(mActivity, type == 1 ? R.color.colorTheme : R.color.colorText));
		tv_type2.setTextColor(ContextCompat.getColor(mActivity, type == 2 ? R.color.colorTheme : R.color.colorText));
		refresh();
	}

	@Override
	public PullToRefreshPresenter initPresenter() {
		return new UserTrainPresenter();
	}

	@Override
	public void initData() {
		// The totals are requested only when the first page loads, not on each later page.
		if (pageindex == 1) {
			((UserTrainPresenter) mPresenter).getUserTrainData(API.getUserId());
		}
		super.initData();
	}

	@Override
	public void setUserTrainData(UserTrainData data) {
		// A null result keeps the values already shown. For example, 35 minutes shows as "35"
		// followed by a smaller "分钟".
		if (data != null) {
			tv_minute.setText(SpannableStringUtils.getBuilder(data.minutes + "").append("分钟").setProportion(0.4f).create());
			tv_count.setText(data.times + "次");
			tv_day.setText(data.days + "天");
			tv_heat.setText(data.consume + "千卡");
		}
	}

	@Override
	public void setUserTrainDescData(BmiDesc data) {

	}

	@Subscribe
	public void updateLoginEvent(LoginEvent event) {
		// Other event types are ignored. Type 2 puts all four totals back to the zero text shown
		// in a fresh header.
		if (event.type == 1) {
			((UserTrainPresenter) mPresenter).getUserTrainData(API.getUserId());
		} else if (event.type == 2) {
			tv_minute.setText(SpannableStringUtils.getBuilder("0").append("分钟").setProportion(0.4f).create());
			tv_count.setText("0次");
			tv_day.setText("0天");
			tv_heat.setText("0千卡");
		}
	}

	@Subscribe
	public void updateTrainEvent(TrainEvent event) {
		if (event.type == 1) {
			((UserTrainPresenter) mPresenter).getUserTrainData(API.getUserId());
		}
	}

}
