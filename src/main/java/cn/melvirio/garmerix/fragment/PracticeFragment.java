/*
 * Builds a filter bar of three radio buttons (type, distance, price) above an embedded
 * PracticeListFragment, and turns each choice into a filter map posted on the default EventBus.
 * The injected presenter fetches the filter options in doDoes, and onPracticeType(PracticeType)
 * fills three adapters that share one PopupWindow. onClick points the popup's RecyclerView at the
 * matching adapter and opens or closes the popup under the tapped button. Each selection callback
 * writes its keys into the shared pMap, relabels its button, posts the one reused MessageEvnt
 * tagged "PracticeType" and closes the popup.
 */
package cn.melvirio.garmerix.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.PracticeType;
import cn.melvirio.garmerix.fragment.adapter.PracticeDistanceItemAdapter;
import cn.melvirio.garmerix.fragment.adapter.PracticeItemAdapter;
import cn.melvirio.garmerix.fragment.adapter.PracticeItemPriceAdapter;
import cn.melvirio.garmerix.fragment.component.DaggerHomeComponent;
import cn.melvirio.garmerix.fragment.module.HomeModule;
import cn.melvirio.garmerix.fragment.presenter.PracticePresenter;
import cn.melvirio.garmerix.fragment.view.PracticeView;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.entity.MessageEvnt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 练习
 */

public class PracticeFragment extends BaseFragment<PracticePresenter, PracticeView> implements PracticeView, View.OnClickListener, PracticeItemPriceAdapter.PracticePriceType, PracticeItemAdapter.PracticeTypeItem, PracticeDistanceItemAdapter.PracticeDistanceItem {
    /**
     * Set by initInjector through the Dagger component; craterPresenter hands this same field to
     * the base class, so it returns null if called before injection has run.
     */
    @Inject
    PracticePresenter mPresenter;

    private RecyclerView recycle;
    private List<PracticeType.DataBean.TypeBean> allDatas;
    private List<PracticeType.DataBean.PriceBean> priceDatas;
    private List<PracticeType.DataBean.DistancesBean> distanceDatas;
    private PracticeItemAdapter itemAdapter;
    private PracticeItemPriceAdapter priceAdapter;
    private PracticeDistanceItemAdapter distanceAdapter;
    private PopupWindow popupWindow;
    private RadioButton rb_all, rb_distance, rb_price;
    private PracticeListFragment practiceListFragment;
    /**
     * Created on the first selection and reused for every later post; each post sets pMap on it
     * again.
     */
    private MessageEvnt evnt;
    /**
     * Collects the filters from all three pickers under the keys trainingType, distance, minPrice
     * and maxPrice; only picking the type "全部" clears it.
     */
    private Map<String,String> pMap;


