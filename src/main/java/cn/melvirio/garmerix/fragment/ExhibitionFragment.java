/*
 * Lists exhibition news items with 1dp dividers, filled from the CollectEvent LiveData of the
 * activity-scoped ExhibitionViewModel. Each delivery either appends on load-more or replaces
 * exhibitEvents with the delivered list, then resets the adapter. After a replacement, the list
 * scrolls back to the first row one second later.
 */
package cn.melvirio.garmerix.fragment;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.ExhibitAdapter;
import cn.melvirio.garmerix.fragment.event.CollectEvent;
import cn.melvirio.garmerix.fragment.event.ExhibitionViewModel;
import cn.melvirio.garmerix.fragment.event.NewsDetails;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ExhibitionFragment extends BaseFragment {
    private RecyclerView rlexhibit;
    private ExhibitAdapter exhibitAdapter;
    private List<NewsDetails.DataBean> exhibitEvents;

    @Override
    public int LayoutView() {
        return R.layout.exhibition_fragment;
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
    protected void initView(View view) {
        rlexhibit = (RecyclerView) view.findViewById(R.id.rlexhibit);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        // requireNonNull throws at once if the divider drawable cannot be resolved, rather than
        // passing null to the decoration.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(activity, R.drawable.custom_divider_1dp)));
        rlexhibit.addItemDecoration(dividerItemDecoration);
        rlexhibit.setLayoutManager(new LinearLayoutManager(activity));
        exhibitEvents = new ArrayList<>();
        exhibitAdapter = new ExhibitAdapter(exhibitEvents, activity);
        rlexhibit.setAdapter(exhibitAdapter);
    }

    @Override
    protected void doDoes() {
        swipeBackLayout.setEnableGesture(false);
        // Scoped to the activity returned by getActivity(), so values posted elsewhere in that
        // activity reach this observer.
        ExhibitionViewModel collectViewModel = ViewModelProviders.of(this.getActivity()).get(ExhibitionViewModel.class);
        MutableLiveData<CollectEvent> nameEvent = collectViewModel.getNameEvent();
        Observer<CollectEvent> observer = dataBeans -> {
            // Reads the size of data before anything else, so each delivery must carry a non-null
            // list.
            Log.i("Constraints", "onChanged: " + dataBeans.data.size());
            Log.i("Constraints", "onChanged: " + dataBeans.isLoadMore);
            if (dataBeans.isLoadMore) {
                exhibitEvents.addAll(dataBeans.data);
            } else {
                exhibitEvents = dataBeans.data;
            }
            exhibitAdapter.setNewData(exhibitEvents);
            // Runs 1000 ms after setNewData on the main looper, because LiveData calls observers
            // on the main thread. Only a replacing delivery scrolls to row 0; a load-more delivery
            // keeps the current position.
            new Handler().postDelayed(() -> {
                if (!dataBeans.isLoadMore) {
                    rlexhibit.scrollToPosition(0);
                }
            }, 1000);
        };
        nameEvent.observe(this, observer);
    }

    @Override
    protected void initInjector() {

    }
}
