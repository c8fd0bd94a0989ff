/*
 * Shows a vertical list of collected news items separated by 1dp dividers. The list is fed either
 * by the LiveData of the activity-scoped CollectViewModel or by direct calls to setNewsDetails.
 * Both paths share the events field and the adapter. A load-more delivery appends to the current
 * list, and any other delivery replaces the reference with the delivered list. The result then
 * goes to the adapter through setNewData.
 */
package cn.melvirio.garmerix.fragment;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.adapter.CollectAdapter;
import cn.melvirio.garmerix.fragment.event.CollectEvent;
import cn.melvirio.garmerix.fragment.event.CollectViewModel;
import cn.melvirio.garmerix.fragment.event.NewsDetails;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CollectFragment extends BaseFragment {
    private RecyclerView rlCollect;
    private CollectAdapter collectAdapter;
    /**
     * Starts empty so the adapter built in initView has a list to show. After a refresh it points
     * at the list the caller delivered, so later appends change that same list object.
     */
    private List<NewsDetails.DataBean> events = new ArrayList<>();
    public boolean isVisibleToUser;

    @Override
    public int LayoutView() {
        return R.layout.collect_fragment;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    protected RxMvpPresenter craterPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        rlCollect = view.findViewById(R.id.rl_collect);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.custom_divider_1dp)));
        rlCollect.addItemDecoration(dividerItemDecoration);
        rlCollect.setLayoutManager(new LinearLayoutManager(activity));
        collectAdapter = new CollectAdapter(events, activity);
        rlCollect.setAdapter(collectAdapter);
    }

    @Override
    protected void doDoes() {
        swipeBackLayout.setEnableGesture(false);
        // Scoped to the host activity, so the same CollectViewModel instance is shared with
        // anything else in that activity that posts to it. The cast requires activity to be a
        // FragmentActivity.
        CollectViewModel collectViewModel = ViewModelProviders.of((FragmentActivity) activity).get(CollectViewModel.class);
        MutableLiveData<CollectEvent> nameEvent = collectViewModel.getNameEvent();
        Observer<CollectEvent> observer = dataBeans -> {
            Log.i("Constraints", "onChanged: " + dataBeans.isLoadMore);
            if (dataBeans.isLoadMore) {
                events.addAll(dataBeans.data);
            } else {
                events = dataBeans.data;
            }
            collectAdapter.setNewData(events);
        };
        // Bound to this fragment's lifecycle, so values arrive only while it is started, and the
        // observer is dropped when the fragment is destroyed.
        nameEvent.observe(this, observer);
    }

    @Override
    protected void initInjector() {

    }


    public void setNewsDetails(List<NewsDetails.DataBean> data, boolean isLoadMore) {
        if (data != null) {
            // Builds the adapter here if this method is called before one exists, so rlCollect
            // must already be set. Null data is ignored. Example: with 10 rows, a load-more call
            // with 5 items gives 15 rows, while a non-load-more call with 8 items gives 8.
            if (collectAdapter == null) {
                collectAdapter = new CollectAdapter(events, activity);
                rlCollect.setAdapter(collectAdapter);
            }
            if (!isLoadMore) {
                events = data;
            } else {
                events.addAll(data);
            }
            Log.i("setNewsDetails", "setNewsDetails: " + events.size());
            collectAdapter.setNewData(events);
        }
    }
}
