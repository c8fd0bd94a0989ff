/*
 * Lists join-army consulting phone entries filtered by a province, city and district chosen in a
 * three-column popup. initView builds the popup, with one fixed province and the city and district
 * lists read from DataServiceAns. doDoes installs the PhoneAdapter and loads the whole province.
 * Each selection callback from AddressAdapter records the index, code and name, refreshes the next
 * column, calls loadK2 with the codes chosen so far, and may report the names to an optional
 * phoneSizer listener. The index and code fields are shared between those callbacks.
 */
package cn.melvirio.garmerix.homepage;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.AddressAdapter;
import cn.melvirio.garmerix.entity.Area;
import cn.melvirio.garmerix.fragment.martial.adapter.JoinArmyPhoneListAdapter;
import cn.melvirio.garmerix.fragment.martial.event.JoinArmyPhoneList;
import cn.melvirio.garmerix.service.DataServiceAns;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;

import com.alibaba.fastjson.JSON;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Acts as the AddressAdapter item-click target for all three popup columns, which arrive as
 * onItemClick, onItemCity and onItemArea.
 */
public class JoinArmyPhoneListFragment2 extends com.garmeRix.baselibrary.base.BaseFragment implements View.OnClickListener, AddressAdapter.setOnItemClick {
    private RecyclerView recycle;
    private PhoneCoverConverter mDataConverterK2;
    private PhoneAdapter mAdapterK2;
    private JoinArmyPhoneListAdapter joinArmyPhoneListAdapter;
    private List<JoinArmyPhoneList.DataBean> list;
    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_area;
    private PopupWindow popupWindow;
    private List<Area> provinceArea;
    private AddressAdapter provinceAdapter;
    private List<Area> cityArea;
    private List<Area> district;
    private RecyclerView recy_one;
    private RecyclerView recy_two;
    private RecyclerView recy_three;
    private AddressAdapter districtAdapter;
    /**
     * Selected positions in the province and city columns; onItemCity and onItemArea read them to
     * build the request codes.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int districtIndex = 0;
    private AddressAdapter addressCityAdapter;
    private String provinceCode;
    private String cityCode;
    private String cityName;
    private String districtName;
    private String provinceName;
    private phoneSizer sizer;
    /**
     * Set only when the city label opened the popup, so a city pick then closes the popup and
     * reports to sizer; opened from another label, it keeps the popup open for a district pick.
     */
    private boolean chooseCity = false;
    private List<JoinArmyPhoneList.DataBean> list2;
    @Override
    public int LayoutView() {
        return R.layout.joinarmy_layout_phone;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected RxMvpPresenter craterPresenter() {
        return null;
    }

    /**
     * Receives the selected names after a pick; the third argument is null for province and city
     * picks.
     */
    public interface phoneSizer {
        void sizer(String provinceCode, String cityCode, String mAreaCode);
    }

    public void setPhoneSizer(phoneSizer sizer) {
        this.sizer = sizer;
    }

    @Override
    protected void initView(View view) {
        recycle = view.findViewById(R.id.recycle);
        list = new ArrayList<>();

        joinArmyPhoneListAdapter = new JoinArmyPhoneListAdapter(list, activity);

        recycle.setLayoutManager(new LinearLayoutManager(activity));
        recycle.setAdapter(joinArmyPhoneListAdapter);

        tv_province = view.findViewById(R.id.tv_province);
        tv_city = view.findViewById(R.id.tv_city);
        tv_area = view.findViewById(R.id.tv_area);


        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_area.setOnClickListener(this);

        View inflate = getLayoutInflater().inflate(R.layout.area_recycle_layout, null);

        // A width of -1 is MATCH_PARENT, and the height is a fixed 500 pixels.
        popupWindow = new PopupWindow(inflate, -1, 500);
        // A background drawable is set so that touches outside the popup can dismiss it on
        // platforms that require one.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);

        recy_one = inflate.findViewById(R.id.recycle_one);
        recy_two = inflate.findViewById(R.id.recycle_two);
        recy_three = inflate.findViewById(R.id.recycle_three);

        recy_one.setLayoutManager(new LinearLayoutManager(activity));
        recy_two.setLayoutManager(new LinearLayoutManager(activity));
        recy_three.setLayoutManager(new LinearLayoutManager(activity));

        // The province column holds a single hard-coded entry with area code 410000, which the
        // later city and district lookups reuse.
        provinceArea = new ArrayList<>();
        tv_province.setText("河南省");
        tv_city.setText("请选择");
        tv_area.setText("请选择");
        Area area = new Area();
        area.setName("河南省");
        area.setAreaCode("410000");
        provinceArea.add(area);

        provinceAdapter = new AddressAdapter(provinceArea, this, 0);
        recy_one.setAdapter(provinceAdapter);

        cityArea = DataServiceAns.getInstance().getCity(activity, provinceArea.get(0).getAreaCode());
        addressCityAdapter = new AddressAdapter(cityArea, this, 1);
        recy_two.setAdapter(addressCityAdapter);

        // Preloads the districts of the first city; an empty city list would make cityArea.get(0)
        // throw here.
        district = DataServiceAns.getInstance().getDistrict(activity, "410000", cityArea.get(0).getAreaCode());
        districtAdapter = new AddressAdapter(district, this, 2);
        recy_three.setAdapter(districtAdapter);

    }
    /**
     * Sets data on joinArmyPhoneListAdapter, which is not the adapter that initRecyclerView
     * installs on recycle; a null bean leaves the data unchanged.
     */
    public void setNewsLists(List<JoinArmyPhoneList.DataBean> bean , boolean isload){
        if (joinArmyPhoneListAdapter == null){
            joinArmyPhoneListAdapter = new JoinArmyPhoneListAdapter(bean, activity);
        }
        if (bean != null){
            joinArmyPhoneListAdapter.setNewData(bean);
        }
    }

    @Override
    protected void doDoes() {
        // initRecyclerView must run before loadK2, because the success callback uses
        // mDataConverterK2 and mAdapterK2.
        initRecyclerView();
        loadK2("410000", "", "");
    }

    @Override
    protected void initInjector() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_area:
                // All three labels open the same popup anchored below the province label; only the
                // city label also sets chooseCity.
                popupWindow.showAsDropDown(tv_province);
                break;
            case R.id.tv_city:
                chooseCity = true;
                popupWindow.showAsDropDown(tv_province);
                break;
            case R.id.tv_province:
                popupWindow.showAsDropDown(tv_province);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        provinceIndex = position;
        provinceCode = provinceArea.get(position).getAreaCode();
        provinceName = provinceArea.get(position).getName();
        cityArea = DataServiceAns.getInstance().getCity(activity, provinceArea.get(position).getAreaCode());
        addressCityAdapter.setNewData(cityArea);
        provinceAdapter.notifyDataSetChanged();

        // Clearing the last positions removes the highlighted city and district from a previous
        // choice.
        if (addressCityAdapter != null) {
            addressCityAdapter.setLastPosition(-1);
        }
        if (districtAdapter != null) {
            districtAdapter.setLastPosition(-1);
        }

        tv_province.setText(provinceArea.get(position).getName());
        // A new province reloads with no city or district filter, and both labels go back to the
        // placeholder text.
        loadK2(provinceArea.get(position).getAreaCode(),"","");///加载数据
        tv_city.setText("请选择");
        tv_area.setText("请选择");
        // The popup is dismissed only when a sizer is registered; without one it stays open after
        // a province pick.
        if (sizer != null) {
            sizer.sizer("河南省", "", null);
            popupWindow.dismiss();
        }
    }

