/*
 * Shows the defense-education list under a filter bar with province, city, district and time-order
 * checkboxes, and each checkbox opens a pick-one dialog. Region lists are fetched lazily through
 * RegionPresenter, and the set*List callbacks then build and show the matching dialog. A pick
 * comes back through onCallback, which stores the chosen code and name, clears the lower region
 * levels when a higher one changes, and refreshes so setParams sends the new filters. The
 * time-order options are fixed and built locally.
 */
package cn.melvirio.garmerix.ui.second.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.presenter.PullToRefreshPresenter;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.bean.CityList;
import cn.melvirio.garmerix.bean.DistrictList;
import cn.melvirio.garmerix.bean.ProviceList;
import cn.melvirio.garmerix.bean.SoldierType;
import cn.melvirio.garmerix.dialog.StringListDialog;
import cn.melvirio.garmerix.event.NewsEvent;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.presenter.RegionPresenter;
import cn.melvirio.garmerix.ui.first.FirstFragment;
import cn.melvirio.garmerix.view.RegionView;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class SecondFragment1 extends DefenseEduListFragment implements RegionView, CompoundButton.OnCheckedChangeListener, OnCallbackListener {

	protected TextView tv_province, tv_city, tv_district, tv_time;
	protected CheckBox cb_province, cb_city, cb_district, cb_time;

	protected View topView;

	/**
	 * Each list backs one dialog, and index 0 holds the "全部" entry added before the fetched items,
	 * so a dialog position is also a list index.
	 */
	protected List<ProviceList> datas1;
	protected List<CityList> datas2;
	protected List<DistrictList> datas3;
	protected List<SoldierType> datas4;

	protected StringListDialog dialogProvince, dialogCity, dialogDistrict, dialogTime;

	/**
	 * id1 to id3 gate and key the lower-level region fetches, and id4 is sent as orderByTime. An
	 * empty value means no pick has been made yet.
	 */
	protected String id1 = "", id2 = "", id3 = "", id4 = "";// 数据ID
	
	/**
	 * Names are sent as filters, and onCallback turns a "全部" pick into an empty string.
	 */
	private String province = "", city = "", area = "";//筛选字段(选全部时为空)
	
	/**
	 * Decides whether each dialog's view_header is shown when the dialog is built.
	 */
	public boolean isShowHeader;
	
	public SecondFragment1() {
		super();
	}
	
	public SecondFragment1(boolean isShowHeader) {
		super();
		this.isShowHeader = isShowHeader;
	}

	@Override
	public String setUrl() {
		return "http://www.server.example/jeesite/app/xxgf/gfjyXq/list";
	}

	@Override
	public Map<String, String> setParams() {
		Map<String, String> params = API.getUserTokenMap();
		params.put("pageNo", pageindex + "");
		params.put("pageSize", "10");
		// 列表数据可能根据不同的条件显示不同的数据
		params.put("title", FirstFragment.key);
		params.put("province", province);
		params.put("city", city);
		params.put("area", area);
		// id4 is "" for all, "1" for the 近-远 order and "0" for the 远-近 order, as set up in datas4.
		params.put("orderByTime", id4);
		return params;
	}
	
	@Subscribe
	public void updateNewsEvent(NewsEvent event) {
		// Only event type -1 reloads the list, and every other type is ignored.
		switch (event.type) {
		case -1:
			refresh();
			break;
		default:
			break;
		}
	}

	@Override
	public PullToRefreshPresenter initPresenter() {
		// get*List casts mPresenter to RegionPresenter, so this must stay a RegionPresenter.
		return new RegionPresenter(mActivity);
	}

	@Override
	public void initTopView() {
		// Removing the previous bar keeps a second call from stacking two filter bars in
		// topLayout.
		if (topView != null) {
			topLayout.removeView(topView);
			topView = null;
		}
		topView = View.inflate(mActivity, R.layout.fragment_second_1_top, null);
		cb_province = (CheckBox) topView.findViewById(R.id.cb_province);
		tv_province = (TextView) topView.findViewById(R.id.tv_province);
		cb_city = (CheckBox) topView.findViewById(R.id.cb_city);
		tv_city = (TextView) topView.findViewById(R.id.tv_city);
		cb_district = (CheckBox) topView.findViewById(R.id.cb_district);
		tv_district = (TextView) topView.findViewById(R.id.tv_district);
		cb_time = (CheckBox) topView.findViewById(R.id.cb_time);
		tv_time = (TextView) topView.findViewById(R.id.tv_time);
		cb_province.setOnCheckedChangeListener(this);
		cb_city.setOnCheckedChangeListener(this);
		cb_district.setOnCheckedChangeListener(this);
		cb_time.setOnCheckedChangeListener(this);
		topLayout.addView(topView);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only a change to checked opens or fetches a dialog, and an uncheck does nothing here.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.cb_province:
				// The province dialog is built once, after the first fetch returns, and later taps
				// reuse it.
				if (dialogProvince == null) {
					getProviceList();
				} else {
					dialogProvince.showDialog();
				}
				break;
			case R.id.cb_city:
				// A city needs a province code first. Without one the box is unchecked again so it
				// does not stay ticked.
				if (TextUtils.isEmpty(id1)) {
					AtyUtils.showShort(mActivity, "请先选择省", false);
					cb_city.setChecked(false);
				} else {
					// The city list is fetched again whenever no city is chosen, because a
					// province pick clears id2. Otherwise the existing dialog is reused.
					if (TextUtils.isEmpty(id2)) {
						getCityList(id1);
					} else {
						dialogCity.showDialog();
					}
				}
				break;
			case R.id.cb_district:
				if (TextUtils.isEmpty(id2)) {
					AtyUtils.showShort(mActivity, "请先选择市", false);
					cb_district.setChecked(false);
				} else {
					if (TextUtils.isEmpty(id3)) {
						getDistrictList(id1, id2);
					} else {
						dialogDistrict.showDialog();
					}
				}
				break;
			case R.id.cb_time:
				// The time options need no request, so this dialog is built and shown in one step.
				if (dialogTime == null) {
					datas4 = new ArrayList<SoldierType>();
					datas4.add(new SoldierType("", "全部"));
					datas4.add(new SoldierType("1", "近-远"));
					datas4.add(new SoldierType("0", "远-近"));
					dialogTime = new StringListDialog(mActivity, this, 4, cb_time);
					dialogTime.view_header.setVisibility(isShowHeader ? View.VISIBLE : View.GONE);
					List<String> list = new ArrayList<String>();
					for (int i = 0; i < datas4.size(); i++) {
						list.add(datas4.get(i).label);
					}
					dialogTime.showStringListDialog(list);
				} else {
					dialogTime.showDialog();
				}
				break;
			}
		}
	}

	private void getProviceList() {
		// The "全部" entry is added before the request so it stays at position 0 once setProviceList
		// appends the results.
		datas1 = new ArrayList<ProviceList>();
		datas1.add(new ProviceList("", "全部"));
		((RegionPresenter) mPresenter).getProviceList();
	}

	@Override
	public void setProviceList(List<ProviceList> datas) {
		// datas1 must already exist from getProviceList, which seeds it before the presenter call.
		datas1.addAll(datas);
		dialogProvince = new StringListDialog(mActivity, this, 1, cb_province);
		dialogProvince.view_header.setVisibility(isShowHeader ? View.VISIBLE : View.GONE);
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < datas1.size(); i++) {
			// Labels are added in list order, so onCallback's position indexes datas1 to get the
			// matching area_code.
			list.add(datas1.get(i).area_name);
		}
		dialogProvince.showStringListDialog(list);
	}

	private void getCityList(String id) {
		datas2 = new ArrayList<CityList>();
		datas2.add(new CityList("", "全部"));
		((RegionPresenter) mPresenter).getCityList(id);
	}

	@Override
	public void setCityList(List<CityList> datas) {
		datas2.addAll(datas);
		dialogCity = new StringListDialog(mActivity, this, 2, cb_city);
		dialogCity.view_header.setVisibility(isShowHeader ? View.VISIBLE : View.GONE);
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < datas2.size(); i++) {
			list.add(datas2.get(i).area_name);
		}
		dialogCity.showStringListDialog(list);
	}

	private void getDistrictList(String id1, String id2) {
		datas3 = new ArrayList<DistrictList>();
		datas3.add(new DistrictList("", "全部"));
		((RegionPresenter) mPresenter).getDistrictList(id1, id2);
	}

	@Override
	public void setDistrictList(List<DistrictList> datas) {
		datas3.addAll(datas);
		dialogDistrict = new StringListDialog(mActivity, this, 3, cb_district);
		dialogDistrict.view_header.setVisibility(isShowHeader ? View.VISIBLE : View.GONE);
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < datas3.size(); i++) {
			list.add(datas3.get(i).area_name);
		}
		dialogDistrict.showStringListDialog(list);
	}

	@Override
	public void setRegionList(List<CityList> cityList) {

	}

	@Override
	public void onCallback(int type, Object... obj) {
		// obj[0] must be an Integer position and obj[1] a String display name, and other types
		// throw ClassCastException.
		int position = (Integer) obj[0];
		String name = (String) obj[1];
		// type is the number each dialog was created with: 1 province, 2 city, 3 district, 4 time.
		switch (type) {
		case 1:
			id1 = datas1.get(position).area_code;
			province = name;
			if (TextUtils.equals(province, "全部")) {
				province = "";
			}
			tv_province.setText(name);
			// Changing the province clears the city and district codes, names and labels, so stale
			// lower picks are not sent and the city list is fetched again.
			id2 = "";
			city = "";
			tv_city.setText("全部");
			id3 = "";
			area = "";
			tv_district.setText("全部");
			break;
		case 2:
			id2 = datas2.get(position).area_code;
			city = name;
			if (TextUtils.equals(city, "全部")) {
				city = "";
			}
			tv_city.setText(name);
			// Changing the city clears only the district.
			id3 = "";
			area = "";
			tv_district.setText("全部");
			break;
		case 3:
			id3 = datas3.get(position).area_code;
			area = name;
			if (TextUtils.equals(area, "全部")) {
				area = "";
			}
			tv_district.setText(name);
			break;
		case 4:
			id4 = datas4.get(position).value;
			tv_time.setText(name);
			break;
		}
		// Every pick refreshes the list, so the next setParams call carries the updated filters.
		refresh();
	}
}
