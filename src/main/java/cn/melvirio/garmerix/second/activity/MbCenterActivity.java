/*
 * Shows a vertical RecyclerView backed by MbCenterAdapter over a new empty list, with the back
 * arrow finishing the screen. The activity keeps no reference to that list, so it never adds rows
 * itself.
 */
package cn.melvirio.garmerix.second.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.adapter.MbCenterAdapter;
import cn.melvirio.garmerix.second.bean.MbCenterBean;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.ArrayList;

/**
 * 民兵中心: the list of militia organisations (MbCenterAdapter); no request of the sources answers MbCenterBean rows.
 */
public class MbCenterActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.jy_activity_mb_center;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        viewContent.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView rvMb = viewContent.findViewById(R.id.rv_mb);
        // A LinearLayoutManager built from just a context lays items out vertically.
        rvMb.setLayoutManager(new LinearLayoutManager(this));
        // The row layout is passed to the adapter explicitly along with its data list.
        rvMb.setAdapter(new MbCenterAdapter(R.layout.jy_item_mb_center, new ArrayList<MbCenterBean>()));
    }

    @Override
    protected void doDoes() {
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