    @Override
    public void onItemCity(int position) {
        cityIndex = position;
        cityCode = cityArea.get(position).getAreaCode();
        cityName = cityArea.get(position).getName();
        Log.i("Constraints", "onItemCity: " + cityCode);
        // Districts are always looked up under the fixed province code 410000, whatever
        // provinceIndex holds.
        district = DataServiceAns.getInstance().getDistrict(activity, "410000", cityCode);

        addressCityAdapter.notifyDataSetChanged();
        districtAdapter.setLastPosition(-1);
        districtAdapter.setNewData(district);
        tv_city.setText(cityArea.get(position).getName());
        // Filters by province and city and clears the district filter, since the district column
        // was just replaced.
        loadK2(provinceArea.get(provinceIndex).getAreaCode(),cityArea.get(position).getAreaCode(),"");
        tv_area.setText("请选择");
        if (chooseCity) {
            if (sizer != null) {
                sizer.sizer("河南省", cityName, null);
            }
            popupWindow.dismiss();
            chooseCity = false;
        }

    }

    @Override
    public void onItemArea(int position) {
        districtIndex = position;
        // A district pick is rejected while the city label still shows the placeholder set in
        // initView, so no city code is needed before one is chosen.
        if (tv_city.getText().toString().equals("请选择") ){
            toast("请选择城市");
        }else {
            String mAreaCode = district.get(position).getAreaCode();
            districtName = district.get(position).getName();
            // All three codes come from the stored indexes, so cityIndex must point at the city
            // whose districts fill the column.
            loadK2(provinceArea.get(provinceIndex).getAreaCode(),cityArea.get(cityIndex).getAreaCode(),district.get(position).getAreaCode());

            districtAdapter.setLastPosition(-1);
            districtAdapter.notifyDataSetChanged();

            if (sizer != null) {
                sizer.sizer(provinceName, cityName, districtName);
            }

            popupWindow.dismiss();
            tv_area.setText(districtName);
        }

    }
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycle.setLayoutManager(manager);
        mDataConverterK2 = new PhoneCoverConverter();

        mAdapterK2 = new PhoneAdapter(R.layout.item_join_army_phone_list, mDataConverterK2.ENTITIES);
        recycle.setAdapter(mAdapterK2);
    }
    /**
     * Each non-empty code gets six zeros appended and is parsed as a Long, because the result does
     * not fit in an int; for example "410000" becomes 410000000000. A non-numeric code makes
     * Long.valueOf throw.
     */
    private void loadK2(String provinceno,String cityno,String countyno) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        if (!TextUtils.isEmpty(cityno)){
            map.put("cityno", Long.valueOf(cityno+"000000"));
        }
        if (!TextUtils.isEmpty(countyno)){
            map.put("countyno",Long.valueOf(countyno+"000000"));
        }
        // A page size of 10000 on page 1 asks for every matching row in one response, so this
        // screen has no paging.
        map.put("pageSize", 10000);
        map.put("pageNum",1);
        map.put("provinceno", Long.valueOf(provinceno+"000000"));
        String declaraystr = JSON.toJSONString(map);
        String mUrl = "/xxgf-api/homepage/joinarmyConsultingList";
        RestClient.builder()
                .url(mUrl)
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // The converter is cleared first so the list shows only the rows for
                            // the current filter.
                            mDataConverterK2.clearData();
                            mAdapterK2.setNewData(mDataConverterK2.setJsonData(response).convert());
                        } catch (Exception e) {
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String message) {

                    }
                })
                .build()
                .get();
    }

}
