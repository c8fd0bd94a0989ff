/*
 * Main public-benefit screen: a banner, a scrolling ticker of donation target names, a list of
 * benefit entries, and a dialog for sending an application. `initInjector` fills `mPresenter`
 * through the home component; `doDoes` and `Refresh` then send requests whose results come back
 * through the view callbacks `onBanner`, `onBenefitEvent`, `onDonation` and `onApply`. The
 * `events` list and the `isLoadMore` flag are shared between a request and its callback, and
 * decide whether a result replaces the list or is appended to it. The dialog is kept in `show` so
 * a successful application can close it.
 */
package cn.melvirio.garmerix.fragment;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.fragment.adapter.BenefitAdapter;
import cn.melvirio.garmerix.fragment.component.DaggerHomeComponent;
import cn.melvirio.garmerix.fragment.event.BenefitEvent;
import cn.melvirio.garmerix.fragment.event.Donation;
import cn.melvirio.garmerix.fragment.module.HomeModule;
import cn.melvirio.garmerix.fragment.presenter.BenefitPresenter;
import cn.melvirio.garmerix.fragment.view.BenefitView;
import cn.melvirio.garmerix.widget.BannerView;
import cn.melvirio.garmerix.widget.ScrollTextView;

import com.garmeRix.baselibrary.Utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * * 公益快报
 */
public class BenefitFragment extends SmartRefreshLayoutFragment<BenefitPresenter, BenefitView> implements BenefitView {

    /**
     * Filled by `initInjector`; `craterPresenter` returns this field, so it is null until
     * injection has run.
     */
    @Inject
    BenefitPresenter mPresenter;
    private RecyclerView recycle_cl;
    private BenefitAdapter benefitAdapter;
    private boolean isLoadMore;
    private List<BenefitEvent.DataBean> events;
    private TextView tv_sqjz;
    private AlertDialog show;
    private ScrollTextView scroll_tv;
    private List<String> demographicsList;
    private BannerView mBnnerView;

    @Override
    protected void initInjector() {
        DaggerHomeComponent.builder()
                .mainComponent(MainActivity.getComponent())
                .homeModule(new HomeModule())
                .build()
                .inject(this);
    }

    @Override
    protected void doDoes() {
        events = new ArrayList<>();
        mPresenter.bannerByModule(7);
        mPresenter.getPublicBenefitDetailList(pageIndex, pageContSize);
        mPresenter.getDonationList();
    }

    @Override
    protected BenefitPresenter craterPresenter() {
        return mPresenter;
    }

    @Override
    protected void initRefreshView(View frame) {
        mBnnerView = (BannerView) frame.findViewById(R.id.iv_banner);
        scroll_tv = (ScrollTextView) frame.findViewById(R.id.scroll_tv);
        recycle_cl = (RecyclerView) frame.findViewById(R.id.recycle_cl);
        tv_sqjz = (TextView) frame.findViewById(R.id.tv_sqjz);
        demographicsList = new ArrayList<>();
        recycle_cl.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is created with whatever `events` holds right now; later results are given
        // to it through `setNewData`.
        benefitAdapter = new BenefitAdapter(events, activity);
        recycle_cl.setAdapter(benefitAdapter);
        tv_sqjz.setOnClickListener(view -> {
            showDialog();

        });


    }


