/*
 * Prepares start-up data for a SplashView: the module list, the start-up advertisement and the
 * about-us data. The module list is fetched directly through the API interface. A non-empty
 * successful list is pushed into the shared DataServer and cached as JSON in Hawk. On a request
 * error, that cache is read back into DataServer. The advertisement and about-us requests go
 * through the injected ApiModel and the inherited invoke, and the Gson made in the constructor
 * serialises both request bodies and the cached list.
 */
package cn.melvirio.garmerix.presenter;

import cn.melvirio.garmerix.view.SplashView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.garmeRix.baselibrary.base.http.API;
import com.garmeRix.baselibrary.base.http.ApiModel;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.AboutUs;
import com.garmeRix.baselibrary.entity.ModelItemEvent;
import com.garmeRix.baselibrary.entity.SplaEvent;
import com.garmeRix.baselibrary.service.DataServer;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SplashPresenter extends RxMvpPresenter<SplashView> {

    private DataServer server;
    private ApiModel apiModule;
    private Gson gson;

    public SplashPresenter(ApiModel apiModule, DataServer server) {
        this.server = server;
        this.apiModule = apiModule;
        gson = new Gson();
    }

    public void getStartImage() {
    }

    /**
     * Wraps a JSON string as a request body with the JSON UTF-8 media type.
     */
    private RequestBody getBody(String parameter) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), parameter);
    }

    public void requsetMoudelList() {
        Map<String, String> map = new HashMap<>();
        RetrofitService.getInstance().init().create(API.class).getModuleList(map, getBody(gson.toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ModelItemEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ModelItemEvent modelItem) {
                        if (modelItem.IsSuccess()) {
                            // A null or empty list leaves both DataServer and the cache unchanged,
                            // so a list cached earlier survives.
                            if (modelItem.getData() != null && modelItem.getData().size() > 0) {
                                server.setModelNames(modelItem.getData());
                                // This key must match the one read in onError, or the fallback
                                // finds nothing.
                                Hawk.put("module_item_data", gson.toJson(modelItem.getData()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String cachedJson = Hawk.get("module_item_data");
                        // With no earlier successful load nothing is cached, and DataServer is not
                        // updated.
                        if (cachedJson != null) {
                            // TypeToken keeps the generic element type, so Gson rebuilds DataBean
                            // objects rather than plain maps.
                            List<ModelItemEvent.DataBean> retuenData = gson.fromJson(cachedJson, new TypeToken<List<ModelItemEvent.DataBean>>() {
                            }.getType());
                            server.setModelNames(retuenData);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void startupAdvertisement() {
        invoke(false, apiModule.startupAdvertisement(),
                splaEvent -> {
                    // The reply is a Retrofit Response. isSuccessful checks the HTTP status, and
                    // the body's own code must then be 200 before the data is shown.
                    if (splaEvent.isSuccessful()) {
                        SplaEvent splaEvent1 = splaEvent.body();
                        assert splaEvent1 != null;
                        if (splaEvent1.getCode() == 200) {
                            getMvpView().startupAdvertisement(splaEvent1.getData());
                        }
                    }
                },
                () -> {
                    // Only a failed request reaches this; an HTTP error or a body code other than
                    // 200 calls no view method.
                    getMvpView().upAdvertisementfaiure();
                });
    }

    /**
     * The result goes to the aboutMe callback passed in, not to the SplashView. An unsuccessful
     * reply or a failed request is ignored.
     */
    public void aboutMe(aboutMe aboutMe) {
        invoke(false, apiModule.aboutUs(), splaEvent -> {
                    if (splaEvent.IsSuccess()) {
                        aboutMe.aboutMe(splaEvent.getData());
                    }
                },
                () -> {

                });
    }

    /**
     * Callback that receives the about-us data from the aboutMe request.
     */
    public interface aboutMe {
        void aboutMe(AboutUs.DataBean bean);
    }
}
