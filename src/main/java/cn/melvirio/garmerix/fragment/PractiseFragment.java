/*
 * Shows a study page with a banner, a vertical list of academic courses and a two-column grid of
 * interest-class courses, loaded through FragmentLazy's initViews and initData. initViews binds
 * views, registers on the default EventBus and sets up both lists and pull-to-refresh; initData
 * fires separate requests whose listeners append into datas and mHabbitList. refresh clears both
 * lists and requests again, started by a pull gesture or a MessageEvnt whose msg is "Refresh".
 * Course taps and the answer image send users who are not logged in to RegisterActivity instead of
 * their target.
 */
package cn.melvirio.garmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.StartQuestionActivity;
import cn.melvirio.garmerix.adapter.JyStudyItemAdapter;
import cn.melvirio.garmerix.second.activity.JyCourseDetailsActivity;
import cn.melvirio.garmerix.second.adapter.JyHabbitCourseItemAdapter;
import cn.melvirio.garmerix.second.bean.BannerBean;
import cn.melvirio.garmerix.second.bean.GfCourseBean;
import cn.melvirio.garmerix.second.bean.HabbitCourseBean;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.second.view.FragmentLazy;
import cn.melvirio.garmerix.second.view.JyBannerView;
import cn.melvirio.garmerix.sign.RegisterActivity;
import cn.melvirio.garmerix.widget.DisplayUtils;

