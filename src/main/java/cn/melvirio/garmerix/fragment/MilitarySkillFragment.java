/*
 * Shows a list of skill items that is fed two ways. One is a MutableLiveData from a
 * MilitarySkillModel scoped to the host activity. The other is direct setNewDatas calls. Both
 * paths append on load-more, otherwise replace the list, and then pass it to the adapter.
 */
package cn.melvirio.garmerix.fragment;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.TheoryEventSkill;
import cn.melvirio.garmerix.fragment.adapter.MilitarySkillAdapter;
import cn.melvirio.garmerix.fragment.event.MilitarySkillModel;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class MilitarySkillFragment extends BaseFragment {

    private RecyclerView recycle;
    private MilitarySkillAdapter militarySkillAdapter;
    private List<TheoryEventSkill.DataBean> events;

    @Override
    public int LayoutView() {
        return R.layout.military_skil_fragment;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected RxMvpPresenter craterPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        recycle = view.findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(activity));
        // The list exists from view creation, so the observer and setNewDatas have something to
        // append to.
        events = new ArrayList<>();
        militarySkillAdapter = new MilitarySkillAdapter<>(events, activity);
        recycle.setAdapter(militarySkillAdapter);
    }

    @Override
    protected void doDoes() {
        swipeBackLayout.setEnableGesture(false);
        // Activity scope means every caller requesting MilitarySkillModel from this activity
        // shares one instance and its LiveData.
        MilitarySkillModel collectViewModel = ViewModelProviders.of(getActivity()).get(MilitarySkillModel.class);
        MutableLiveData<TheoryEventSkill> nameEvent = collectViewModel.getBeans();
        // Tied to this fragment's lifecycle. Updates arrive only while it is at least started, and
        // the observer is removed when the fragment is destroyed.
        nameEvent.observe(this, theoryEventSkil -> {
            Log.i("Constraints", "onChanged: " + theoryEventSkil.isLoadMore);
            Log.i("Constraints", "doDoes: " + theoryEventSkil);
            if (theoryEventSkil.isLoadMore) {
                events.addAll(theoryEventSkil.getData());
            } else {
                events = theoryEventSkil.getData();
            }
            militarySkillAdapter.setNewData(events);
        });
    }

    public void setNewDatas(List<TheoryEventSkill.DataBean> data, boolean isLoadMore) {
        if (militarySkillAdapter == null) {
            militarySkillAdapter = new MilitarySkillAdapter<>(events, activity);
        }
        if (isLoadMore) {
            events.addAll(data);
        } else {
            // A replacement adopts the caller's list itself, so later appends add to that list.
            events = data;
        }
        Log.i("events", "setNewDatas: " + data);
        militarySkillAdapter.setNewData(events);
    }

}
