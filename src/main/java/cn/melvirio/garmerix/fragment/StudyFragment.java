/*
 * Hosts two tabs, course choice and the user's own study, in a ViewPager, and manages an
 * academic-stage picker in the header. Login gates the second tab: choosing it while logged out
 * opens registration and returns to tab 0, and a logout event also returns to tab 0. initView
 * registers with EventBus, builds the tabs and the stage dialog, then loads the stages from the
 * server. If no stage is saved yet, the dialog opens. Choosing a stage saves its id through
 * AccountUtil and posts a "Refresh" event; EventBus registration and the ButterKnife binding are
 * both released in onDestroyView.
 */
package cn.melvirio.garmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.JyCollegeAdapter;
import cn.melvirio.garmerix.fragment.event.JyCollegeEvent;
import cn.melvirio.garmerix.second.fragment.NoScrollViewPager;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.sign.RegisterActivity;
import cn.melvirio.garmerix.view.RxDialogCollege;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.LoginMessage;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.service.AudioProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StudyFragment extends BaseFragment {
    @BindView(R.id.stl_main)
    SlidingTabLayout stlMain;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tv_choice_study)
    TextView tvChoiceStudy;
    /**
     * Set in onCreateView and released in onDestroyView, after which the bound views must not be
     * used.
     */
    Unbinder unbinder;
    /**
     * Tab titles are index-matched to fragments: the choose-course page is first and the study
     * page second.
     */
    private String[] titles = new String[]{"选课", "学习"};
    private int type = 0;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Returned from getBarView; it stays null until initView has found it.
     */
    private View status_bar_view;
    private TextView tv_score;

    private RxDialogCollege rxDialogCollege;

    @Override
    public void onResume() {
        super.onResume();
        // Paging is locked while logged out, so the study page cannot be reached by swiping; tab
        // taps are checked separately in onTabSelect.
        if(!isLogin()){
            viewpager.setScrollable(false);
        }else {
            viewpager.setScrollable(true);
        }
    }

    /**
     * EventBus calls this only while the fragment is registered, from initView until
     * onDestroyView, and only "loginOut" messages are acted on.
     */
    @Subscribe
    public void loginEvent(LoginMessage loginMessage){
        if("loginOut".equals(loginMessage.loginMes)){
            //如果未登录,切回第一个标签
            if(!isLogin()){
                stlMain.setCurrentTab(0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check mirrors the guarded register in initView, so unregister runs only when a
        // registration exists.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and ButterKnife binds the annotated fields onto the
        // view it returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int LayoutView() {
        return R.layout.study_layout_fragment;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    protected View getBarView() {
        return status_bar_view;
    }

    @Override
    protected RxMvpPresenter craterPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        // The guard keeps to a single registration if initView runs while the fragment is already
        // registered.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        status_bar_view = view.findViewById(R.id.status_bar_view);
        // The order must match titles: index 0 is PractiseFragment and index 1 is
        // JYMyStudyFragment.
        fragments.add(new PractiseFragment());
        fragments.add(new JYMyStudyFragment());
        stlMain.setViewPager(viewpager, titles, getActivity(), fragments);

        // The stage label shows only on page 0 and is INVISIBLE on page 1, which keeps its space;
        // the tab listener below applies the same rule.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        tvChoiceStudy.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tvChoiceStudy.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        stlMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        tvChoiceStudy.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        //如果未登录,跳转到注册页并切回第一个标签
                        if(!isLogin()){
                            startActivity(new Intent(getActivity(), RegisterActivity.class));
                            stlMain.setCurrentTab(0);
                            return;
                        }
                        tvChoiceStudy.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The dialog and list must exist before initData, because the response callback fills
        // mCollegeList and may show the dialog.
        initCollegeDialog();
        initData();

    }

    private JyCollegeAdapter mAdapter;
    /**
     * One list instance is shared by the dialog, the adapter and the response callback, so the
     * callback fills it with addAll rather than replacing it.
     */
    List<JyCollegeEvent> mCollegeList;

    private void initCollegeDialog() {
        rxDialogCollege = new RxDialogCollege(getActivity());

        mCollegeList = new ArrayList<>();
        rxDialogCollege.setList(mCollegeList);
        // It starts non-cancelable so the first choice cannot be skipped with back or an outside
        // tap; picking an item makes it cancelable.
        rxDialogCollege.setCancelable(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rxDialogCollege.getRvCollege().setLayoutManager(linearLayoutManager);
        mAdapter = new JyCollegeAdapter(R.layout.jy_item_college, mCollegeList);
        rxDialogCollege.getRvCollege().setAdapter(mAdapter);
        // Closing without picking falls back to a default: each entry named "大学" is saved and
        // announced, otherwise the first entry is. With an empty list nothing is saved.
        rxDialogCollege.getIv_close().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogCollege.dismiss();
                boolean isHave = false;
                for (int i = 0; i < mCollegeList.size(); i++) {
                    if ("大学".equals(mCollegeList.get(i).getAcademicname())) {
                        isHave = true;
                        tvChoiceStudy.setText(mCollegeList.get(i).getAcademicname());
                        AccountUtil.saveAcademicStage(mCollegeList.get(i).getId());
                        // AudioProxy builds the "Refresh" MessageEvnt, which is posted on EventBus
                        // so subscribers can react to the new stage.
                        MessageEvnt special = AudioProxy.getSingleton().postEvent("Refresh");
                        EventBus.getDefault().post(special);
                    }
                }
                if (!isHave) {
                    if (mCollegeList.size() > 0) {
                        tvChoiceStudy.setText(mCollegeList.get(0).getAcademicname());
                        AccountUtil.saveAcademicStage(mCollegeList.get(0).getId());
                        MessageEvnt special = AudioProxy.getSingleton().postEvent("Refresh");
                        EventBus.getDefault().post(special);
                    }
                }
            }
        });
        // position indexes mCollegeList directly, which holds because the adapter displays that
        // same list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            rxDialogCollege.dismiss();
            rxDialogCollege.setCancelable(true);
            tvChoiceStudy.setText(mCollegeList.get(position).getAcademicname());
            AccountUtil.saveAcademicStage(mCollegeList.get(position).getId());
            MessageEvnt special = AudioProxy.getSingleton().postEvent("Refresh");
            EventBus.getDefault().post(special);
        });
    }

    private void initData() {
        SubscriberOnNextListener<BaseBean<List<JyCollegeEvent>>> onNextListener = baseBean -> {
            // The response can arrive after onDestroyView has unbound the views; a null label
            // means the view is gone, so the result is dropped.
            if (tvChoiceStudy == null) {
                return;
            }
            // Only code 200 is treated as success; any other code shows an error toast and changes
            // nothing.
            if (200 == baseBean.getCode()) {
                mCollegeList.addAll(baseBean.getRows());
                mAdapter.notifyDataSetChanged();
                // With a saved stage, the label takes the matching entry's name, and if nothing
                // matches it stays unchanged. With no saved stage, the picker opens.
                if (AccountUtil.getAcademicStage() != null) {
                    for (int i = 0; i < mCollegeList.size(); i++) {
                        if (AccountUtil.getAcademicStage().equals(mCollegeList.get(i).getId())) {
                            tvChoiceStudy.setText(mCollegeList.get(i).getAcademicname());
                        }
                    }
                }else {
                    rxDialogCollege.show();
                }
            } else {
                ToastUtils.showToast("接口错误");
            }
        };
        Map<String, Object> params = new HashMap<>();
        // The request is sent with an empty parameter map.
        HttpMethods.getInstance().getAcademicStages(new ProgressSubscriber<>(onNextListener, getActivity(), false), params);
    }

    @Override
    protected void doDoes() {
        // The swipe-back gesture is turned off for this screen.
        swipeBackLayout.setEnableGesture(false);
    }

    @Override
    protected void initInjector() {

    }

    @OnClick(R.id.tv_choice_study)
    public void onViewClicked() {
        // Tapping the header label reopens the stage picker at any time.
        rxDialogCollege.show();
    }
}