    /**
     * Builds and shows the application dialog each time it is called; a transparent window
     * background lets the inflated layout draw its own shape.
     */
    public void showDialog() {
        AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(activity);
        View inflate = activity.getLayoutInflater().inflate(R.layout.sqjz_layout, null);
        alterDiaglog.setView(inflate);
        show = alterDiaglog.show();
        show.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //close
        inflate.findViewById(R.id.ib_close).setOnClickListener(view -> show.dismiss());
        //name
        EditText tv_name = (EditText) inflate.findViewById(R.id.tv_name);
        //number
        EditText et_num = (EditText) inflate.findViewById(R.id.et_num);
        //bfName
        EditText et_bfName = (EditText) inflate.findViewById(R.id.et_bfName);
        //content
        EditText tv_content = (EditText) inflate.findViewById(R.id.tv_content);
        //submit
        Button btn_submit = (Button) inflate.findViewById(R.id.btn_submit);
        // Checks the fields in order (name, contact, helper name, description) and shows a toast
        // for the first empty one only. The request is sent only when all four are non-empty, and
        // the dialog stays open until `onApply` closes it.
        btn_submit.setOnClickListener(view -> {
            if (TextUtils.isEmpty(tv_name.getText().toString())) {
                ToastUtils.showToast("请输入输入姓名");
            } else if (TextUtils.isEmpty(et_num.getText().toString())) {
                ToastUtils.showToast("请输入联系方式");
            } else if (TextUtils.isEmpty(et_bfName.getText().toString())) {
                ToastUtils.showToast("请输入帮扶人姓名");
            } else if (TextUtils.isEmpty(tv_content.getText().toString())) {
                ToastUtils.showToast("请输入内容描述");
            } else {
                mPresenter.applyForPublicBenefit(tv_name.getText().toString(), et_num.getText().toString(), et_bfName.getText().toString(), tv_content.getText().toString());
            }

        });
    }

    @Override
    protected View getRefreshView() {
        return getLayoutInflater().inflate(R.layout.benefit_layout, null);
    }

    @Override
    protected void loadRefresh(boolean isLoadMore) {
    }

    @Override
    public void Refresh(boolean isLoadMore) {
        super.Refresh(isLoadMore);
        // Saved so that `onBenefitEvent` knows whether to append the next result or replace the
        // list.
        this.isLoadMore = isLoadMore;
        // The banner is fetched again only on a pull refresh, not on load-more.
        if (!isLoadMore) {
            mPresenter.bannerByModule(7);
        }
        mPresenter.getPublicBenefitDetailList(pageIndex, pageContSize);
        mPresenter.getDonationList();
    }

    @Override
    public void onDestroy() {
        // Stops the ticker before the base teardown; `scroll_tv` is null if the view was never
        // bound.
        if (scroll_tv != null) {
            scroll_tv.stopScroll();

        }

        super.onDestroy();
    }

    /**
     * @param data 轮播图接口数据
     */
    @Override
    public void onBanner(List<BannerList.DataBean> data) {

        Log.i("onBanner", "onBanner: " + data);
        stopRefesh();
        // An empty banner list only ends the refresh indicator and leaves the banner's visibility
        // as it was.
        if(data.size() == 0){
            return;
        }
        if (mBnnerView != null) {
            mBnnerView.setVisibility(View.VISIBLE);
            mBnnerView.setBannerList(data);
        }
    }

    /**
     * 公益信息列表数据
     *
     * @param benefitEvent
     */
    @Override
    public void onBenefitEvent(BenefitEvent benefitEvent) {
        stopRefesh();
        // On load-more the page is appended, and load-more stays enabled only if a full page came
        // back. For example, with `pageContSize` 10, receiving 10 items keeps it on, while
        // receiving 7 turns it off.
        if (isLoadMore) {
            events.addAll(benefitEvent.getData());

            if (benefitEvent.getData().size() == pageContSize) {
                refresh.setEnableLoadMore(true);
            } else {
                refresh.setEnableLoadMore(false);
            }
        } else {
            // On a pull refresh the response list itself becomes `events`, so later appends go
            // into that list.
            events = benefitEvent.getData();
        }
        benefitAdapter.setNewData(events);

    }

    @Override
    public void onBenefitFailure() {
        stopRefesh();
    }

    /**
     * 捐赠记录列表
     *
     * @param donation
     */
    @Override
    public void onDonation(Donation donation) {
        // Null or empty data leaves the ticker showing its previous names; otherwise the list of
        // names is rebuilt from scratch before scrolling restarts.
        if (donation.getData() != null && donation.getData().size() > 0) {
            List<Donation.DataBean> data = donation.getData();
            demographicsList.clear();
            for (Donation.DataBean bean :data) {
                demographicsList.add(bean.getTargetName());
            }
            //设置滚动条数据
            scroll_tv.setList(demographicsList);
            scroll_tv.startScroll();
        }

    }

    /**
     * 申请接口
     */
    @Override
    public void onApply() {
        // Closes the application dialog only if it was opened and is still showing.
        if (show != null && show.isShowing()) {
            show.dismiss();
        }
    }
}
