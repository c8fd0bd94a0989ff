/*
 * Drives the match application screen through three independent requests: uploading a photo,
 * submitting the application form and loading the streets of an area. A photo upload first asks
 * the server for temporary STS credentials, then builds an OSS client with them and uploads the
 * file asynchronously, reporting either the resulting image URL or an error to
 * CompetitionApplyView. The form submission and street lookup post a map through CompetitionApi,
 * sending it both as query and JSON body. Views are touched only on the main thread, through
 * observeOn for the Retrofit calls and runOnUiThread for the OSS callbacks.
 */
package cn.melvirio.garmerix.competition.presenter;

import android.util.Log;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.competition.api.CompetitionApi;
import cn.melvirio.garmerix.competition.event.StreetEvent;
import cn.melvirio.garmerix.competition.view.CompetitionApplyView;
import cn.melvirio.garmerix.entity.OssData;
import cn.melvirio.garmerix.utils.AppUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.Utils.Utils;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.BaseEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class CompetitionApplyPresenter extends RxMvpPresenter<CompetitionApplyView> {

    /**
     * The credentials request carries an empty map, so both its query and its body carry no
     * parameters; the upload begins only after those credentials arrive.
     */
    public void updateImage(final String path) {
        Map<String, String> map = new HashMap<>();
        RetrofitService.getInstance().
                init().create(ApiService.class).createSTS(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OssData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(OssData baseEvent) {
                        if (baseEvent.IsSuccess()) {
                            // The access key id, secret and security token all come from the one
                            // STS response, and the client built below can only sign requests
                            // while that token is valid.
                            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                                    baseEvent.getData().getAccessKeyId(),
                                    baseEvent.getData().getAccessKeySecret(),
                                    baseEvent.getData().getSecurityToken()
                            );

                            // Both timeouts are in milliseconds, so 30 * 1000 is 30000 ms, that is
                            // 30 seconds.
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(30 * 1000); // 连接超时
                            conf.setSocketTimeout(30 * 1000); // socket超时
                            conf.setMaxConcurrentRequest(10); // 最大并发请求数
                            conf.setMaxErrorRetry(5); // 失败后最大重试次数

                            String endpoint = "https://oss-cn-beijing.aliyuncs.com";
                            // A new client is built for every upload, because each one is bound to
                            // the credentials just received.
                            OSSClient oss = new OSSClient(Utils.getApp().getApplicationContext(), endpoint, credentialProvider, conf);
                            final File file = new File(path);
                            // The object key starts with the bucket name itself, then
                            // "/match/image/", the current time in milliseconds and the suffix
                            // from AppUtils.getFileSuffix; with bucket B and time T that is
                            // "B/match/image/T" plus the suffix, so two uploads within the same
                            // millisecond with the same suffix get the same key.
                            final String fileName = AppConfig.BUCKET_NAME + "/match/image/" + System.currentTimeMillis() + AppUtils.getFileSuffix(file);
                            Log.i("fileName", "onNext: " + fileName);
                            // 构造上传请求
                            PutObjectRequest put = new PutObjectRequest(AppConfig.BUCKET_NAME, fileName, file.getAbsolutePath());
                            // The upload runs asynchronously, so its callbacks are not bound to
                            // the main thread, which is why both of them post their view calls
                            // through runOnUiThread.
                            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    // The public URL is the configured upload base plus the full
                                    // object key, bucket prefix included, so it only matches the
                                    // stored object if UPLOAD_IMAGE_URL is built to suit that key
                                    // layout.
                                    final String imageUrl = AppConfig.UPLOAD_IMAGE_URL + fileName;
                                    Log.i("imageUrl__", "onSuccess: imageUrl--" + imageUrl);
                                    com.garmeRix.baselibrary.Utils.Utils.runOnUiThread(
                                            () -> getMvpView().onImagePath(imageUrl));
                                }

                                // A failed upload, like an unsuccessful STS response, reports an
                                // error to the view.
                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                    com.garmeRix.baselibrary.Utils.Utils.runOnUiThread(
                                            () -> getMvpView().onError());
                                }
                            });
                        } else {
                            getMvpView().onError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This runs on the main thread, because of observeOn.
                        getMvpView().onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The caller supplies the whole form map; it is sent unchanged as the query map and as the
     * JSON body.
     */
    public void competitionApply(Map<String, String> map) {
        RetrofitService.getInstance().init().create(CompetitionApi.class).apply(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        if (baseEvent.IsSuccess()) {
                            // On success only onSuccess is called; the failure branches below are
                            // the ones that call dismissLoading.
                            getMvpView().onSuccess();
                        } else {
                            getMvpView().dismissLoading();
                            ToastUtils.showToast(baseEvent.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getMvpView().dismissLoading();
                        ToastUtils.showToast("链接失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The area code is sent under the key area, and a successful response hands its street data
     * list to the view.
     */
    public void requestStreet(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("area", code);

        String json = new Gson().toJson(map);
        RequestBody body = AppUtils.getBody(json);
        RetrofitService.getInstance().init().create(CompetitionApi.class).getStreet(map, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StreetEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(StreetEvent baseEvent) {
                        if (baseEvent.IsSuccess()) {
                            getMvpView().onStreet(baseEvent.getData());
                        } else {
                            getMvpView().dismissLoading();
                            ToastUtils.showToast(baseEvent.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors hide the loading indicator and show a fixed
                        // retry toast, the same way as in competitionApply.
                        e.printStackTrace();
                        getMvpView().dismissLoading();
                        ToastUtils.showToast("链接失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
