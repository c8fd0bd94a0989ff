/*
 * Drives the personal "me" screen: loads the user's info, a small set of personal figures and the
 * about-us content, and refreshes the login token. getUserInfo reads the raw HTTP Response so it
 * can branch on the app-level code inside the body: 200 delivers the info, 400 reports failure,
 * and 501 calls updateToken, which on success stores the new token through AccountUtil and then
 * tells the view via onUpdateToken. The direct Retrofit calls add their Disposable to the
 * inherited mCompositeSubscription and handle results on the Android main thread;
 * getPersonalNumber goes through ApiModule and invoke instead.
 */
package cn.melvirio.garmerix.fragment.presenter;

import android.text.TextUtils;
import android.util.Log;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.UsEvent;
import cn.melvirio.garmerix.entity.UserInfoEvent;
import cn.melvirio.garmerix.fragment.view.MeView;
import cn.melvirio.garmerix.second.bean.TokenEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class MePresenter extends RxMvpPresenter<MeView> {

    /**
     * Created in the constructor and used by aboutUs to turn its parameter map into a JSON body.
     */
    Gson gson;
    private ApiModule module;

    public MePresenter(ApiModule module) {
        this.module = module;
        gson = new Gson();
    }
    private RequestBody getBody(String parameter) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parameter);
    }
    public void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        // Receiving Response rather than the bare body exposes the HTTP status separately from the
        // code the server puts inside the body.
        RetrofitService.getInstance().init().create(ApiService.class).getUserInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<UserInfoEvent>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onNext(Response<UserInfoEvent> userInfoEvent) {
                // Only 2xx HTTP responses are examined; any other status reaches no view callback.
                if (userInfoEvent.isSuccessful()) {
                    int code = userInfoEvent.body().getCode();
                    Log.i("getUserInfo", "onNext: " + code);
                    // The three codes are tested independently, so any other code produces no
                    // callback; e.g. code 501 runs updateToken, whose result reaches the view
                    // through onUpdateToken, not userInfoSuccess.
                    if (code == 200) {
                        getMvpView().userInfoSuccess(userInfoEvent.body());
                    }
                    if (code == 400) {
                        getMvpView().getUserInfoFailure();
                    }
                    if (code == 501) {
                        updateToken();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network and parsing errors are only printed; the view is not told.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void toLogin() {
        // Navigation to the login route happens only when AccountUtil returns a null password.
        if (AccountUtil.getPassWord() == null) {
            ARouter.getInstance().build("/userModel/login").navigation();
        }
    }

    //个人数据页获取个人数据(小)
    public void getPersonalNumber() {
        // Uses the form of invoke that takes false as its first argument; only a successful
        // response reaches onUserData, anything else is dropped here.
        invoke(false,
                module.getPersonalNumber(), (userInfoEvent) -> {
                    if (userInfoEvent.IsSuccess()) {
                        getMvpView().onUserData(userInfoEvent.getData());
                    }
                }
        );
    }

    public void updateToken() {
        // With no stored token (null or empty, per TextUtils.isEmpty) nothing is requested, so a
        // 501 from getUserInfo then leads to no further callback.
        if (!TextUtils.isEmpty(AccountUtil.getToken())) {
            Log.i("updateToken", "updateToken: ------>");
            Map<String, String> map = new HashMap<>();
            // The token renewal is keyed by the stored user id.
            map.put("userId", AccountUtil.getUserID());
            RetrofitService.getInstance().init().create(ApiService.class).verifyTokenNew(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TokenEvent>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mCompositeSubscription.add(d);
                }

                @Override
                public void onNext(TokenEvent baseEvent) {
                    if (baseEvent.IsSuccess()) {
                        // The token is saved before the view is notified, so code reacting to
                        // onUpdateToken already reads the new value.
                        AccountUtil.saveToken(baseEvent.getData());
                        getMvpView().onUpdateToken();
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    public void aboutUs() {
        Map<String, String> map = new HashMap<>();
        // The empty map is serialized by Gson to "{}" and sent as the body, alongside the same map
        // as the first argument.
        RetrofitService.getInstance().init().create(ApiService.class).aboutUs(map, getBody(gson.toJson(map))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UsEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(UsEvent usEvent) {
                        if (usEvent.IsSuccess()) {
                            // The whole UsEvent is passed on, not just its data.
                            getMvpView().onUsEvent(usEvent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
