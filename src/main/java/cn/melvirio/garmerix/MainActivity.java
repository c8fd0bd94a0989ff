/*
 * Hosts the app's five-tab main screen: a non-swiping pager whose pages are built once in doDoes
 * and kept in mainFragment. Radio buttons and onPageSelected keep the checked tab, the floating
 * button and the status bar color in step with the current page. Dagger injects the presenter and
 * the status bar helper in initInjector, and the presenter reports back through the MainView
 * methods such as onVersion, onARount and onAreaVersion. EventBus subscribers refresh the score,
 * forward course updates or open the team page. A startup advertisement popup is fetched over
 * RestClient only while the "isad" profile value is "1", and back presses go to the video player
 * first, then to a two-press exit.
 */
package cn.melvirio.garmerix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvirio.garmerix.action.CircleFragment;
import cn.melvirio.garmerix.app.Global;
import cn.melvirio.garmerix.component.DaggerMainComponent;
import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.credit.GroupActivity;
import cn.melvirio.garmerix.entity.CurrEvent;
import cn.melvirio.garmerix.entity.FlushScore;
import cn.melvirio.garmerix.entity.Version;
import cn.melvirio.garmerix.fragment.MeFragment;
import cn.melvirio.garmerix.fragment.StudyFragment;
import cn.melvirio.garmerix.home.homeFragment;
import cn.melvirio.garmerix.homepage.PermissionsUtils;
import cn.melvirio.garmerix.model.MainModule;
import cn.melvirio.garmerix.presenter.MainPresenter;
import cn.melvirio.garmerix.second.event.JyMessageEvent;
import cn.melvirio.garmerix.second.fragment.VideoFragment;
import cn.melvirio.garmerix.service.DataServiceAns;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.utils.InitActivity;
import cn.melvirio.garmerix.utils.MobLinkUrlProxy;
import cn.melvirio.garmerix.view.MainView;
import cn.melvirio.garmerix.webComments.file.SharedPreferenceUtils;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.widget.NoScrollViewPager;
import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.orhanobut.hawk.Hawk;
import com.garmeRix.baselibrary.IApplication;
import com.garmeRix.baselibrary.Utils.StatusBarUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.entity.Jumpinfo;
import com.garmeRix.baselibrary.entity.LogMessage;
import com.garmeRix.baselibrary.entity.LoginMessage;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.entity.VersionEvent;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

/**
 * ARouter registers this activity under this path so other modules can open it by path string
 * instead of by class.
 */
@Route(path = "/main/mainActivity")
public class MainActivity extends BaseActivity<MainPresenter, MainView> implements View.OnClickListener, ViewPager.OnPageChangeListener, MainView {
    private NoScrollViewPager mViewPager;
    private RadioButton rbHome, rbVideo, rbCompetition, rbMartial, rbMe;
    private MainViewPagerAdapter adapter;
    private List<Fragment> mainFragment;
    private ImageButton floating;
    /**
     * Set to true only in onARount when the server asks for the floating button; onPageSelected
     * changes the button's visibility only once this is true.
     */
    private boolean isFloate = false;
    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 makes the first
     * press always show it.
     */
    private long exitTime = 0;
    @Inject
    MainPresenter mPresenter;
    /**
     * Static so getComponent can hand the most recently built component to other classes; each new
     * MainActivity replaces it in initInjector.
     */
    private static MainComponent component;
    @Inject
    StatusBarUtils barUtils;
    private RelativeLayout rlPopupVip;
    private ImageView iv1, iv_close;
    /**
     * Link of the first advertisement row, set in loadData and opened when the ad image is tapped;
     * it stays null when no ad arrived, which the click handler checks.
     */
    private String adconnection;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initInjector() {
        // Builds the component from the application-wide component plus a MainModule bound to this
        // activity, then fills mPresenter and barUtils through the generated injector.
        component = DaggerMainComponent.builder().applicationComponent(IApplication.getsAppComponent()).mainModule(new MainModule(this)).build();
        component.inject(this);
    }

