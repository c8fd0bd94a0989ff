/*
 * Fragment that shows a location grid in a RecyclerView, with no toolbar view and no presenter.
 * The base class first calls initView to find the views, then doDoes, which gives the list a
 * four-column grid layout.
 */
package cn.melvirio.garmerix.webComments.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.melvirio.garmerix.R;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class ChooseLocationFragment extends BaseFragment{

    private RecyclerView rl_location;

    @Override
    public int LayoutView() {
        return R.layout.choose_location_layout;
    }

    @Override
    protected View getBarView() {
        // Returns null, so this fragment supplies no bar view of its own.
        return null;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected RxMvpPresenter craterPresenter() {
        // No presenter is created, so this fragment makes no requests through the MVP layer.
        return null;
    }

    @Override
    protected void initView(View view) {

        rl_location = view.findViewById(R.id.rl_location);
        view.findViewById(R.id.line_item).setOnClickListener(v -> {
        });

    }

    @Override
    protected void doDoes() {

        // GridLayoutManager with a span count of 4, so items fill rows of four cells.
        rl_location.setLayoutManager(new GridLayoutManager(activity,4));
    }
}
