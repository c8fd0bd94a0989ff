/*
 * Runs the main screen's background requests through invoke and hands successful results to the
 * MainView when one is attached. Requests go either through model or through module, a Retrofit
 * service created once in the constructor. getScore stores the total score in dataServer and posts
 * the whole answer on the EventBus. A failed score answer triggers a single token refresh, guarded
 * by tokenRefreshed so repeated failures do not loop; a later successful score answer clears the
 * flag. saveAddress downloads area data with its own OkHttp client and keeps the text in Hawk
 * under "addressJson".
 */
package cn.melvirio.garmerix.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.CurrEvent;
import cn.melvirio.garmerix.view.MainView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.garmeRix.baselibrary.base.http.ApiModel;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.service.DataServer;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the main screen: the floating entry, the version and area-data checks, the
 * user's total score (kept in DataServer and posted as a ScoreEvent for the tabs that show it)
 * with a token refresh when the stored token is no longer taken, and the study-time sync.
 */
public class MainPresenter extends RxMvpPresenter<MainView> {

    private final ApiModel model;
    private final Activity activity;
    private final DataServer dataServer;
    private final ApiModule module;
    /**
     * One Gson instance serialises every request body this presenter builds.
     */
    private final Gson gson = new Gson();
    /** Set once a token refresh was asked for, until a score answer succeeds again. */
    private boolean tokenRefreshed;

    public MainPresenter(ApiModel model, Activity activity, DataServer dataServer) {
        this.model = model;
        this.activity = activity;
        this.dataServer = dataServer;
        // The service is built once per presenter and reused by every module call below.
        this.module = new ApiModule(RetrofitService.getInstance().init().create(ApiService.class));
    }

    private RequestBody getBody(String json) {
        // Wraps a JSON string as the body; getAreaVersion uses it to send "{}" from its empty map.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /** 首页浮动入口 */
    public void ARountURl() {
        invoke(model.ARountURl(), jumpinfo -> {
            // The view may have been detached before the answer arrives, so the view is checked
            // before each callback.
            if (jumpinfo.IsSuccess() && jumpinfo.getData() != null && getMvpView() != null) {
                getMvpView().onARount(jumpinfo.getData());
            }
        });
    }

    /** 版本更新 */
    public void getVersion() {
        invoke(model.getVersion(activity.getPackageName()), event -> {
            if (event.IsSuccess() && getMvpView() != null) {
                getMvpView().onVersion(event.getData());
            }
        });
    }

    /** 地区数据版本 */
    public void getAreaVersion() {
        Map<String, String> map = new HashMap<>();
        // The same empty map is passed as parameters and, serialised by Gson, as the body "{}".
        invoke(module.getService().getVersion(map, getBody(gson.toJson(map))), version -> {
            if (version.IsSuccess() && version.getData() != null && getMvpView() != null) {
                getMvpView().onAreaVersion(version);
            }
        });
    }

    /** Downloads the area data at path and keeps it for the area pickers. */
    public void saveAddress(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // A relative path such as "/area/data.json" is prefixed with AppConfig.domain. Both "http"
        // and "https" addresses start with "http" and are used as given.
        String url = path.startsWith("http") ? path : AppConfig.domain + path;
        // fromCallable defers the blocking execute until invoke subscribes; the thread it runs on
        // is chosen by invoke.
        Observable<String> download = Observable.fromCallable(() -> {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            try {
                // A missing body yields "", which the check below then ignores.
                return response.body() != null ? response.body().string() : "";
            } finally {
                // The response is closed in finally, so its connection is released even when
                // reading the body throws.
                response.close();
            }
        });
        invoke(download, json -> {
            // An empty download leaves any area data stored earlier in place.
            if (!TextUtils.isEmpty(json)) {
                Hawk.put("addressJson", json);
            }
        });
    }

    /** The signed-in user's total score; nothing is asked while nobody is signed in. */
    public void getScore() {
        // Nobody is signed in, so no request is sent and the flag is left as it is.
        if (!AppConfig.isLogin()) {
            return;
        }
        invoke(module.totalScore(), event -> {
            if (event.IsSuccess()) {
                // Reset on success, so a later failure may refresh the token again.
                tokenRefreshed = false;
                if (event.getData() != null) {
                    // With no data the stored score stays unchanged, but the answer is still
                    // posted.
                    dataServer.setTotalScore(event.getData().scoreNo);
                }
                EventBus.getDefault().post(event);
            } else if (!tokenRefreshed) {
                tokenRefreshed = true;
                updateToken();
            }
        });
    }

    /** Asks for a new token for the stored user; the view is told once it is stored. */
    private void updateToken() {
        String userId = AccountUtil.getUserID();
        // With no stored user id no request is made, and tokenRefreshed stays set until a score
        // request succeeds.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        invoke(module.getService().verifyTokenNew(map), tokenEvent -> {
            String token = tokenEvent.getData();
            // Only a non-empty token that differs from the stored one is saved; getting the same
            // token back does not notify the view.
            if (!TextUtils.isEmpty(token) && !token.equals(AccountUtil.getToken())) {
                AccountUtil.saveToken(token);
                if (getMvpView() != null) {
                    getMvpView().OnUpdateToken();
                }
            }
        });
    }

    /** 同步学习时间 */
    public void updateUserCourse(CurrEvent currEvent) {
        // The answer is ignored; only sending the study time matters here.
        invoke(module.updateUserCourse(currEvent), event -> {
        });
    }
}
