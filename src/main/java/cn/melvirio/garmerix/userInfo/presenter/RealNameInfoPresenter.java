/*
 * Uploads a local image to object storage with temporary credentials and submits authentication
 * details, reporting each outcome to a RealNameInfoView. updateImage chains two asynchronous
 * steps: a Retrofit call fetches an STS token, then an OSSClient built from that token puts the
 * file and returns the resulting URL, with the caller's index, to the view. updateInfo posts a
 * caller-built map on its own; nothing in this class passes upload results into it. Every Rx
 * subscription is added to the inherited mCompositeSubscription.
 */
package cn.melvirio.garmerix.userInfo.presenter;

import android.util.Log;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.OssData;
import cn.melvirio.garmerix.userInfo.api.ApiUserServer;
import cn.melvirio.garmerix.userInfo.view.RealNameInfoView;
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

public class RealNameInfoPresenter extends RxMvpPresenter<RealNameInfoView> {

    /**
     * Runs in two stages: the STS response arrives on the main thread, and the upload then
     * completes on the OSS SDK's own callback. The view hears back only through onImagePath or
     * onError, and index is passed through unchanged so each result can be matched to its call.
     */
    public void updateImage(String imagePath, int index) {
        // The token request carries no fields; the same empty map is passed both as the map
        // argument and, serialized by Gson and wrapped by AppUtils.getBody, as the request body.
        Map<String, String> map = new HashMap<>();
        RetrofitService.getInstance().init().create(ApiService.class)
                .createSTS(map,AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OssData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Holding the Disposable in the shared composite keeps this request with
                        // the presenter's other subscriptions.
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(OssData ossData) {
                        // When the response is not successful, no upload starts and neither view
                        // callback fires.
                        if (ossData.IsSuccess()) {
                            // A new credential provider and client are built from each token
                            // response, so nothing is cached between uploads.
                            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossData.getData().getAccessKeyId(),
                                    ossData.getData().getAccessKeySecret(), ossData.getData().getSecurityToken());
                            ClientConfiguration conf = new ClientConfiguration();
                            // 30 * 1000 = 30,000 ms, so both timeouts are 30 seconds.
                            conf.setConnectionTimeout(30 * 1000); // 连接超时
                            conf.setSocketTimeout(30 * 1000); // Socket超时
                            conf.setMaxConcurrentRequest(10); // 最大并发请求数
                            conf.setMaxErrorRetry(5); // 失败后最大重试次数
                            OSSClient oss = new OSSClient(Utils.getApp().getApplicationContext(), "https://oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
                            File file = new File(imagePath);

                            // The object key is the bucket name, then "/realname/", then the
                            // current time in milliseconds, then whatever AppUtils.getFileSuffix
                            // returns for the file, giving "<bucket>/realname/<millis><suffix>".
                            String fileName = AppConfig.BUCKET_NAME + "/realname/" + System.currentTimeMillis() + AppUtils.getFileSuffix(file);
                            Log.i("fileName", "onNext: "+fileName);
                            // 构造上传请求
                            PutObjectRequest put = new PutObjectRequest(AppConfig.BUCKET_NAME, fileName, file.getAbsolutePath());

                            // These callbacks are not delivered through the Rx main-thread
                            // scheduler, so both of them go through Utils.runOnUiThread before
                            // touching the view.
                            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                                    // The URL is UPLOAD_IMAGE_URL followed by the full key, bucket
                                    // prefix included; for example, base +
                                    // "<bucket>/realname/<millis><suffix>".
                                    String imageUrl = AppConfig.UPLOAD_IMAGE_URL + fileName;
                                    Log.i("imageUrl__", "onSuccess: imageUrl--" + imageUrl);
                                    Log.i("imageUrl__", "onSuccess: imageUrl--" + index);
                                    Utils.runOnUiThread(()->getMvpView().onImagePath(imageUrl,index));
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                    // Client-side and service-side failures both reduce to the
                                    // same argument-less onError, so the view cannot tell them
                                    // apart.
                                    Utils.runOnUiThread(() -> getMvpView().onError());
                                }

                            });


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers only a failure of the token request itself; upload failures reach
                        // the view through the OSS callback instead.
                        getMvpView().onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The map is sent exactly as the caller built it; it goes both as the map argument and as the
     * Gson JSON body.
     */
    public void updateInfo(Map<String, String> map) {
        RetrofitService.getInstance().init().create(ApiUserServer.class)
                .addAuthenticationInformation(map,AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent o) {

                        // On success the view is told to move on; on a rejected response the
                        // loading state is cleared and the server's message is shown as a toast.
                        if (o.IsSuccess()) {
                            getMvpView().realNameSuc();
                        } else {
                            getMvpView().dismissLoading();
                            ToastUtils.showToast(o.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure does not call the view's onError here; it shows a
                        // fixed toast and clears loading instead.
                        ToastUtils.showToast("服务连接失败");
                        getMvpView().dismissLoading();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}
