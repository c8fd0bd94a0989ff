/*
 * Drives the personal-center screen: the user's avatar and name, activity counters, level badge,
 * sign-in state, an ad banner and two grids of shortcuts. Profile data arrives through the
 * injected presenter's callbacks (userInfoSuccess, getUserInfoFailure, onUpdateToken, onUsEvent),
 * while counters, ads and sign-in state come from direct HttpMethods calls made in httpGetNum and
 * httpGetScore. The same three loads (getUserInfo, httpGetNum, httpGetScore) run together, when
 * logged in, on pull-to-refresh, on each resume after the first, on a login event and after a
 * token update. EventBus events drive login, logout, token refresh and phone calls. Results from
 * screens started for a result switch the host activity's tabs.
 */
package cn.melvirio.garmerix.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.RecommendUserActivity;
import cn.melvirio.garmerix.activity.SettingActivity;
import cn.melvirio.garmerix.activity.StartQuestionActivity;
import cn.melvirio.garmerix.activity.UserInfoActivity;
import cn.melvirio.garmerix.activity.me.InviteFriendsActivity;
import cn.melvirio.garmerix.activity.me.MyAdmireActivity;
import cn.melvirio.garmerix.activity.me.MyEstimateActivity;
import cn.melvirio.garmerix.activity.me.MyPraiseActivity;
import cn.melvirio.garmerix.activity.me.SystemActivity;
import cn.melvirio.garmerix.activity.me.collect.MyCollectActivity;
import cn.melvirio.garmerix.entity.PersonalNumber;
import cn.melvirio.garmerix.entity.UsEvent;
import cn.melvirio.garmerix.entity.UserInfoEvent;
import cn.melvirio.garmerix.fragment.adapter.FunctionItemAdapter;
import cn.melvirio.garmerix.fragment.adapter.ItemFunctionAdapter;
import cn.melvirio.garmerix.fragment.component.DaggerMeComponent;
import cn.melvirio.garmerix.fragment.event.FunctionIcon;
import cn.melvirio.garmerix.fragment.module.MeModule;
import cn.melvirio.garmerix.fragment.presenter.MePresenter;
import cn.melvirio.garmerix.fragment.view.MeView;
import cn.melvirio.garmerix.homepage.GuofangActivity;
import cn.melvirio.garmerix.homepage.ZiXunInfoActivity;
import cn.melvirio.garmerix.second.activity.ActicityCenterActivity;
import cn.melvirio.garmerix.second.activity.AddGFActivity;
import cn.melvirio.garmerix.second.activity.JyMyStudyActivity;
import cn.melvirio.garmerix.second.activity.MbCenterActivity;
import cn.melvirio.garmerix.second.activity.MbZxingActivity;
import cn.melvirio.garmerix.second.activity.RealNameNewActivity;
import cn.melvirio.garmerix.second.bean.BannerBean;
import cn.melvirio.garmerix.second.bean.JyInfoBean;
import cn.melvirio.garmerix.second.bean.ScoreBean;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.rxjava.HttpMethods;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;
import cn.melvirio.garmerix.second.net.subscribers.SubscriberOnNextListener;
import cn.melvirio.garmerix.second.util.GlideImageLoader;
import cn.melvirio.garmerix.second.view.SmartBanner;
import cn.melvirio.garmerix.sign.RegisterActivity;
import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.webComments.WebPeople;
import cn.melvirio.garmerix.webComments.WebPeopleSuccess;
import cn.melvirio.garmerix.webComments.file.SharedPreferenceUtils;
import cn.melvirio.garmerix.widget.NoScrollViewPager;

import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garmeRix.baselibrary.Utils.StatusBarUtils;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.garmeRix.baselibrary.base.glide.GlideApp;
import com.garmeRix.baselibrary.entity.LoginMessage;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.entity.UpdateToken;
import com.garmeRix.baselibrary.wrapper.ImageLoader;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the presenter's MeView and as the click listener for both shortcut adapters, so the
 * presenter and the adapters call back into this one instance.
 */
