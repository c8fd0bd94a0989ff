/*
 * Shows a signed-in user's study statistics, a horizontal history strip and a paged course list.
 * initViews binds the views and sets up both lists and the refresh layout, and initData fetches
 * the history and the first course page only when the user is logged in. Responses fill
 * mHistoryList and mList, which the adapters share by reference, so the code mutates the lists and
 * notifies the adapters rather than replacing them. refresh clears both lists, resets the page and
 * fetches again. It runs on pull-to-refresh, and on each visibility after the first successful
 * course load.
 */
package cn.melvirio.garmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.activity.JyCourseDetailsActivity;
import cn.melvirio.garmerix.second.adapter.JYMyStudyHistoryAdapter;
import cn.melvirio.garmerix.second.adapter.JyMyCurriculumAdapter;
import cn.melvirio.garmerix.second.bean.MyCourseBean;
import cn.melvirio.garmerix.second.bean.MyCurriculumBean;
import cn.melvirio.garmerix.second.bean.StudyHistoryBean;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.second.view.AutoHeightViewPager;
import cn.melvirio.garmerix.second.view.FragmentLazy;
import cn.melvirio.garmerix.sign.RegisterActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的学习
 */
public class JYMyStudyFragment extends FragmentLazy {

    @BindView(R.id.tv_today_time)
    TextView tvTodayTime;
    @BindView(R.id.tv_continuous_time)
    TextView tvContinuousTime;
    @BindView(R.id.tv_cumulative_time)
    TextView tvCumulativeTime;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.rv_curriculum)
    RecyclerView rvCurriculum;
    @BindView(R.id.tv_empty_no_data)
    TextView tvEmptyNoData;
    @BindView(R.id.line_status)
    LinearLayout lineStatus;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.probar)
    ProgressBar probar;
    Unbinder unbinder;
    /**
     * Optional host pager, set only through getInstance; it receives this fragment's root view
     * under fragmentId when views are created.
     */
    private AutoHeightViewPager viewPager;

    /**
     * Course rows shared with mCurriculumAdapter: credit courses are converted into this type, and
     * interest courses are added as they come.
     */
    private List<MyCurriculumBean> mList;
    private JyMyCurriculumAdapter mCurriculumAdapter;

    private View loadingView;
    private List<StudyHistoryBean.StudyHistoryListBean> mHistoryList;
    private JYMyStudyHistoryAdapter mStudyHistoryAdapter;
    @BindView(R.id.srl_main)
    SmartRefreshLayout srlMain;
    /**
     * Next course page to request, starting at 1; load-more increments it before fetching, and
     * refresh resets it.
     */
    private int page = 1;
    /**
     * Stays true until a course response with code 200 arrives, so onVisible does not refresh
     * before that.
     */
    private boolean isFirst = true;
    private int fragmentId;

    /**
     * Stores the pager slot id and the host pager on the new instance before it is attached.
     */
    public static JYMyStudyFragment getInstance(int fragmentId, AutoHeightViewPager viewPager) {
        JYMyStudyFragment jyMyStudyFragment = new JYMyStudyFragment();
        jyMyStudyFragment.fragmentId = fragmentId;
        jyMyStudyFragment.viewPager = viewPager;
        return jyMyStudyFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the ButterKnife bindings; afterwards the bound views are null, which both
        // response callbacks check before touching any view.
        unbinder.unbind();
    }


    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jy_my_study_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (viewPager != null) {
            viewPager.setObjectForPosition(view, fragmentId);
        }
        // loadingView is not a ButterKnife field, so it is looked up by hand; the course callback
        // hides it when a response arrives.
        loadingView = view.findViewById(R.id.loading_view);


        initHistoryList();

        initCurriculumList();

        initSrl();

        return view;
    }


    @Override
    protected void initData() {
        //加载学习记录
        if (AppConfig.isLogin()){
            // A guest triggers no requests, so a refresh leaves a guest with empty lists.
            httpGetHistoryList();
            httpGetMeCourse();
        }
    }



    @Override
    protected void onVisible() {
        super.onVisible();
        // Does nothing before a successful course response; after one, every visibility reloads
        // both lists from page 1.
        if (!isFirst){
            refresh();
        }
    }


    /**
     * 初始化学习记录的RecyclerView
     */
    private void initHistoryList() {
        mHistoryList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHistory.setLayoutManager(linearLayoutManager);
        rvCurriculum.setNestedScrollingEnabled(false);
        // The adapter shares mHistoryList, so later additions need only a notify call; change
        // animations are turned off so that notifyDataSetChanged redraws rows without cross-fades.
        mStudyHistoryAdapter = new JYMyStudyHistoryAdapter(R.layout.jy_item_study_history, mHistoryList);
        ((SimpleItemAnimator) rvHistory.getItemAnimator()).setSupportsChangeAnimations(false);
        rvHistory.setAdapter(mStudyHistoryAdapter);

        //行点击
        mStudyHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //判断是否登录
                if (!AppConfig.isLogin()) {

                    // A guest is sent to registration instead of course details.
                    startActivity(new Intent(getActivity(), RegisterActivity.class));
                } else {
                    // An isXueFen value of 1 sends type 1; any other value sends type 2.
                    Intent intent = new Intent(getActivity(), JyCourseDetailsActivity.class);
                    intent.putExtra("id", mHistoryList.get(position).getCourseid());
                    if (mHistoryList.get(position).getIsXueFen() == 1) {
                        intent.putExtra("type", 1);
                    } else {
                        intent.putExtra("type", 2);
                    }
                    startActivity(intent);
                }

            }
        });
    }


    /**
     * 初始化课程列表RecyclerView
     */
    private void initCurriculumList() {
        mList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCurriculum.setLayoutManager(linearLayoutManager);
        rvCurriculum.setNestedScrollingEnabled(false);

        mCurriculumAdapter = new JyMyCurriculumAdapter(R.layout.jy_item_curriculum, mList);
        ((SimpleItemAnimator) rvCurriculum.getItemAnimator()).setSupportsChangeAnimations(false);
        rvCurriculum.setAdapter(mCurriculumAdapter);


        //行点击
        mCurriculumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //判断是否登录
                if (!AppConfig.isLogin()) {

                    startActivity(new Intent(getActivity(), RegisterActivity.class));
                } else {
                    // mList entries built from credit courses carry type 1, so they open as type
                    // 1; all other entries open as type 2.
                    Intent intent = new Intent(getActivity(), JyCourseDetailsActivity.class);
                    intent.putExtra("id", mList.get(position).getId());
                    if (mList.get(position).getType() == 1) {
                        intent.putExtra("type", 1);
                    } else {
                        intent.putExtra("type", 2);
                    }
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * 初始化SmartRefreshLayout
     */
    private void initSrl() {
        // Auto load-more is off, so a new page is fetched only when the user pulls up.
        srlMain.setEnableAutoLoadMore(false);
        srlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The spinner closes after 1.5 seconds, whenever the request finishes. page goes
                // up first so that the request asks for the next page, for example moving from 1
                // to 2.
                refreshLayout.finishLoadMore(1500);
                page++;
                httpGetMeCourse();
            }
        });
        srlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Uses the same 1.5 second close; refresh then clears both lists and reloads page
                // 1.
                refreshLayout.finishRefresh(1500);
                refresh();
            }
        });
    }

    /**
     * 获取我的课程
     */
    private void httpGetMeCourse() {
        //设置回调函数
        SubscriberOnNextListener<BaseBean<List<MyCourseBean>>> getTopOnNext = new SubscriberOnNextListener<BaseBean<List<MyCourseBean>>>() {
            @Override
            public void onNext(BaseBean<List<MyCourseBean>> baseBean) {
                // A null bound view means onDestroyView has already run, so the response is
                // dropped.
                if (tvEmptyNoData == null) {
                    return;
                }
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.GONE);
                }

                if (200 == baseBean.getCode()) {
                    // Page 1 builds the list from both course kinds in order: credit courses
                    // first, converted with type 1, then interest courses as delivered.
                    if (page == 1) {
                        if (baseBean.getRows() != null) {
                            //加载学分课程
                            if (baseBean.getRows().get(0).getAcademicCourse() != null) {
                                for (int i = 0; i < baseBean.getRows().get(0).getAcademicCourse().size(); i++) {
                                    MyCourseBean.AcademicCourseBean academicCourseBean = baseBean.getRows().get(0).getAcademicCourse().get(i);
                                    MyCurriculumBean myCurriculumBean = new MyCurriculumBean();
                                    myCurriculumBean.setBigpic(academicCourseBean.getBigPic());
                                    myCurriculumBean.setInterestcoursenamae(academicCourseBean.getCoursename());
                                    myCurriculumBean.setSmallpic(academicCourseBean.getSmallPic());
                                    myCurriculumBean.setId(academicCourseBean.getSourceid());
                                    myCurriculumBean.setType(1);
                                    myCurriculumBean.setPercentage(academicCourseBean.getPercentage());
                                    mList.add(myCurriculumBean);
                                }
                            }
                            //加载普通课程
                            if (baseBean.getRows().get(0).getInterestList() != null) {
                                // The check on the combined list size just below overrides the
                                // empty text set here, so only the total count decides it.
                                tvEmptyNoData.setVisibility(View.INVISIBLE);
                                mList.addAll(baseBean.getRows().get(0).getInterestList());
                            } else {
                                //用作判断课程列表是否有数据
                                tvEmptyNoData.setVisibility(View.VISIBLE);
                            }
                            //如果两种课程都没数据的话
                            if (mList.size() == 0) {
                                tvEmptyNoData.setVisibility(View.VISIBLE);
                            } else {
                                tvEmptyNoData.setVisibility(View.INVISIBLE);
                            }

                            mCurriculumAdapter.notifyDataSetChanged();
                        }

                    } else {
                        // Later pages append only when rows are present.
                        if (baseBean.getRows() != null && !baseBean.getRows().isEmpty()
                                && baseBean.getRows().get(0).getInterestList() != null) {
                            // Later pages append interest courses only; credit courses come with
                            // page 1 alone.
                            mList.addAll(baseBean.getRows().get(0).getInterestList());
                            mCurriculumAdapter.notifyDataSetChanged();
                        }
                    }

                    // Marks the first successful load, which enables refresh in onVisible even if
                    // the response held no rows.
                    isFirst = false;
                } else {
                    ToastUtils.showToast("接口错误");
                }

            }
        };

        Map<String, Object> map = new HashMap<>();

        // Request parameters are the user id, a fixed page size of 10 and the current page number.
        map.put("userid", AccountUtil.getUserID());
        //每页的条目数量
        map.put("pageSize", 10);
        //第几页
        map.put("pageNum", page);

        HttpMethods.getInstance().getStudyCoursesByUserId(new ProgressSubscriber(getTopOnNext, getActivity(),false), map);
    }

    /**
     * Clears both lists and notifies the adapters before fetching again, so old rows disappear at
     * once even when no request follows for a guest.
     */
    private void refresh() {
        mHistoryList.clear();
        mStudyHistoryAdapter.notifyDataSetChanged();
        mList.clear();
        mCurriculumAdapter.notifyDataSetChanged();
        page = 1;
        initData();
    }


    private void httpGetHistoryList() {
        //设置回调函数
        SubscriberOnNextListener<BaseBean<List<StudyHistoryBean>>> getTopOnNext = new SubscriberOnNextListener<BaseBean<List<StudyHistoryBean>>>() {
            @Override
            public void onNext(BaseBean<List<StudyHistoryBean>> baseBean) {
                // Uses the same destroyed-view guard as the course callback.
                if (tvTodayTime == null) {
                    return;
                }
                if (200 == baseBean.getCode()) {
                    // The statistics come from the first row, and a null cumulative time is shown
                    // as 0.
                    tvTodayTime.setText("" + baseBean.getRows().get(0).getTodayStudyTime());
                    tvContinuousTime.setText("" + baseBean.getRows().get(0).getContinuousSignInDay());
                    tvCumulativeTime.setText(baseBean.getRows().get(0).getCumulativetime() == null ? "0":baseBean.getRows().get(0).getCumulativetime());
                    if (baseBean.getRows().get(0).getStudyHistoryList() != null) {
                        // History entries are appended, so mHistoryList must be cleared first, as
                        // refresh does, or rows repeat.
                        mHistoryList.addAll(baseBean.getRows().get(0).getStudyHistoryList());
                        mStudyHistoryAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast("接口错误");
                }
            }
        };
        Map<String, Object> map = new HashMap<>();

        // The history request sends only the user id and is not paged.
        map.put("userid", AccountUtil.getUserID());

        HttpMethods.getInstance().getStudyHistoryByUserId(new ProgressSubscriber(getTopOnNext, getActivity(),false), map);
    }
}
