/*
 * Shows album images in a vertical list fed by a PracticeViewModel shared with the host activity.
 * initView sets up an empty list and its adapter. doDoes then observes the view model's images
 * LiveData and replaces the adapter's data on each emission, so doDoes must run after initView. No
 * presenter or injection is used, and there is no bar view.
 */
package cn.melvirio.garmerix.fragment;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.PracticeDetails;
import cn.melvirio.garmerix.entity.PracticeViewModel;
import cn.melvirio.garmerix.fragment.adapter.AlbumAdapter;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 我的相册
 */
public class AlbumFragment extends BaseFragment {
    private RecyclerView albumList;
    private List<PracticeDetails.DataBean.ImgsBean> events;
    private AlbumAdapter albumAdapter;

    @Override
    public int LayoutView() {
        return R.layout.album_fragment;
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
        albumList = view.findViewById(R.id.albumList);
        albumList.setLayoutManager(new LinearLayoutManager(activity));
        // Starts empty so the list can render before the view model emits anything.
        events = new ArrayList<>();
        albumAdapter = new AlbumAdapter(events, activity);
        albumList.setAdapter(albumAdapter);
    }

    @Override
    protected void doDoes() {
        // Turns off the swipe-back gesture of the base class's layout for this screen.
        swipeBackLayout.setEnableGesture(false);
        // Scoping the view model to the activity lets this fragment see images posted by anything
        // else in the same activity; the cast fails if activity is not a FragmentActivity.
        PracticeViewModel practiceViewModel = ViewModelProviders.of(((FragmentActivity) activity)).get(PracticeViewModel.class);
        MutableLiveData<List<PracticeDetails.DataBean.ImgsBean>> images = practiceViewModel.getImages();
        // With the fragment as lifecycle owner, updates arrive only while the fragment is active
        // and stop when it is destroyed. Each emission replaces the list reference, so the
        // ArrayList built in initView is dropped.
        images.observe(this, imgsBeans -> {
            events = imgsBeans;
            albumAdapter.setNewData(events);
        });
    }
}