public class MeFragment extends BaseFragment<MePresenter, MeView> implements MeView,
        View.OnClickListener, ItemFunctionAdapter.OnItemClick, FunctionItemAdapter.FunctionOnItemClick {
    private SmartRefreshLayout srl_me;
    @Inject
    StatusBarUtils barUtils;
    private NoScrollViewPager mViewPager;
    private RadioButton rb_study;
    private RadioButton rb_video;
    @Inject
    ItemFunctionAdapter functionAdapter;
    private RecyclerView functionItem;
    private RecyclerView ryItem;
    private LinearLayout line_hz;
    private LinearLayout praise_ll;
    private TextView tv_me_pm;
    private TextView tv_sign;
    private SmartBanner iv_center_ad;
    private CircleImageView headImage;
    private TextView tv_focus;//关注
    private TextView tv_get_like;//获赞
    private TextView tv_praise;//点赞
    private TextView tvName;
    private TextView tvGrade;
    private ImageView iv_grade;
    private RelativeLayout ll_grade;

    private TextView tv_eva;//评论
    private TextView tv_message_num;//消息通知
    private TextView tv_coll;//收藏
    private LinearLayout ll_eva;//评论
    private LinearLayout ll_message;//消息通知
    private LinearLayout ll_coll;//收藏

    /**
     * Lets onResume skip reloading on the very first resume and reload on each later one.
     */
    private boolean isFirstReome = true;
    /**
     * Set by onUsEvent and read by TellPhone, so a "tel" event needs onUsEvent to have run first.
     */
    private UsEvent usEvent;
    /**
     * Last profile from userInfoSuccess; requestMCard reads its avatar and sex to choose the extra
     * it sends.
     */
    private UserInfoEvent userInfoEvent;
    /**
     * Copied from the profile; when true, userInfoSuccess adds the extra reviewer shortcuts.
     */
    private boolean reviewer = false;
    private boolean isBinding;
    private AlertDialog show;

    @Override
    public int LayoutView() {
        return R.layout.me_fragment_layout;
    }

    @Override
    protected void onFragmentVisibleChange(boolean b) {
        super.onFragmentVisibleChange(b);
    }

    @Override
    protected View getBarView() {
        return null;
    }

    /**
     * Filled by initInjector and handed to the base class through craterPresenter; it is null
     * until injection has run.
     */
    @Inject
    MePresenter mePresenter;


    @Override
    protected MePresenter craterPresenter() {
        return mePresenter;
    }

    @Inject
    ImageLoader loader;

    //初始化控件
    @Override
    protected void initView(View view) {
        // Registers for the @Subscribe handlers below (token update, phone call, login and
        // logout), so they only receive events after initView.
        EventBus.getDefault().register(this);
        // Attaches this view so the presenter can deliver userInfoSuccess, getUserInfoFailure,
        // onUpdateToken and onUsEvent here.
        mePresenter.attachView(this);
        swipeBackLayout.setEnableGesture(false);
        srl_me = view.findViewById(R.id.srl_me);
        // These three views come from the host activity, not the fragment layout; onActivityResult
        // uses them to switch the host's tabs.
        rb_study = getActivity().findViewById(R.id.rb_competition);
        rb_video = getActivity().findViewById(R.id.rb_video);
        mViewPager = getActivity().findViewById(R.id.viewPager);
        functionItem = (RecyclerView) view.findViewById(R.id.function_item);
        ryItem = (RecyclerView) view.findViewById(R.id.ry_item);
        line_hz = (LinearLayout) view.findViewById(R.id.line_hz);
        praise_ll = (LinearLayout) view.findViewById(R.id.praise_ll);
        tv_me_pm = (TextView) view.findViewById(R.id.tv_me_pm);
        tv_sign = (TextView) view.findViewById(R.id.tv_sign);
        iv_center_ad = (SmartBanner) view.findViewById(R.id.iv_center_ad);
        headImage = (CircleImageView) view.findViewById(R.id.head_image);
        tv_focus = (TextView) view.findViewById(R.id.tv_focus);
        tv_get_like = (TextView) view.findViewById(R.id.tv_get_like);
        tv_praise = (TextView) view.findViewById(R.id.tv_praise);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvGrade = (TextView) view.findViewById(R.id.tv_grade);
        iv_grade = (ImageView) view.findViewById(R.id.iv_grade);
        ll_grade = (RelativeLayout) view.findViewById(R.id.ll_grade);
        tv_eva = (TextView) view.findViewById(R.id.tv_eva);
        tv_message_num = (TextView) view.findViewById(R.id.tv_message_num);
        tv_coll = (TextView) view.findViewById(R.id.tv_coll);
        ll_eva = (LinearLayout) view.findViewById(R.id.ll_eva);
        ll_message = (LinearLayout) view.findViewById(R.id.ll_message);
        ll_coll = (LinearLayout) view.findViewById(R.id.ll_coll);

        // 在刷新的时候禁止列表的操作
        srl_me.setRefreshHeader(new MaterialHeader(getActivity()));
        // Only pull-down refresh is used; load-more is off, and the next line blocks touches on
        // the content while a refresh runs.
        srl_me.setEnableLoadMore(false);
        srl_me.setDisableContentWhenRefresh(true);
        srl_me.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the header after 1000 ms whatever the outcome of the requests, so the
                // spinner never waits on the network.
                refreshLayout.finishRefresh(1000);
                // Logged-out users get only the refresh animation; no request is sent.
                if (isLogin()) {
                    mePresenter.getUserInfo();
                    httpGetNum();
                    httpGetScore();
                }
            }
        });
        // Three-column grid that never scrolls vertically by itself, so both lists show all their
        // rows inside the page.
        functionItem.setLayoutManager(new GridLayoutManager(_mActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ryItem.setLayoutManager(new LinearLayoutManager(_mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Like each shortcut in this method, it sends a logged-out user to RegisterActivity and a
        // logged-in one to the target screen.
        ll_coll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin()) {
                    startActivity(new Intent(getActivity(), RegisterActivity.class));
                } else {
                    startActivity(new Intent(activity, MyCollectActivity.class));
                }
            }
        });

        ll_eva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin()) {
                    startActivity(new Intent(getActivity(), RegisterActivity.class));
                } else {
                    startActivity(new Intent(activity, MyEstimateActivity.class));
                }
            }
        });

        ll_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin()) {
                    startActivity(new Intent(getActivity(), RegisterActivity.class));

                } else {
                    startActivity(new Intent(activity, SystemActivity.class));
                }
            }
        });


        // onClick handles only tv_sign; doDoes and the profile callbacks later replace the
        // listener on tvName.
        tvName.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
        view.findViewById(R.id.focus).setOnClickListener(focusView -> {
            if (!isLogin()) {
                startActivity(new Intent(getActivity(), RegisterActivity.class));

            } else {
                Intent intent = new Intent(activity, RecommendUserActivity.class);
                // Extra "type" is 2 for this entry point into RecommendUserActivity.
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        line_hz.setOnClickListener(hzView -> {
            if (!isLogin()) {
                startActivity(new Intent(getActivity(), RegisterActivity.class));

            } else {
                startActivity(new Intent(activity, MyAdmireActivity.class));
            }
        });

        // The banner listener is set up once here, while the images are filled later by
        // httpGetNum.
        initSmartBanner();
    }

    //统计广告点击量
    private void httpAddNum(String id) {
        // Records one ad click; the reply is not used, so a failed count has no effect on the UI.
        SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (200 == baseBean.getCode()) {
                }
            }
        };
        Map<String, Object> map = new HashMap();
        // The ad id with type 1 is sent as the request body map.
        map.put("advertisementId", id);
        map.put("type", 1);
        HttpMethods.getInstance().addAdvertisementPageView(new ProgressSubscriber(onNextListener, getActivity(), false), map);

    }

    //设置banner监听
    private void initSmartBanner() {
        iv_center_ad.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Position indexes mAdList directly because httpGetNum builds img_list in the same
                // order, one image per ad.
                httpAddNum(mAdList.get(position).getId());
                String s = mAdList.get(position).getAdconnection();
                // A null or empty link still counts the click but opens nothing.
                if (s != null && !s.isEmpty()) {
                    openBrowser(s);
                }
            }
        }).setImageLoader(new GlideImageLoader());
    }

    /**
     * 接收回传数据处理业务逻辑
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 comes from the "my study" shortcut (OnItemClick case 0); result 2 checks
        // rb_study and moves the host pager to page 2.
        if (requestCode == 2 && resultCode == 2) {
            rb_study.setChecked(true);
            mViewPager.setCurrentItem(2);
        }
        // Request code 6 comes from the sign-in label; the result code chooses the action: 3
        // checks rb_video and shows pager page 1, 4 opens StartQuestionActivity, 5 opens
        // InviteFriendsActivity, 8 opens JyMyStudyActivity, and any other code does nothing.
        if (requestCode == 6) {
            if (resultCode == 3) {
                rb_video.setChecked(true);
                mViewPager.setCurrentItem(1);
            } else if (resultCode == 4) {
                startActivity(new Intent(getActivity(), StartQuestionActivity.class));

            } else if (resultCode == 5) {
                startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
            } else if (resultCode == 8) {
                //跳到  我的学习
                startActivity(new Intent(getActivity(), JyMyStudyActivity.class));
            }
        }
    }


    /**
     * A no-argument Handler is bound to the looper of the thread that builds the fragment.
     * httpGetNum posts the level-badge image through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 16:
                    // Message 16 carries the level-icon URL in obj; Glide loads it as a bitmap
                    // into iv_grade.
                    GlideApp.with(getActivity())
                            .asBitmap()
                            .load(((String) msg.obj))
                            .into(iv_grade);
                    break;

            }
        }
    };


    /**
     * Opens the URL with ACTION_VIEW through a chooser, or shows a toast when no installed app can
     * handle it.
     */
    private void openBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        // resolveActivity returns null when no activity matches the intent, for example when no
        // browser is installed or the URI scheme is not handled.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {//存在
            if ((intent.resolveActivity(getActivity().getPackageManager())) != null) {
                intent.resolveActivity(getActivity().getPackageManager());
                // The chooser lets the user pick among matching apps each time rather than a
                // stored default.
                startActivity(Intent.createChooser(intent, "请选择浏览器"));
            }
        } else {
            ToastUtils.showToast("链接错误或无浏览器");
        }
    }

    @Override
    protected void doDoes() {
        // Initial load for a logged-in user; a logged-out user keeps the layout defaults until
        // getUserInfoFailure or a login event.
        if (mePresenter != null) {
            if (isLogin()) {
                mePresenter.getUserInfo();
                httpGetNum();
                httpGetScore();
            }
        }

        // itemAdapter feeds the three-column grid and functionAdapter the vertical list; the click
        // callbacks are wired to this fragment a few lines below.
        functionItem.setAdapter(itemAdapter);
        ryItem.setAdapter(functionAdapter);
        // This listener is replaced at once by the lambda below, so until userInfoSuccess rebinds
        // it a head tap opens RegisterActivity even when logged in.
        headImage.setOnClickListener(this);
        // Turns off the presenter's loading display so background profile refreshes stay silent.
        mePresenter.setIsShowLoading(false);
        functionAdapter.setOnItemClick(this);
        itemAdapter.setOnItemClick(this);
        headImage.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            startActivity(intent);
        });
        // Replaces the listener from initView, so a name tap only acts when logged out until
        // userInfoSuccess or getUserInfoFailure rebinds it.
        tvName.setOnClickListener(v -> {
            if (!isLogin()) {
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                startActivity(intent);
            }
        });
        praise_ll.setOnClickListener(view -> {
            if (!isLogin()) {
                startActivity(new Intent(getActivity(), RegisterActivity.class));
            } else {
                startActivity(new Intent(activity, MyPraiseActivity.class));
            }
        });

    }

    //获取签到积分
    private void httpGetScore() {
        // Sets the sign-in label from the server: isQaindao 0 shows the sign-in text, any other
        // value shows the points from getJifen.
        SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<BaseBean<ScoreBean>>() {
            @Override
            public void onNext(BaseBean<ScoreBean> baseBean) {
                int code = baseBean.getCode();
                // Any exception, such as null data, is swallowed and leaves the label as it was.
                try {
                    if (200 == code) {
                        if (baseBean.getData().getIsQaindao() == 0) {
                            tv_sign.setText("签到");
                        } else {
                            tv_sign.setText("积分" + baseBean.getData().getJifen());
                        }

                    }
                } catch (Exception e) {
                }


            }
        };
        Map<String, Object> map = new HashMap();
        HttpMethods.getInstance().getIsSign(new ProgressSubscriber(onNextListener, getActivity(), false), map);
    }

    /**
     * Used when logged out or after logout; on code 200 it only resets the label to the sign-in
     * text and ignores the returned list.
     */
    private void httpGetScore2() {
        SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<BaseBean<List<BannerBean>>>() {
            @Override
            public void onNext(BaseBean<List<BannerBean>> baseBean) {
                if (200 == baseBean.getCode()) {
                    tv_sign.setText("签到");
                }
            }
        };
        Map<String, Object> map = new HashMap();
        HttpMethods.getInstance().getAcademicCharts(new ProgressSubscriber(onNextListener, getActivity(), false), map);
    }


    @Inject
    FunctionItemAdapter itemAdapter;

    /**
     * 注入依赖
     */
    @Override
    protected void initInjector() {
        // Builds the Dagger component on MainActivity's shared component and a MeModule for the
        // host activity, then fills every @Inject field of this fragment.
        DaggerMeComponent.builder()
                .mainComponent(MainActivity.getComponent())
                .meModule(new MeModule(_mActivity))
                .build()
                .inject(this);

    }


    /**
     * Ads from the last successful httpGetNum; the banner click handler indexes it by position.
     */
    private List<JyInfoBean.AdverlistBean> mAdList = new ArrayList<>();
    /**
     * Image sources in the same order as mAdList, passed to the banner.
     */
    private List<String> img_list = new ArrayList<>();

    /**
     * Loads the personal-center summary: ads, counters, level name, rank and level icon, all from
     * one response.
     */
    private void httpGetNum() {
        SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<BaseBean<JyInfoBean>>() {
            @Override
            public void onNext(BaseBean<JyInfoBean> baseBean) {
                int code = baseBean.getCode();
                try {
                    if (200 == code) {
                        // Both lists are cleared before refilling, so repeated loads replace the
                        // ads rather than adding to them.
                        mAdList.clear();
                        img_list.clear();
                        // A null ad list hides the banner; a non-null list, even an empty one,
                        // shows it and restarts it with the new images.
                        if (baseBean.getData().getAdverlist() != null) {
                            mAdList.addAll(baseBean.getData().getAdverlist());
                            for (int i = 0; i < mAdList.size(); i++) {
                                img_list.add(mAdList.get(i).getSourcematerial());
                            }
                            iv_center_ad.setVisibility(View.VISIBLE);
                            iv_center_ad.setImages(img_list);
                            iv_center_ad.start();

                        } else {
                            //暂无广告
                            iv_center_ad.setVisibility(View.GONE);
                        }

                        //设置数量
                        tv_focus.setText(baseBean.getData().getAttentNum());//关注
                        tv_coll.setText(baseBean.getData().getCollectNum());//收藏
                        tv_praise.setText(baseBean.getData().getLikeNum());///点赞
                        tv_get_like.setText(baseBean.getData().getGetLikeNum());///被点赞数量

                        tv_message_num.setText(baseBean.getData().getSystemNum());//系统消息数量
                        tv_eva.setText(baseBean.getData().getCommentNum());//评论
                        //等级
                        ll_grade.setVisibility(View.VISIBLE);
                        // The grade block is made visible here and hidden again by
                        // getUserInfoFailure on logout.
                        tvGrade.setText(baseBean.getData().getLevelName());

                        tv_me_pm.setText(baseBean.getData().getRank());
                        //设置等级标识
                        Message message = Message.obtain();
                        // The icon load goes through the handler as message 16 instead of being
                        // done inline.
                        message.what = 16;
                        message.obj = baseBean.getData().getIcon();
                        handler.sendMessage(message);

                    }
                } catch (Exception e) {
                }

            }
        };
        Map<String, Object> map = new HashMap<>();
        HttpMethods.getInstance().getPersonalCenterDetail(new ProgressSubscriber<BaseBean<JyInfoBean>>(onNextListener,
                getActivity(), false), map);
    }

    /**
     * Runs on the main thread when an UpdateToken event is posted; the presenter refreshes the
     * token and then calls back onUpdateToken.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateToke(UpdateToken token) {
        Log.i("updateToke", "updateToke: ");
        mePresenter.updateToken();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TellPhone(MessageEvnt evnt) {
        // Only the "tel" message dials, using the contribution phone number from the stored
        // usEvent.
        if ("tel".equals(evnt.msg)) {
            // 拨打联系电话
            AppUtils.callPhone(usEvent.getData().getContributeTel(), getActivity());
        }
    }

    /**
     * 处理登录和退出登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Login(LoginMessage evnt) {
        // A broadcast goes out for every login event, success or logout, before the message is
        // checked.
        Intent intents2 = new Intent();
        intents2.setAction("com.itheima.fragement.change5");
        getActivity().sendBroadcast(intents2);
        Log.i("loginSuccess", "Login: " + evnt.loginMes);
        // After a login success the three loads run if isLogin confirms the session; otherwise
        // only the sign-in label is reset.
        if ("loginSuccess".equals(evnt.loginMes)) {
            if (isLogin()) {
                mePresenter.getUserInfo();
                httpGetNum();
                httpGetScore();


            } else {
                httpGetScore2();
            }
        }
        // Logout resets the label and all profile views and blanks the nick and image stored in
        // preferences by userInfoSuccess.
        if ("loginOut".equals(evnt.loginMes)) {
            //退出登录
            httpGetScore2();
            getUserInfoFailure();
            SharedPreferenceUtils.setCustomAppProfile("nick", "");
            SharedPreferenceUtils.setCustomAppProfile("image", "");

        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only clears the flag; each later resume reports the fragment as visible
        // and reloads when logged in, and any exception from the loads is swallowed.
        if (!isFirstReome) {
            onFragmentVisibleChange(true);
            if (isLogin()) {
                try {
                    mePresenter.getUserInfo();
                    httpGetNum();
                    httpGetScore();
                } catch (Exception e) {

                }
            }
        }
        isFirstReome = false;
    }

    @Override
    public void onClick(View v) {
        // Only tv_sign is handled; a click from any other registered view does nothing here.
        switch (v.getId()) {
            case R.id.tv_sign:
                if (!isLogin()) {
                    startActivity(new Intent(getActivity(), RegisterActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), ZiXunInfoActivity.class);
                    // The current token is appended to the page URL as a query parameter; request
                    // code 6 lets onActivityResult act on what the page returns.
                    intent.putExtra("url", "https://web.app-host.example/h5#/?token=" + AccountUtil.getToken());
                    startActivityForResult(intent, 6);
                }
                break;

        }
    }


    @Override
    public void userInfoSuccess(UserInfoEvent userInfoEvent) {
        this.userInfoEvent = userInfoEvent;
        // Avatar fallback: with no avatar URL, sex "1" gets icon_head_image1 and any other or
        // empty sex gets icon_head_image2; otherwise the URL is loaded.
        if (TextUtils.isEmpty(userInfoEvent.getData().getAvatar())) {
            if (!(TextUtils.isEmpty(userInfoEvent.getData().getSex()))) {
                if (userInfoEvent.getData().getSex().equals("1")) {
                    ImageLoader.load(R.mipmap.icon_head_image1, headImage);
                } else {
                    ImageLoader.load(R.mipmap.icon_head_image2, headImage);
                }
            } else {
                ImageLoader.load(R.mipmap.icon_head_image2, headImage);
            }
        } else {
            ImageLoader.load(userInfoEvent.getData().getAvatar(), headImage);
        }
        // Stores the user id that requestMCard later sends as userId.
        AccountUtil.saveUserID(userInfoEvent.getData().getId());
        tvName.setText(userInfoEvent.getData().getNick());
        // Caches nick and avatar in preferences; logout blanks both again.
        SharedPreferenceUtils.setCustomAppProfile("nick", userInfoEvent.getData().getNick());
        SharedPreferenceUtils.setCustomAppProfile("image", userInfoEvent.getData().getAvatar());

        // Rebinds the head to the profile screen now that a profile exists, still falling back to
        // registration if the login check fails.
        headImage.setOnClickListener(v -> {

            if (!isLogin()) {
                startActivity(new Intent(getActivity(), RegisterActivity.class));
            } else {
                startActivity(new Intent(activity, UserInfoActivity.class));
            }

        });
        tvName.setOnClickListener(v -> {
            startActivity(new Intent(activity, UserInfoActivity.class));
        });

        UserInfoEvent.DataBean data = userInfoEvent.getData();
        reviewer = data.isReviewer();
        // Reviewers get extra shortcuts in the vertical list for the network-comment system and
        // system settings.
        if (reviewer) {
            final List<FunctionIcon> functionIcons = functionAdapter.getData();
            // Starting from six entries, index 5 is replaced and a seventh appended, so the size
            // becomes 7 and later calls skip this block; position 6 in OnItemClick then opens
            // SettingActivity.
            if (functionIcons.size() <= 6) {
                functionIcons.set(5, new FunctionIcon("网评系统", R.mipmap.icon_task_mes));
                functionIcons.add(new FunctionIcon(activity.getString(R.string.sys_setting), R.mipmap.xitongshezhi));
                functionAdapter.notifyDataSetChanged();
            }
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onUserData(PersonalNumber.DataBean data) {
    }

    /**
     * Puts the screen back to its logged-out state: counters and rank "0", sign-in label, grade
     * and banner hidden, default head, and a login prompt as the name.
     */
    @Override
    public void getUserInfoFailure() {
        tv_focus.setText("0");
        tv_praise.setText("0");
        tv_get_like.setText("0");
        tv_coll.setText("0");
        tv_sign.setText("签到");
        tv_message_num.setText("0");
        tv_eva.setText("0");
        tv_me_pm.setText("0");
        ll_grade.setVisibility(View.GONE);

        headImage.setImageResource(R.mipmap.icon_head_image1);
        iv_center_ad.setVisibility(View.GONE);
        tvName.setText("登录/注册");

        // Both head and name now lead to RegisterActivity, replacing any profile-screen listeners
        // set by userInfoSuccess.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                startActivity(intent);
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onUpdateToken() {
        // Called by the presenter after a token refresh; the reload is skipped when the session is
        // no longer logged in.
        if (isLogin()) {
            // 更新 token 后刷新数据
            httpGetNum();
            mePresenter.getUserInfo();
            httpGetScore();
        }
    }

    @Override
    public void onUsEvent(UsEvent usEvent) {
        // Only stored here; it is used when a "tel" event arrives.
        this.usEvent = usEvent;
    }


    /**
     * 条目点击事件
     */
    @Override
    public void OnItemClick(int position) {
        // Positions follow the order of functionAdapter's list; each entry except 6 requires
        // login. Case 6 exists only after userInfoSuccess appends the settings entry for
        // reviewers.
        switch (position) {
            case 0:
                if (!isLogin()) {
                    startActivity(new Intent(getActivity(), RegisterActivity.class));
                } else {
                    //我的学习
                    startActivityForResult(new Intent(activity, JyMyStudyActivity.class), 2);
                }
                break;
            case 1:
                if (!isLogin()) {
                    startActivity(new Intent(getActivity(), RegisterActivity.class));
                } else {
                    //活动中心
                    startActivity(new Intent(activity, ActicityCenterActivity.class));
                }
                break;
            case 2:
                if (!isLogin()) {
                    startActivity(new Intent(getActivity(), RegisterActivity.class));
                } else {
                    startActivity(new Intent(activity, AddGFActivity.class));
                }
                break;
            case 3:
                if (!isLogin()) {
                    startActivity(new Intent(getActivity(), RegisterActivity.class));
                } else {
                    startActivity(new Intent(activity, MbCenterActivity.class));
                }
                break;
            case 4:
                if (!isLogin()) {
                    startActivity(new Intent(getActivity(), RegisterActivity.class));
                } else {
                    //电子名片  人脉
                    requestMCard();

                }
                break;
            case 5:
                // 邀请好友
                if (!isLogin()) {
                    startActivity(new Intent(getActivity(), RegisterActivity.class));
                } else {
                    startActivity(new Intent(activity, InviteFriendsActivity.class));
                }
                break;
            // The settings entry opens without a login check.
            case 6:
                startActivity(new Intent(activity, SettingActivity.class));
                break;
        }
    }


    /**
     * 请求是否是会员
     */
    private void requestMCard() {
        // Asks the server for the user's card status and opens WebPeopleSuccess or WebPeople
        // depending on the reply; needs saveUserID and userInfoSuccess to have run first.
        Map<String, String> map = new HashMap<>();
        map.put("userId", AccountUtil.getUserID());
        final Gson gson = new Gson();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = RequestBody.create(JSON, gson.toJson(map));
        Log.i("RoundedImageView", "requestMCard: " + gson.toJson(map));
        // The GET request carries the token in the Authorization header and the user id in the
        // query string.
        Request request1=new Request.Builder()
                .addHeader("Content-Type","application/json; charset=utf-8")
                .addHeader("Accept","application/json")
                .addHeader("Authorization", AccountUtil.getToken())
                .url(AppConfig.REN+"?userId="+AccountUtil.getUserID())
                .get()
                .build();
        Headers headers = request1.headers();
        Log.i("RoundedImageView", "requestMCard: ------>"+headers.names());
        Call call = okHttpClient.newCall(request1);
        // enqueue runs asynchronously and OkHttp calls the callback on one of its worker threads;
        // a network failure does nothing.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string for logging and
                // parsing.
                String string = response.body().string();
                Log.i("RoundedImageView", "onResponse: string--->" + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String result = data.getString("result");
                        // Result "1" opens WebPeopleSuccess with the isLeader and level strings;
                        // any other result opens WebPeople.
                        if (result.equals("1")) {
                            Intent intent=new Intent(getActivity(),WebPeopleSuccess.class);
                            String isLeader = data.getString("isLeader");
                            String level = data.getString("level");
                            intent.putExtra("isLeader",isLeader);
                            intent.putExtra("level",level);
                            startActivity(intent);
                        } else {
                            // WebPeople gets the avatar URL in "image" when one exists; otherwise
                            // "2" for sex "1" and "1" for any other or empty sex.
                            if (TextUtils.isEmpty(userInfoEvent.getData().getAvatar())) {
                                if(!(TextUtils.isEmpty(userInfoEvent.getData().getSex()))){
                                    if (userInfoEvent.getData().getSex().equals("1")) {
                                        Intent intent = new Intent(getActivity(), WebPeople.class);
                                        intent.putExtra("image", "2");
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getActivity(), WebPeople.class);
                                        intent.putExtra("image", "1");
                                        startActivity(intent);
                                    }
                                }else {
                                    Intent intent = new Intent(getActivity(), WebPeople.class);
                                    intent.putExtra("image", "1");
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(getActivity(), WebPeople.class);
                                intent.putExtra("image", userInfoEvent.getData().getAvatar());
                                startActivity(intent);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void FunctionOnItemClick(int position) {
        // Positions follow itemAdapter's grid: 0 scan, 1 real-name verification, 2
        // GuofangActivity; other positions do nothing.
        switch (position) {
            case 0:
                //扫一扫
                if (!isLogin()) {
                    Intent intent = (new Intent(getActivity(), RegisterActivity.class));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(activity, MbZxingActivity.class));
                }
                break;
            case 1:
                //实名认证
                if (!isLogin()) {
                    Intent intent = (new Intent(getActivity(), RegisterActivity.class));
                    startActivity(intent);
                }else{
                    startActivity(new Intent(activity, RealNameNewActivity.class));
                }
                break;
            case 2:
                // This entry opens without a login check.
                Intent intent = new Intent(getActivity(), GuofangActivity.class);
                startActivity(intent);
                break;
        }
    }
}
