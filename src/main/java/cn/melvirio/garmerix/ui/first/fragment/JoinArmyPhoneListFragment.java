/*
 * List of JoinArmyPhoneList items filtered by a region picked from a province, city and district
 * bar above the list. initTopView inflates that bar into topLayout, creates an AreaWheelDialog3
 * and registers this fragment as its listener. Tapping any of the three labels opens the dialog.
 * The chosen names are stored, shown in the labels, and sent by setParams when refresh reloads the
 * list.
 */
package cn.melvirio.garmerix.ui.first.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.JoinArmyPhoneListAdapter;
import cn.melvirio.garmerix.base.BaseRecyclerFragment;
import cn.melvirio.garmerix.bean.JoinArmyPhoneList;
import cn.melvirio.garmerix.dialog.AreaWheelDialog3;
import cn.melvirio.garmerix.net.API;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.divider.ListItemDecoration;

import java.util.List;
import java.util.Map;

public class JoinArmyPhoneListFragment extends BaseRecyclerFragment<JoinArmyPhoneList> implements View.OnClickListener,
        AreaWheelDialog3.OnGetAddressAreaListener {

    private View topView;
    private View line;
    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_district;

    /**
     * These start empty, so the first load sends empty province, city and area values.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    /**
     * Created in initTopView; onClick uses it, so a click before initTopView has run would find it
     * null.
     */
    private AreaWheelDialog3 dialogArea;

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RecyclerView.ItemDecoration initItemDecoration() {
        return new ListItemDecoration(mActivity);
    }

    @Override
    public BaseQuickAdapter<JoinArmyPhoneList, BaseViewHolder> initAdapter() {
        return new JoinArmyPhoneListAdapter(0, dataList);
    }

    @Override
    public String setUrl() {
        return "http://app-server.example/jeesite/app/xxgf/zbbm/list";
    }

    @Override
    public Map<String, String> setParams() {
        Map<String, String> params = API.getUserTokenMap();
        params.put("pageNo", pageindex + "");
        params.put("pageSize", "10");
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        return params;
    }

    @Override
    public List<JoinArmyPhoneList> filterResponse(String response) {
        return API.filterJson(response) ? API.parseJson(response, JoinArmyPhoneList.class) : null;
    }

    @Override
    public void initTopView() {
        // Removing the previous bar keeps repeated calls from adding a second one to topLayout.
        if (topView != null) {
            topLayout.removeView(topView);
            topView = null;
        }
        topView = View.inflate(mActivity, R.layout.fragment_join_army_phone_list_top, null);
        tv_province = (TextView) topView.findViewById(R.id.tv_province);
        tv_city = (TextView) topView.findViewById(R.id.tv_city);
        tv_district = (TextView) topView.findViewById(R.id.tv_district);
        line = topView.findViewById(R.id.line);
        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_district.setOnClickListener(this);
        topLayout.addView(topView);
        // A new dialog is created on every initTopView call and wired back to this fragment.
        dialogArea = new AreaWheelDialog3(mActivity, true);
        dialogArea.setOnAddressAreaListener(this);
    }

    @Override
    public void onClick(View v) {
        // All three labels share this handler, so the same full region picker opens whichever
        // label is tapped.
        dialogArea.showAreaWheelDialog("选择地区");
    }

    @Override
    public void onGetAddressArea(String id1, String id2, String id3, String name1, String name2, String name3) {
        province = name1;
        city = name2;
        area = name3;
        tv_province.setText(province);
        tv_city.setText(city);
        tv_district.setText(area);
        // The fields are updated before refresh, so the reload sends the newly chosen region.
        refresh();
    }
}
