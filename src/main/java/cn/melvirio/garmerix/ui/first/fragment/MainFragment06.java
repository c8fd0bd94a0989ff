/*
 * Lists news items that can be filtered by three dropdowns: soldier type, time order and
 * image-or-video. Each dropdown is a StringListDialog created on first use. The time and media
 * options are fixed lists, while soldier types come from SoldierTypePresenter. A pick returns
 * through onCallback, which stores the option's value in id1, id2 or id3 and refreshes the list.
 * setParams sends those values to the server. Tapping a row opens a detail screen for that item's
 * id.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.presenter.PullToRefreshPresenter;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.bean.NewsList;
import cn.melvirio.garmerix.bean.SoldierType;
import cn.melvirio.garmerix.dialog.StringListDialog;
import cn.melvirio.garmerix.event.NewsEvent;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.presenter.SoldierTypePresenter;
import cn.melvirio.garmerix.ui.first.FirstFragment;
import cn.melvirio.garmerix.ui.first.activity.ForeverSoldierDetailsActivity;
import cn.melvirio.garmerix.view.SoldierTypeView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainFragment06 extends BannerNewsListFragment implements SoldierTypeView,
		CompoundButton.OnCheckedChangeListener, OnCallbackListener {

	protected View topView;
	protected CheckBox cb_soldier;
	protected TextView tv_soldier;
	protected CheckBox cb_time;
	protected TextView tv_time;
	protected CheckBox cb_type;
	protected TextView tv_type;

	/**
	 * Each list lines up index by index with the labels shown in its dialog, so a picked position
	 * maps straight back to its SoldierType value.
	 */
	protected List<SoldierType> datas1;
	protected List<SoldierType> datas2;
	protected List<SoldierType> datas3;

	protected StringListDialog dialogSoldier;
	protected StringListDialog dialogTime;
	protected StringListDialog dialogType;

	/**
	 * An empty value means no filter, matching each list's first option. id2 starts at "1", the
	 * value of the near-to-far option.
	 */
	protected String id1 = "";
	protected String id2 = "1";
	protected String id3 = "";

	@Override
	public String setUrl() {
		return "http://app.server.example/jeesite/app/xxgf/yydb/list";
	}

	@Override
	public Map<String, String> setParams() {
		Map<String, String> params = API.getUserTokenMap();
		params.put("pageNo", pageindex + "");
		params.put("pageSize", "10");
		params.put("title", FirstFragment.key);
		params.put("soldierType", id1);
		params.put("orderByTime", id2);
		params.put("hasVideo", id3);
		return params;
	}

	@Override
	public int initNewsType() {
		return 6;
	}

	@Override
	public int initBannerType() {
		return 7;
	}

	@Subscribe
	public void updateNewsEvent(NewsEvent event) {
		int type = event.type;
	}

	@Override
	public PullToRefreshPresenter initPresenter() {
		return new SoldierTypePresenter();
	}

	@Override
	protected boolean isShowAvatar() {
		return true;
	}

	@Override
	public void initHeaderView(BaseQuickAdapter<NewsList, BaseViewHolder> adapter) {

	}

	@Override
	protected void getBannerList() {

	}

	@Override
	public void initTopView() {
		// Removes any earlier bar from topLayout before adding a new one, so only one filter bar
		// is ever attached. The bar is added hidden.
		if (topView != null) {
			topLayout.removeView(topView);
			topView = null;
		}
		topView = View.inflate(mActivity, R.layout.fragment_main_06_top, null);
		cb_soldier = topView.findViewById(R.id.cb_soldier);
		tv_soldier = topView.findViewById(R.id.tv_soldier);
		cb_time = topView.findViewById(R.id.cb_time);
		tv_time = topView.findViewById(R.id.tv_time);
		cb_type = topView.findViewById(R.id.cb_type);
		tv_type = topView.findViewById(R.id.tv_type);
		cb_soldier.setOnCheckedChangeListener(this);
		cb_time.setOnCheckedChangeListener(this);
		cb_type.setOnCheckedChangeListener(this);
		topView.setVisibility(View.GONE);
		topLayout.addView(topView);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Acts only when a box becomes checked; unchecking does nothing here. Each dialog is built
		// on the first check and simply shown again after that.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.cb_soldier:
				if (dialogSoldier == null) {
					getSoldierType();
				} else {
					dialogSoldier.showDialog();
				}
				break;
			case R.id.cb_time:
				if (dialogTime == null) {
					datas2 = new ArrayList<>();
					datas2.add(new SoldierType("", "全部"));
					datas2.add(new SoldierType("1", "由近到远"));
					datas2.add(new SoldierType("0", "由远到近"));
					// The integer passed to each dialog (1, 2 or 3) comes back as the type in
					// onCallback and picks which filter to update.
					dialogTime = new StringListDialog(mActivity, this, 2, cb_time);
					List<String> list = new ArrayList<>();
					for (int i = 0; i < datas2.size(); i++) {
						list.add(datas2.get(i).label);
					}
					dialogTime.showStringListDialog(list);
				} else {
					dialogTime.showDialog();
				}
				break;
			case R.id.cb_type:
				if (dialogType == null) {
					datas3 = new ArrayList<>();
					datas3.add(new SoldierType("", "全部"));
					datas3.add(new SoldierType("0", "图片"));
					datas3.add(new SoldierType("1", "视频"));
					dialogType = new StringListDialog(mActivity, this, 3, cb_type);
					List<String> list = new ArrayList<>();
					for (int i = 0; i < datas3.size(); i++) {
						list.add(datas3.get(i).label);
					}
					dialogType.showStringListDialog(list);
				} else {
					dialogType.showDialog();
				}
				break;
			}
		}
	}

	private void getSoldierType() {
		// Resets the list to a single leading "all" entry with an empty value. The server's types
		// are appended after it in setSoldierType, and only then is the soldier dialog built and
		// shown.
		datas1 = new ArrayList<>();
		datas1.add(new SoldierType("", "全部"));
		((SoldierTypePresenter) mPresenter).getSoldierType();
	}

	@Override
	public void setSoldierType(List<SoldierType> datas) {
		// datas1 must already hold the "all" entry added by getSoldierType, so dialog position 0
		// clears the filter and server entries start at position 1.
		datas1.addAll(datas);
		dialogSoldier = new StringListDialog(mActivity, this, 1, cb_soldier);
		List<String> list = new ArrayList<>();
		for (int i = 0; i < datas1.size(); i++) {
			list.add(datas1.get(i).label);
		}
		dialogSoldier.showStringListDialog(list);
	}

	@Override
	public void onCallback(int type, Object... obj) {
		// Reads the picked position and its label from the dialog's arguments. For example,
		// choosing the video option in the media dialog gives type 3 and position 2, which sets
		// id3 to "1" and shows that label.
		int position = (int) obj[0];
		String name = (String) obj[1];
		switch (type) {
		case 1:
			id1 = datas1.get(position).value;
			tv_soldier.setText(name);
			break;
		case 2:
			id2 = datas2.get(position).value;
			tv_time.setText(name);
			break;
		case 3:
			id3 = datas3.get(position).value;
			tv_type.setText(name);
			break;
		}
		// Every pick, including picking the current option again, reloads the list with the
		// updated filter values.
		refresh();
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// The position is used to index dataList directly and look up the item whose id is passed
		// to the detail screen.
		NewsList item = dataList.get(position);
		startActivity(new Intent(mActivity, ForeverSoldierDetailsActivity.class).putExtra("id", item.id));
	}

}