import com.alibaba.android.arouter.utils.TextUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.garmeRix.baselibrary.entity.MessageEvnt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PractiseFragment extends FragmentLazy {


    @BindView(R.id.banner)
    JyBannerView banner;
    /**
     * Set by ButterKnife.bind in initViews and released in onDestroyView.
     */
    Unbinder unbinder;
    private JyStudyItemAdapter adapter;
    private List<GfCourseBean> datas;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.rv_study)
    RecyclerView rvStudy;
    @BindView(R.id.rv_habbit)
    RecyclerView rvHabbit;
    @BindView(R.id.srl_main)
    SmartRefreshLayout srlMain;
    @BindView(R.id.probar)
    ProgressBar probar;
    @BindView(R.id.line_status)
    LinearLayout lineStatus;
    private View loadingView;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.answer_image)
    ImageView answerImage;
    private JyHabbitCourseItemAdapter mJyHabbitAdapter;
    private List<HabbitCourseBean> mHabbitList;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Audio(MessageEvnt evnt){
        if (evnt.msg.equals("Refresh")){
            refresh();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the EventBus registration is kept until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.practise_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Guarded because initViews can run again on the same instance when its view is recreated,
        // and EventBus throws if an object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadingView = view.findViewById(R.id.loading_view);
        // Lists and adapters are created here so the response listeners in initData have something
        // to append to.
        initGfCourseRv();
        initHabbitRv();
        initSrl();
        return view;
    }
    private void initHabbitRv() {
        mHabbitList = new ArrayList<>();
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 2);
        ((SimpleItemAnimator) rvHabbit.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adds 10 dp left and right margins to the grid, converted to pixels by DisplayUtils.
        linearParams.leftMargin = DisplayUtils.dip2px(mContext, 10);
        linearParams.rightMargin = DisplayUtils.dip2px(mContext, 10);
        rvHabbit.setLayoutParams(linearParams);
        rvHabbit.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off so the list moves with its scrolling parent instead of scrolling
        // on its own.
        rvHabbit.setNestedScrollingEnabled(false);
        mJyHabbitAdapter = new JyHabbitCourseItemAdapter(R.layout.item_study_gf_gird, mHabbitList);
        rvHabbit.setAdapter(mJyHabbitAdapter);
        // position indexes mHabbitList, the list this adapter shows, so it matches the tapped
        // cell; type 2 tells this list apart from the academic list, which sends 1.
        mJyHabbitAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!AppConfig.isLogin()) {
                mContext.startActivity(new Intent(mContext, RegisterActivity.class));
            } else {
                Intent intent = new Intent(getActivity(), JyCourseDetailsActivity.class);
                intent.putExtra("id", mHabbitList.get(position).getId());
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
    }



    private void initGfCourseRv() {
        datas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        ((SimpleItemAnimator) rvStudy.getItemAnimator()).setSupportsChangeAnimations(false);
        rvStudy.setLayoutManager(linearLayoutManager);
        rvStudy.setNestedScrollingEnabled(false);
        adapter = new JyStudyItemAdapter(R.layout.item_study_gf, datas);
        rvStudy.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (!AppConfig.isLogin()) {
                mContext.startActivity(new Intent(mContext, RegisterActivity.class));
            } else {
                Intent intent = new Intent(getActivity(), JyCourseDetailsActivity.class);
                intent.putExtra("id", datas.get(position).getId());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

    }

    private void initSrl() {
        // Only pull-to-refresh is used: load more is off and its listener is empty.
        srlMain.setEnableAutoLoadMore(false);
        srlMain.setEnableLoadMore(false);
        srlMain.setOnRefreshListener(refreshLayout -> {
            // The refresh indicator closes after a fixed 1500 ms delay, whenever the requests
            // finish.
            refreshLayout.finishRefresh(1500);
            refresh();
        });
        srlMain.setOnLoadMoreListener(refreshLayout -> {
        });
    }
    private void refresh() {
        // Clears and notifies first so old rows vanish at once; initData then refills by
        // appending, so without this clear every course would appear twice.
        datas.clear();
        mHabbitList.clear();
        adapter.notifyDataSetChanged();
        mJyHabbitAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    protected void initData() {
        httpGetBanner();
        // Courses depend on the user's academic stage: without one only the banner loads, and both
        // lists stay empty after a refresh.
        if (!TextUtils.isEmpty(AccountUtil.getAcademicStage())) {
            httpGetGfCourse();
            httpGetHabbitCourse();
        }
    }
    // 获取兴趣班报名列表
    private void httpGetHabbitCourse() {
        SubscriberOnNextListener<BaseBean<List<HabbitCourseBean>>> onNextListener = baseBean -> {
            // Only code 200 appends rows; any other code shows a toast and leaves the list as it
            // was.
            if (200 == baseBean.getCode()) {
                mHabbitList.addAll(baseBean.getRows());
                mJyHabbitAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast("接口错误");
            }
        };
        Map<String, Object> map = new HashMap<>();

        HttpMethods.getInstance().getInterestClassCourses(new ProgressSubscriber<>(onNextListener, mContext ,false), map);
    }
    private void httpGetGfCourse() {
        SubscriberOnNextListener<BaseBean<List<GfCourseBean>>> onNextListener = baseBean -> {
            if (200 == baseBean.getCode()) {
                datas.addAll(baseBean.getRows());
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast("接口错误");
            }
        };
        Map<String, Object> map = new HashMap<>();
        // The stage id chooses which academic courses are returned.
        map.put("stageid", AccountUtil.getAcademicStage());
        HttpMethods.getInstance().getAcademicCourseByStageId(new ProgressSubscriber<>(onNextListener, mContext,false), map);
    }
    private void httpGetBanner() {
        SubscriberOnNextListener<BaseBean<List<BannerBean>>> onNextListener = baseBean -> {
            // The loading view is hidden on any banner response, success or not, since the banner
            // request runs on every load.
            if (loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
            }
            if (200 == baseBean.getCode()) {
                // banner is null once the views are unbound, which a late response can hit.
                if (banner != null) {
                    banner.setBannerList(baseBean.getRows());
                }
            } else {
                ToastUtils.showToast("接口错误");
            }
        };
        Map<String, Object> map = new HashMap<>();
        HttpMethods.getInstance().getAcademicCharts(new ProgressSubscriber<>(onNextListener, mContext,false), map);
    }


    @OnClick(R.id.answer_image)
    public void onViewClicked() {
        //做题
        if (!AppConfig.isLogin()) {
            mContext.startActivity(new Intent(mContext, RegisterActivity.class));
        } else {
            startActivity(new Intent(mContext, StartQuestionActivity.class));
        }
    }
}