    @Override
    public int LayoutView() {
        return R.layout.practice_fragment;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected PracticePresenter craterPresenter() {
        return mPresenter;
    }

    @Override
    protected void initView(View view) {
        swipeBackLayout.setEnableGesture(false);
        rb_all = view.findViewById(R.id.rb_all);
        rb_distance = view.findViewById(R.id.rb_distance);
        rb_price = view.findViewById(R.id.rb_price);
        rb_all.setOnClickListener(this);
        rb_distance.setOnClickListener(this);
        rb_price.setOnClickListener(this);
        // Created here because the selection callbacks write into it and must find it ready.
        pMap = new HashMap<>();
    }

    @Override
    protected void doDoes() {
        practiceListFragment = new PracticeListFragment();
        // Loads the result list into frame_p through the host's add-fragment listener.
        mAddFragmentListener.loadBFragment(R.id.frame_p, practiceListFragment);

        // One popup serves all three pickers; only the adapter on recycle changes between them.
        View popuContentView = getLayoutInflater().inflate(R.layout.practice_recycle_layout, null);
        popupWindow = new PopupWindow(popuContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a tap outside the popup close
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        recycle = popuContentView.findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        // Empty lists let the adapters exist before the network answers; onPracticeType later
        // hands them the server lists with setNewData.
        allDatas = new ArrayList<>();
        distanceDatas = new ArrayList<>();
        priceDatas = new ArrayList<>();
        itemAdapter = new PracticeItemAdapter(allDatas, this);
        distanceAdapter = new PracticeDistanceItemAdapter(distanceDatas, this);
        priceAdapter = new PracticeItemPriceAdapter(priceDatas, this);

        // Requested last, so the three adapters already exist when onPracticeType receives the
        // answer.
        mPresenter.requestPracticeType();
    }

    @Override
    protected void initInjector() {
        DaggerHomeComponent.builder()
                .homeModule(new HomeModule())
                .mainComponent(MainActivity.getComponent())
                .build().inject(this);
    }

    @Override
    public void onClick(View v) {
        // Every button takes the same steps: switch the shared RecyclerView to its adapter, make
        // the popup focusable, then toggle it. If the popup is already open it is only closed,
        // even when a different button was tapped, and the adapter has been switched anyway.
        switch (v.getId()) {
            case R.id.rb_all:
                recycle.setAdapter(itemAdapter);
                popupWindow.setFocusable(true);
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
                else {
                    popupWindow.showAsDropDown(rb_all);
                }

                break;
            case R.id.rb_distance:
                recycle.setAdapter(distanceAdapter);
                popupWindow.setFocusable(true);
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
                else {
                    popupWindow.showAsDropDown(rb_distance);
                }
                break;
            case R.id.rb_price:
                recycle.setAdapter(priceAdapter);
                popupWindow.setFocusable(true);
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
                else {
                    popupWindow.showAsDropDown(rb_price);
                }
                break;
        }
    }

    @Override
    public void onPracticeType(PracticeType practiceType) {
        // Each list from the response goes straight to its own adapter, replacing the empty lists
        // set up in doDoes.
        PracticeType.DataBean data = practiceType.getData();
        List<PracticeType.DataBean.DistancesBean> distances = data.getDistances();
        distanceAdapter.setNewData(distances);
        List<PracticeType.DataBean.TypeBean> type = data.getType();
        itemAdapter.setNewData(type);
        List<PracticeType.DataBean.PriceBean> price = data.getPrice();
        priceAdapter.setNewData(price);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPriceType(PracticeType.DataBean.PriceBean item) {

        if (evnt == null) evnt=new MessageEvnt("PracticeType");
        // Both bounds are stored as the server sent them, overwriting any earlier price choice
        // while the type and distance keys stay.
        pMap.put("maxPrice", item.getMaxPrice());
        pMap.put("minPrice", item.getMinPrice());
        evnt.setpMap(pMap);
        Log.i("MessageEvnt", "onPracticeType: " + pMap);

        // Labels the price button, with "0.00" meaning no bound: min and max both "0.00" gives
        // "不限"; min "100.00" with max "0.00" gives "100.00元以上"; any other pair, including min
        // "0.00" with max "200.00", falls through to the range form "0.00~200.00".
        if (item.getMaxPrice().equals("0.00") && item.getMinPrice().equals("0.00")) {
            rb_price.setText("不限");
        } else if (item.getMaxPrice().equals("0.00") && !item.getMinPrice().equals("0.00")) {
            rb_price.setText(item.getMinPrice() + "元以上");
        } else {
            rb_price.setText(item.getMinPrice() + "~" + item.getMaxPrice());
        }
        // Posts the whole map, so listeners get the type and distance chosen earlier alongside the
        // new price.
        EventBus.getDefault().post(evnt);
        popupWindow.dismiss();
    }

    /**
     * "全部" clears every filter key, not just trainingType; the distance and price labels are reset
     * to match. Another type keeps the distance and price picked, and their labels.
     */
    @Override
    public void onPracticeType(PracticeType.DataBean.TypeBean item) {
        if (evnt == null) evnt=new MessageEvnt("PracticeType");
        if (item.getName().equals("全部")) {
            pMap.clear();
            rb_distance.setText("距离");
            rb_price.setText("价格");
        } else {
            // Stores the type's id, while the button below shows its name.
            pMap.put("trainingType", item.getId());
        }
        rb_all.setText(item.getName());
        evnt.setpMap(pMap);
        Log.i("MessageEvnt", "onPracticeType: " + pMap);
        EventBus.getDefault().post(evnt);
        popupWindow.dismiss();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPracticeItem(PracticeType.DataBean.DistancesBean item) {
        if (evnt == null) evnt=new MessageEvnt("PracticeType");
        // A distance of 0 is shown as "不限" but still stored as "0", so the distance key stays in
        // the map; 5 is shown as "5 km" and stored as "5".
        if (item.getNumber() == 0) {
            rb_distance.setText("不限");
        } else {
            rb_distance.setText(item.getNumber() + " km");
        }
        pMap.put("distance", "" + item.getNumber());
        evnt.setpMap(pMap);
        Log.i("MessageEvnt", "onPracticeType: " + pMap);
        EventBus.getDefault().post(evnt);
        popupWindow.dismiss();
    }
}