    /**
     * Returns null until some MainActivity has run initInjector.
     */
    public static MainComponent getComponent() {
        return component;
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        super.initView(viewContent);
        StatusBarCompat.translucentStatusBar(this, true);
        mViewPager = viewContent.findViewById(R.id.viewPager);
        rbHome = viewContent.findViewById(R.id.rb_home);
        rbVideo = viewContent.findViewById(R.id.rb_video);
        rbCompetition = viewContent.findViewById(R.id.rb_competition);
        rbMartial = viewContent.findViewById(R.id.rb_martial);
        floating = viewContent.findViewById(R.id.floating);
        rbMe = viewContent.findViewById(R.id.rb_me);
        rlPopupVip = viewContent.findViewById(R.id.rlPopupVip);
        iv1 = viewContent.findViewById(R.id.iv1);
        iv_close = viewContent.findViewById(R.id.iv_close);
        rbHome.setOnClickListener(this);
        rbVideo.setOnClickListener(this);
        rbCompetition.setOnClickListener(this);
        rbMartial.setOnClickListener(this);
        rbMe.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(this);
        // The token refresh runs only for a logged-in user; an empty user id skips the request.
        if (!TextUtils.isEmpty(AccountUtil.getUserID())) {
            uptoken();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra yields 0, so only an explicit type 2 switches to the third page (index
        // 2, the study page); any other value keeps the current page.
        int anInt = intent.getIntExtra("type", 0);
        if (anInt == 2) {
            rbCompetition.setChecked(true);
            mViewPager.setCurrentItem(2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back is handled here: Jzvd.backPress gets the first chance, otherwise the exit logic consumes
     * it, so onBackPressed below is never reached through this key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Jzvd.backPress()) {
                return true;
            }
            exit();
            ret = false;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    private void exit() {
        // A press more than 2000 ms after the recorded one shows the hint and restarts the window;
        // e.g. presses at 10,000 and 11,500 ms finish the activity, while presses at 10,000 and
        // 12,500 ms show the hint twice.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // Resets the shared service flag before finishing, so the next entry into the app
            // starts with it false.
            DataServiceAns.getInstance().isInto = false;
            finish();
        }
    }

    PermissionsUtils.IPermissionsResult permissionsResult;

    @Override
    protected void doDoes() {
        // Turns off the swipe-back gesture, so this root screen cannot be dismissed by swiping.
        mSwipeBackLayout.setEnableGesture(false);

        String[] permission = {"android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_WIFI_STATE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionsUtils.getInstance().chekPermissions(this, permission, permissionsResult);
        permissionsResult = new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {

            }

            @Override
            public void forbitPermissons() {

            }
        };

        // Asks the presenter for the floating jump-button setup, which comes back through
        // onARount.
        mPresenter.ARountURl();

        adapter = new MainViewPagerAdapter(getSupportFragmentManager());
        // The order here fixes the page indexes used by onClick, onPageSelected and onNewIntent: 0
        // home, 1 video, 2 study, 3 circle, 4 me; reordering means updating all three.
        mainFragment = new ArrayList<>();
        mainFragment.add(new homeFragment());
        mainFragment.add(new VideoFragment());
        mainFragment.add(new StudyFragment());
        mainFragment.add(new CircleFragment());
        mainFragment.add(new MeFragment());
        // The adapter reads mainFragment on every getItem and getCount call, so the list is filled
        // before the pager gets the adapter.
        mViewPager.setAdapter(adapter);
        // 版本更新
        mPresenter.getVersion();
        mPresenter.getScore();
        mPresenter.getAreaVersion();
        // 跳转新活动
        new Handler().postDelayed(() -> {
            // Runs 100 ms after setup on the main thread; a pending deep-link type from the proxy
            // opens the matching activity and is then cleared, so it fires once. Both an empty
            // value and the literal text "null" mean no link, and any other type must be a decimal
            // integer for parseInt.
            MobLinkUrlProxy proxy = MobLinkUrlProxy.getInstance();
            String type = proxy.getType();
            if (!TextUtils.isEmpty(type)) {
                Log.i("TextUtils", "doDoes: " + type);

                if (!type.equals("null")) {
                    InitActivity.toActivity(Integer.parseInt(type), proxy.getId(), this);
                    proxy.setClearData();
                }
            }

        }, 100);

        Boolean isFirstInto = Hawk.get("isFirstInto", true);
        if (isFirstInto) {
        }
        // The ad is fetched only while the stored "isad" value is exactly "1"; any other value
        // hides the popup at once. Closing or tapping the ad stores "2", so it stays off on later
        // launches until "1" is written again.
        boolean isShow = SharedPreferenceUtils.getCustomAppProfile("isad").equals("1");
        if (isShow) {
            loadData();
        } else {
            rlPopupVip.setVisibility(View.GONE);
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlPopupVip.setVisibility(View.GONE);
                SharedPreferenceUtils.setCustomAppProfile("isad", "2");
            }
        });
        // Tapping the ad hides the popup, stores "2", reports a page view for adid through Ad,
        // then opens adconnection with ACTION_VIEW; any exception, such as no app being able to
        // handle the link, is swallowed.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlPopupVip.setVisibility(View.GONE);
                SharedPreferenceUtils.setCustomAppProfile("isad", "2");
                if (!TextUtils.isEmpty(adconnection)) {
                    try {
                        Ad();
                        Uri uri = Uri.parse(adconnection); //你要跳转的网页的URL
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);

                    } catch (Exception e) {

                    }
                }

            }
        });
        // Tapping the popup layout itself only hides it for now; it does not store "2", so the ad
        // can appear again on the next launch.
        rlPopupVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlPopupVip.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Static, so the double-click window is shared by every caller and every instance.
     */
    private static long lastClickTime = 0;
    private static final int TIME = 1000;// 双击的判定时间为1秒

    /**
     * Returns true when called again within TIME ms of the last accepted call, and a true result
     * does not move lastClickTime; e.g. accepted at 5,000 ms, a call at 5,400 returns true, while
     * one at 6,200 returns false and becomes the new reference.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < TIME) {
            return true;
        }
        lastClickTime = time;//更新最后一次的点击时间
        return false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The score is refreshed on every return to this screen; the null check skips it if
        // injection has not set the presenter yet.
        if (mPresenter != null) {
            mPresenter.getScore();
        }
    }

    @Subscribe//必须加（否则收不到消息加@Subscribe）
    public void loginMess(LoginMessage LoginMessage) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpCurrEvent(CurrEvent currEvent) {
        // Hands the posted course change to the presenter on the main thread.
        mPresenter.updateUserCourse(currEvent);
    }

    /**
     * 跳转到战队页面
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void JumpTeam(JyMessageEvent jumpMessageEvent) {
        // Sticky delivery means a JyMessageEvent posted before this activity registered is still
        // handled; only the type "jumpTeam" opens the team screen.
        if (jumpMessageEvent.getType().equals("jumpTeam")) {
            startActivity(new Intent(this, GroupActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpCurrEvent(FlushScore flushScore) {
        // Any FlushScore event triggers the same score reload as onResume.
        mPresenter.getScore();
    }

    @Override
    protected MainPresenter createPresenter() {
        // Returns the injected field, so the presenter exists only if injection has already run.
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        // Each tab id maps to the page index set in doDoes; the home and circle tabs also post
        // login-status events for other subscribers.
        switch (v.getId()) {
            case R.id.rb_home:
                mViewPager.setCurrentItem(0);
                EventBus.getDefault().post(new LoginMessage("loginSuccess"));
                break;
            case R.id.rb_video:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rb_competition:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.rb_martial:
                mViewPager.setCurrentItem(3);
                EventBus.getDefault().post(new LogMessage("loginError"));
                break;
            case R.id.rb_me:
                mViewPager.setCurrentItem(4);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any sticky event of type JyMessageEvent, so a new registration does not receive
        // it again.
        EventBus.getDefault().removeStickyEvent(JyMessageEvent.class);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        switch (i) {
            case 0:
                // The floating button is shown only on page 0 and only after onARount set
                // isFloate; pages 1 and 4 get a transparent status bar, the others the primary
                // color.
                if (isFloate)
                    floating.setVisibility(View.VISIBLE);
                rbHome.setChecked(true);
                barUtils.setStatusNoBarColor(this, false, R.color.colorPrimary);
                break;
            case 1:
                if (isFloate)
                    floating.setVisibility(View.GONE);
                rbVideo.setChecked(true);
                barUtils.setStatusNoBarColor(this, false, R.color.transparency);
                break;
            case 2:
                if (isFloate)
                    floating.setVisibility(View.GONE);
                rbCompetition.setChecked(true);
                barUtils.setStatusNoBarColor(this, false, R.color.colorPrimary);
                break;
            case 3:
                if (isFloate)
                    floating.setVisibility(View.GONE);
                rbMartial.setChecked(true);
                barUtils.setStatusNoBarColor(this, false, R.color.colorPrimary);
                break;
            case 4:
                if (isFloate)
                    floating.setVisibility(View.GONE);
                rbMe.setChecked(true);
                barUtils.setStatusNoBarColor(this, false, R.color.transparency);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Any scroll state change, including the start of a drag, stops every video, so playback
        // does not continue on a page being left.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every video also stops whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    private class MainViewPagerAdapter extends FragmentStatePagerAdapter {
        MainViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            // Returns the instance built in doDoes, so each page keeps a single fragment object
            // for the activity's lifetime.
            return mainFragment.get(i);
        }

        @Override
        public int getCount() {
            return mainFragment.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }
    }

    /*
    * 在这获取到了版本号，判断是否需要便新版本，如果需要，将弹出对话框
    * */
    @Override
    public void onVersion(VersionEvent.DataBean appversion) {
        // A null result means no version check and leaves Global.Is_Review unchanged.
        if (appversion != null) {
            String version;
            // An empty server version falls back to a fixed string, which is then compared like
            // any other value.
            if (TextUtils.isEmpty(appversion.getVersion())) {
                version = "3.8";
            } else {
                version = appversion.getVersion();
            }
            // Any difference from the installed version name, older or newer, starts a download;
            // e.g. a server "2.1" against an installed "2.0" updates, and so would "1.9".
            if (!(version.equals(AtyUtils.getVersionName(this)))) {
                DownloadBuilder builder = AllenVersionChecker
                        .getInstance()
                        .downloadOnly(UIData.create().setTitle("版本更新").setContent(appversion.getUpdateContent()).setDownloadUrl(appversion.getUrl()));

                // 如果是静默的下载则不会弹框
                if (appversion.isIntallApk()) {
                    builder.setSilentDownload(true);
                }
                builder.setForceRedownload(true);
                // 强制更新的
                if (appversion.isForceInstallApk()) {
                    // For a forced update the listener closes the activity through forceUpdate.
                    builder.setForceUpdateListener(this::forceUpdate);
                }
                builder.executeMission(this);
            }
            // Global.Is_Review is rewritten on each check and is true only for the string "1";
            // null or any other value sets it to false.
            if ("1".equals(appversion.getIs_review())) {
                Global.Is_Review = true;
            } else {
                Global.Is_Review = false;
            }
        }
    }

    private void forceUpdate() {
        finish();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onARount(Jumpinfo.DataBean dataBean) {
        // Only a positive isShow sets up the button; otherwise isFloate stays false and the button
        // keeps its layout visibility. It appears at once only on page 0, and later pages rely on
        // onPageSelected. Its click posts MessageEvnt("arount") for other subscribers.
        if (dataBean.isShow()) {
            isFloate = true;
            int currentItem = mViewPager.getCurrentItem();
            if (currentItem == 0) {
                floating.setVisibility(View.VISIBLE);
            }
            ImageLoader.load(dataBean.imageUrl, floating);
            floating.setOnClickListener(v -> {
                EventBus.getDefault().post(new MessageEvnt("arount"));
            });
        }
    }

    @Override
    public void OnUpdateToken() {
        // After the token update is reported, the score is fetched again.
        mPresenter.getScore();
    }

    @Override
    public void onAreaVersion(Version version) {
        Log.i("onAreaVersion", "onAreaVersion: " + version.getData());
        Version.DataBean data = version.getData();
        // Only data keyed "address" is handled; other keys are ignored.
        if ("address".equals(data.getKey())) {
            String newVersion = data.getVersion();
            String addressVersion = Hawk.get("addressVersion");
            Log.i("addressVersion", "onAreaVersion: " + addressVersion);
            Log.i("addressVersion", "onAreaVersion: " + TextUtils.isEmpty(addressVersion));
            Log.i("addressVersion", "onAreaVersion: " + TextUtils.isEmpty(Hawk.get("addressJson")));
            // Downloads the address data when no version or no cached addressJson is stored, or
            // when the stored version differs; e.g. stored "4" and server "5" stores "5" and calls
            // saveAddress with the new path.
            if ((TextUtils.isEmpty(addressVersion)) || TextUtils.isEmpty(Hawk.get("addressJson"))) {
                Hawk.put("addressVersion", newVersion);
                mPresenter.saveAddress(data.getPath());
            } else {
                if (!addressVersion.equals(newVersion)) {
                    Hawk.put("addressVersion", newVersion);
                    mPresenter.saveAddress(data.getPath());
                }
            }
        }
    }

    /**
     * Builds the custom update dialog: confirm opens the download url in a browser, and cancel
     * dismisses it and, when isForce is "1", finishes the activity.
     */
    private void showAlterDialog(Activity activity, VersionEvent.DataBean
            appversion) {
        AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(activity);//小括号里面的是上下文
        View inflate = activity.getLayoutInflater().inflate(R.layout.updata_dialog, null);// 使用布局填充器将我们的布局填充出来成为一个view
        alterDiaglog.setView(inflate); //将这个view放入到弹框中
        AlertDialog show = alterDiaglog.show();  //让弹框展示出来
        show.getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 将弹框的背景色设置为透明，使用自己布局的圆角矩形
        show.show();  // 在按照之前各种设置之后将我们设置好的弹框通过show方法展示出来
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_sure = inflate.findViewById(R.id.tv_sure);
        tv_content.setText(appversion.getUpdateContent());
        tv_sure.setOnClickListener(view -> AtyUtils.openBrowser(this, appversion.getUrl()));
        tv_cancel.setOnClickListener(view -> {
            show.dismiss();
            if ("1".equals(appversion.getIsForce())) {
                finish();
            }
        });
    }

    private void loadData() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("advertisementspaceid", "a67d7814e3b84ba19bd02ec68368bdca");
        String s = JSON.toJSONString(map);

        RestClient.builder()
                .url("/xxgf-api/advertisement/getAdvertisementBySpaceId")
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Uses only the first row: its link, id and image. With no rows the
                            // popup is hidden, and any parse exception leaves the popup as it was.
                            JSONArray jsonArray = JSON.parseObject(response).getJSONArray("rows");
                            int size = jsonArray.size();
                            if (size > 0) {
                                JSONObject object = JSON.parseObject(jsonArray.getString(0));
                                adconnection = object.getString("adconnection");
                                adid = object.getString("id");
                                String sourcematerial = object.getString("sourcematerial");
                                if (!com.alibaba.android.arouter.utils.TextUtils.isEmpty(sourcematerial)) {
                                    ImageLoader.load(sourcematerial, iv1);
                                }
                                rlPopupVip.setVisibility(View.VISIBLE);
                            } else {
                                rlPopupVip.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {

                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        // A failed request hides the popup.
                        rlPopupVip.setVisibility(View.GONE);
                    }
                })
                .build()
                .get();
    }

    /**
     * Id of the ad on screen, set in loadData and sent by Ad as the page-view record; null until
     * an ad row arrives.
     */
    private String adid;

    /**
     * Posts a page-view count for adid; the response and any error are ignored.
     */
    private void Ad() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("id", adid);
        String s = JSON.toJSONString(map);

        RestClient.builder()
                .url("/xxgf-api/advertisement/addAdvertisementPageView")
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                })
                .build()
                .post();
    }

    private void uptoken() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("userId", AccountUtil.getUserID());
        String s = JSON.toJSONString(map);
        RestClient.builder()
                .url("/xxgf-api/user/update/token")
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The new token is read from the response's "data" field and saved through
                        // AccountUtil, from which later requests build their header.
                        JSONObject object = JSON.parseObject(response);
                        // token
                        String data = object.getString("data");
                        AccountUtil.saveToken(data);
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {

                    }
                })
                .build()
                .get();
    }
}
