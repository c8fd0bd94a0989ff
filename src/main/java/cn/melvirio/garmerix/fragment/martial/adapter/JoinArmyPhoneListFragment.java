/*
 * Lists unit phone numbers and lets the user narrow them by province, city and district through a
 * three-column popup picker. initView builds the list and the popup, seeds one fixed province, and
 * loads that province's cities and its first city's districts from DataServiceAns. doDoes
 * subscribes to LiveData from a view model scoped to the hosting activity, and it replaces or
 * appends rows as data arrives. Picker taps come back through the AddressAdapter callbacks. These
 * refill the lower columns, update the three header labels and report the choice to the registered
 * phoneSizer.
 */
package cn.melvirio.garmerix.fragment.martial.adapter;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.AddressAdapter;
import cn.melvirio.garmerix.entity.Area;
import cn.melvirio.garmerix.fragment.event.JoinArmyPhoneViewModel;
import cn.melvirio.garmerix.fragment.martial.event.JoinArmyPhoneList;
import cn.melvirio.garmerix.service.DataServiceAns;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class JoinArmyPhoneListFragment extends BaseFragment implements View.OnClickListener, AddressAdapter.setOnItemClick {
    private List<JoinArmyPhoneList.DataBean> list;
    private RecyclerView recycle;
    private JoinArmyPhoneListAdapter joinArmyPhoneListAdapter;
    private TextView tv_province,tv_city,tv_area;
    private PopupWindow popupWindow;
    private RecyclerView recy_one,recy_two,recy_three;
    private List<Area> provinceArea;
    private List<Area> cityArea;
    private AddressAdapter provinceAdapter;
    private AddressAdapter addressCityAdapter;
    private AddressAdapter districtAdapter;
    private List<Area> district;
    /**
     * The host sets this listener through setPhoneSizer. Every picker callback checks it for null,
     * so a choice made before it is set only updates the labels.
     */
    private phoneSizer sizer;
    /*选择区域*/
    private String provinceCode;
    /**
     * provinceName stays null until a province row is tapped, and cityName stays null until a city
     * row is tapped. onItemArea passes both to the listener exactly as they stand.
     */
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String districtName;

    /**
     * Set when the picker is opened from the city label, so the next city tap reports upward and
     * closes the popup. A city tap after opening from another label only refills the district
     * column.
     */
    private boolean chooseCity = false;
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
    public void setPhoneSizer(phoneSizer sizer){
        this.sizer = sizer;
    }

    @Override
    protected void initView(View view) {
        recycle = view.findViewById(R.id.recycle);
        // The adapter is built over this list. doDoes may later swap the field for an incoming
        // list and hand that list to the adapter with setNewData.
        list = new ArrayList<>();
        joinArmyPhoneListAdapter = new JoinArmyPhoneListAdapter(list,activity);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        recycle.setAdapter(joinArmyPhoneListAdapter);
        tv_province = view.findViewById(R.id.tv_province);
        tv_city = view.findViewById(R.id.tv_city);
        tv_area = view.findViewById(R.id.tv_area);
        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_area.setOnClickListener(this);
        View inflate = getLayoutInflater().inflate(R.layout.area_recycle_layout, null);
        // The popup fills the width and is 500 pixels tall. The empty background drawable,
        // together with outside touch, lets a tap outside the popup close it.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,500);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        recy_one = inflate.findViewById(R.id.recycle_one);
        recy_two = inflate.findViewById(R.id.recycle_two);
        recy_three = inflate.findViewById(R.id.recycle_three);
        recy_one.setLayoutManager(new LinearLayoutManager(activity));
        recy_two.setLayoutManager(new LinearLayoutManager(activity));
        recy_three.setLayoutManager(new LinearLayoutManager(activity));
        provinceArea = new ArrayList<>();
        // Only one province is offered. Its code is stored on the Area so the city lookup below
        // and onItemClick can read it back.
        tv_province.setText("河南省");
        Area area = new Area();
        area.setName("河南省");
        area.setAreaCode("410000");
        provinceArea.add(area);
        provinceAdapter = new AddressAdapter(provinceArea, this, 0);
        recy_one.setAdapter(provinceAdapter);
        // Cities and the first city's districts are loaded up front so that all three columns have
        // content before any tap. cityArea.get(0) requires the lookup to return at least one city,
        // and the district lookup passes the province code as a literal.
        cityArea = DataServiceAns.getInstance().getCity(activity, provinceArea.get(0).getAreaCode());
        addressCityAdapter = new AddressAdapter(cityArea, this, 1);
        recy_two.setAdapter(addressCityAdapter);
        district = DataServiceAns.getInstance().getDistrict(activity, "410000", cityArea.get(0).getAreaCode());
        districtAdapter = new AddressAdapter(district, this, 2);
        recy_three.setAdapter(districtAdapter);

    }
    /**
     * Puts a new list into the adapter, and creates the adapter first if initView has not yet run.
     * A null list leaves the current rows in place.
     */
    public void setNewsLists(List<JoinArmyPhoneList.DataBean> bean, boolean isload) {
        if (joinArmyPhoneListAdapter == null) {
            joinArmyPhoneListAdapter = new JoinArmyPhoneListAdapter(bean,activity);
        }
        if (bean != null) {
            joinArmyPhoneListAdapter.setNewData(bean);
        }
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        // Because the view model is scoped to the hosting activity, every fragment of that
        // activity gets the same LiveData. The cast requires the host to be a FragmentActivity.
        JoinArmyPhoneViewModel collectViewModel = ViewModelProviders.of((FragmentActivity) activity).get(JoinArmyPhoneViewModel.class);
        MutableLiveData<JoinArmyPhoneList> nameEvent = collectViewModel.getNameEvent();
        nameEvent.observe(this, dataBeans -> {
            Log.i("Constraints", "onChanged: "+dataBeans.getData().size());
            Log.i("Constraints", "onChanged: "+dataBeans.isLoadMore);
            // Load-more results are appended, and any other result replaces the list field. For
            // example, 10 rows plus a load-more of 10 gives 20 rows, while a fresh result of 5
            // gives 5. Later appends grow whichever list object was stored last.
            if (dataBeans.isLoadMore){
                list.addAll(dataBeans.getData());
            }else {
                list = dataBeans.getData();
            }
            joinArmyPhoneListAdapter.setNewData(list);
        });
    }

    @Override
    public void onClick(View v) {
        // All three labels open the popup under the province label, so it always appears in the
        // same place. Only the city label also sets chooseCity.
        switch (v.getId()) {
            case R.id.tv_province:
                popupWindow.showAsDropDown(tv_province);
                break;
            case R.id.tv_area:
                popupWindow.showAsDropDown(tv_province);
                break;
            case R.id.tv_city:
                chooseCity = true;
                popupWindow.showAsDropDown(tv_province);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // A province tap records the code and name, reloads the city column, and sets the last
        // position of the city and district columns to -1. The listener then receives a fixed
        // province name, an empty city and a null district. The popup closes only when a listener
        // is set.
        provinceCode = provinceArea.get(position).getAreaCode();
        provinceName = provinceArea.get(position).getName();
        cityArea = DataServiceAns.getInstance().getCity(activity, provinceArea.get(position).getAreaCode());
        addressCityAdapter.setNewData(cityArea);
        provinceAdapter.notifyDataSetChanged();
        if (addressCityAdapter != null) {
            addressCityAdapter.setLastPosition(-1);
        }
        if (districtAdapter != null) {
            districtAdapter.setLastPosition(-1);
        }
        tv_province.setText(provinceArea.get(position).getName());
        tv_city.setText("请选择");
        tv_area.setText("请选择");
        if (sizer != null) {
            sizer.sizer("河南省", "", null);
            popupWindow.dismiss();
        }
    }

    @Override
    public void onItemCity(int position) {
        // A city tap loads that city's districts and sets the district column's last position to
        // -1 before giving it the new list. It reports and closes only when the popup was opened
        // from the city label; otherwise the popup stays open so a district can be picked.
        cityCode = cityArea.get(position).getAreaCode();
        cityName = cityArea.get(position).getName();
        Log.i("Constraints", "onItemCity: "+cityCode);
        district = DataServiceAns.getInstance().getDistrict(activity, "410000", cityCode);
        addressCityAdapter.notifyDataSetChanged();
        districtAdapter.setLastPosition(-1);
        districtAdapter.setNewData(district);
        tv_city.setText(cityArea.get(position).getName());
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
        // A district needs a city first. The check looks for the placeholder text on the city
        // label, and a province tap puts that text back, so after changing province the user must
        // pick a city again.
        if (tv_city.getText().toString().equals("请选择")){
            toast("请选择城市");
        }else {
            district.get(position).getAreaCode();
            districtName = district.get(position).getName();
            districtAdapter.setLastPosition(-1);
            districtAdapter.notifyDataSetChanged();
            if (sizer != null) {
                // Reports the full province, city and district names. provinceName is still null
                // if no province row has been tapped, because initView sets the province label
                // directly.
                sizer.sizer(provinceName, cityName, districtName);
            }
            popupWindow.dismiss();
            tv_area.setText(districtName);
        }
    }
    /**
     * The host implements this to receive a selection. district is null for province and city
     * choices, and city is empty for a province choice.
     */
    public interface phoneSizer{
        void sizer(String province , String city , String district);
    }
}
