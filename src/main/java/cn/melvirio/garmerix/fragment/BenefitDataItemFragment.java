/*
 * Sets up a vertical `RecyclerView` and fills a local list with placeholder entries; it needs no
 * presenter and no injection. `initView` binds the list view, then `doDoes` gives it a
 * `LinearLayoutManager` tied to the host activity. `doDoes` also turns off the inherited
 * swipe-back gesture.
 */
package cn.melvirio.garmerix.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.event.BenefitEvent;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 公益回播 item
 */
public class BenefitDataItemFragment extends BaseFragment {
    private RecyclerView rl_benefit;
    public static final int BENEFITITEM_ONE = 1001;
    public static final int BENEFITITEM_TWO = 1002;
    public static final int BENEFITITEM_THREE = 1003;
    public static final int BENEFITITEM_FROUR = 1004;
    private List<BenefitEvent> events;

    public BenefitDataItemFragment() {
    }


    @Override
    public int LayoutView() {
        return R.layout.benefit_data_layout;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected RxMvpPresenter craterPresenter() {
        return null;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView(View view) {
        rl_benefit = (RecyclerView) view.findViewById(R.id.rl_benefit);
    }

    @Override
    protected void doDoes() {
        // Turns off swipe-back for this page; this relies on the base class having created
        // `swipeBackLayout` before `doDoes` runs.
        swipeBackLayout.setEnableGesture(false);
        rl_benefit.setLayoutManager(new LinearLayoutManager(activity));
        // A fresh list is built on every `doDoes` call, holding nine default-constructed
        // `BenefitEvent` objects, so earlier contents never carry over.
        events = new ArrayList<>();
        events.add(new BenefitEvent());
        events.add(new BenefitEvent());
        events.add(new BenefitEvent());
        events.add(new BenefitEvent());
        events.add(new BenefitEvent());
        events.add(new BenefitEvent());
        events.add(new BenefitEvent());
        events.add(new BenefitEvent());
        events.add(new BenefitEvent());

    }




}
