/*
 * Shows the launch screen, asks for runtime permissions, then moves to the main screen, either
 * after a startup advertisement or after a fixed delay. The permission result always starts a
 * 2-second fallback. When permissions are granted, the presenter is also asked for the module list
 * and the advertisement, and it answers through startupAdvertisement or upAdvertisementfaiure. The
 * show field and the shared DataServiceAns isInto flag keep these paths from navigating twice. The
 * activity also stores the push registration ID and copies MobLink scene data into the
 * MobLinkUrlProxy singleton.
 */
package cn.melvirio.garmerix;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.component.DaggerSplashComponent;
import cn.melvirio.garmerix.presenter.SplashPresenter;
import cn.melvirio.garmerix.service.DataServiceAns;
import cn.melvirio.garmerix.utils.MobLinkUrlProxy;
import cn.melvirio.garmerix.view.SplashView;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.garmeRix.baselibrary.IApplication;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.entity.SplaEvent;
import com.garmeRix.baselibrary.service.DataServer;
import com.garmeRix.baselibrary.wrapper.ImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import static android.content.ContentValues.TAG;

public class SplashActivity extends BaseActivity<SplashPresenter, SplashView> implements SplashView, SceneRestorable {


    /**
     * Set by initInjector, and it must be set before initView runs, because initView attaches this
     * view to it.
     */
    @Inject
    SplashPresenter mPresenter;

    private TextView tvTime;
    private ImageView iv_start;
    private CountDownTimer countDownTimer;
    private final Handler mHandler = new Handler();
    /**
     * Set once an advertisement is displayed, so the 2-second fallback skips navigation and the
     * countdown decides when to leave.
     */
    private boolean show = false;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        mPresenter.attachView(this);
        tvTime = viewContent.findViewById(R.id.tv_btTime);
        iv_start = viewContent.findViewById(R.id.iv_start);


    }

    @Override
    protected void initInjector() {
        DaggerSplashComponent.builder()
                .applicationComponent(IApplication.getsAppComponent())
                .build().inject(this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void doDoes() {
        // Swipe-back is turned off so the launch screen cannot be dismissed with a swipe.
        mSwipeBackLayout.setEnableGesture(false);
        RxPermissions rxPermissions = new RxPermissions(this);
        // The callback gets one combined result, true only when every listed permission is
        // granted; denying any one of them takes the else branch.
        rxPermissions.request(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        mPresenter.requsetMoudelList();
                        mPresenter.startupAdvertisement();
                        // Fallback: after 2000 ms go to the main screen unless an advertisement is
                        // showing, then mark isInto so a late advertisement callback does not
                        // navigate again.
                        mHandler.postDelayed(() -> {
                            if (!show) {
                                toMainActivity();
                                DataServiceAns.getInstance().isInto =true;
                            }

                        }, 2000);

                    } else {
                        // Without permissions nothing is requested from the presenter, so this
                        // delayed call is what leaves the screen.
                        mHandler.postDelayed(() -> {
                            if (!show) {
                                toMainActivity();
                                DataServiceAns.getInstance().isInto =true;
                            }

                        }, 2000);
                    }
                });

        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep an opaque status bar.
        if (Build.VERSION.SDK_INT >= 19) {
        //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

       // The push registration ID is logged and stored in the DataServer singleton as returned,
       // with no check on its value.
       String registrationID = JPushInterface.getRegistrationID(this);
        Log.i("registrationID", "doDoes: "+registrationID);
        DataServer.getSingleton().setPushID(registrationID);

    }


    /**
     * 过度页面跳转
     */
    private void toMainActivity() {
        // isExistMainActivity already handles a running main screen by bringing it forward and
        // finishing this activity, so only a false result starts a new one here.
        boolean existMainActivity = isExistMainActivity(MainActivity.class);
        if (!existMainActivity) {
            ARouter.getInstance().build("/main/mainActivity")
                    .navigation();
            finish();

        }


    }

    @Override
    protected void onDestroy() {
        // Removes the pending 2-second fallback so it cannot navigate after this activity is gone;
        // the countdown is cancelled for the same reason.
        mHandler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected SplashPresenter createPresenter() {
        // Returns the injected field, so it is null unless initInjector has already run.
        return mPresenter;
    }

    @Override
    public void startupAdvertisement(SplaEvent.DataBean data) {

        // If isInto is true the fallback has already navigated, so a late advertisement is
        // ignored.
        if (!DataServiceAns.getInstance().isInto){
            // A null advertisement goes straight to the main screen; a present one suppresses the
            // fallback and starts a countdown.
            if (data!=null){
                show = true;
                ImageLoader.load(data.getImgCoverUrl(),iv_start);
                tvTime.setVisibility(View.VISIBLE);

                // Runs 4000 ms with 1000 ms ticks; the label shows whole seconds by integer
                // division, so 3999 ms remaining shows 3.
                countDownTimer = new CountDownTimer(4000, 1000) {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvTime.setText(String.format("跳过 %d", millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {

                        // Tapping the label calls onFinish directly, so this cancel is what stops
                        // the still-running timer in that case.
                        countDownTimer.cancel();
                        if (!DataServiceAns.getInstance().isInto){
                            toMainActivity();
                        }

                    }
                };
                countDownTimer.start();
                tvTime.setOnClickListener(v -> countDownTimer.onFinish());
            }else {
                toMainActivity();
            }
        }

    }

    @Override
    public void upAdvertisementfaiure() {
        // When the advertisement request fails, go to the main screen unless the fallback already
        // did.
        if (!DataServiceAns.getInstance().isInto){
            toMainActivity();
        }

    }

    /**
     * Returns true when MainActivity resolves and is the base activity of one of up to 10 running
     * tasks. In that case it also navigates to MainActivity if it is not on top and finishes this
     * activity, as a side effect of the check.
     */
    private boolean isExistMainActivity(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {

                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    boolean foreground = isForeground(this, MainActivity.class.getName());
                    Log.i(TAG, "isExistMainActivity: "+foreground);
                    if (!foreground){
                        ARouter.getInstance().build("/main/mainActivity")
                                .navigation();
                    }
                    finish();

                    break;  //跳出循环，优化效率
                }
            }
        }
        return flag;
    }
    /**
     * 判断指定的Activity是否在栈顶显示
     * @param context
     * @param className 全类名
     * @return
     */
    public static boolean isForeground(Activity context, String className) {
        // Returns false for a null activity or an empty name; otherwise true only when the top
        // activity of the most recent task has exactly this class name, such as the value of
        // MainActivity.class.getName().
        if (context == null || TextUtils.isEmpty(className))
            return false;
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName()))
                return true;
        }
        return false;
    }
    /**
     * 在onResume之前调用下面的Activity---onNewIntent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which is the one handed to MobLink for
        // scene data.
        setIntent(intent);
        //请求到场景数据
        MobLink.updateNewIntent(getIntent(), this);
    }

    /*
    请求到场景数据
    */
    @Override
    public void onReturnSceneData(Scene scene) {
        MobLinkUrlProxy proxy = MobLinkUrlProxy.getInstance();
        proxy.setClearData();
        // Each value is cast to String, so a non-string parameter throws ClassCastException, and a
        // missing key leaves that field null.
        HashMap<String, Object> params = scene.getParams();
        Log.i(TAG, "onReturnSceneData: "+params);
        String id = (String) params.get("id");

        proxy.setId(id);
        proxy.setModule((String) params.get("modules"));
        proxy.setTitle((String) params.get("title"));
        proxy.setType((String) params.get("type"));
    }
}
