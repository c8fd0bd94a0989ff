/*
 * Serves the militia card screen: fetching the stored card, adding one, updating one, and
 * uploading its photo. The upload has two steps. createSTS first asks the app server for temporary
 * credentials, then builds an object storage client with them and puts the local file. The view
 * then gets the public image URL or a failure callback. Add and update report through OnSubSuc, or
 * through a toast plus dismissLoading on failure. Fetched card data goes to OnCardSuc.
 */
package cn.melvirio.garmerix.userInfo.presenter;

import android.util.Log;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.OssData;
import cn.melvirio.garmerix.userInfo.api.ApiUserServer;
import cn.melvirio.garmerix.userInfo.event.CardEvent;
import cn.melvirio.garmerix.userInfo.view.MilitiaInfoView;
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
import com.garmeRix.baselibrary.Utils.HttpRequestProxy;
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

public class MilitiaInfoPresenter extends RxMvpPresenter<MilitiaInfoView> {
    /***
     * 创建sts
     */
    public void createSTS(final String path ) {
        // The credential request sends no parameters, only an empty query and an empty JSON object
        // body.
        Map<String,String> map = new HashMap<>();
        // There is no observeOn here, so onNext and onError run on an io scheduler thread and call
        // the view from that thread.
        RetrofitService.getInstance().init().create(ApiService.class).createSTS(map,HttpRequestProxy.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<OssData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(OssData ossData) {
                        // If the server answers without success, no upload starts and the view
                        // gets neither OnImagePath nor OnImageFailure.
                        if(ossData.IsSuccess()){
                            // The access key id, secret and security token from the response are
                            // the temporary credentials the client signs the upload with.
                            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossData.getData().getAccessKeyId()
                                    , ossData.getData().getAccessKeySecret(),
                                    ossData.getData().getSecurityToken());
                            // The values are in milliseconds, so both timeouts are 30 000 ms. A
                            // failed upload is retried up to 5 times before onFailure is reached.
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(30 * 1000); // 连接超时
                            conf.setSocketTimeout(30 * 1000); // socket超时
                            conf.setMaxConcurrentRequest(10); // 最大并发请求数
                            conf.setMaxErrorRetry(5); // 失败后最大重试次数
                            // A new client is built for every upload from the credentials just
                            // fetched.
                            OSSClient oss = new OSSClient(Utils.getApp().getApplicationContext(), "https://oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
                            File file = new File(path);
                            // The object key joins the bucket name, the militiaCard folder, the
                            // current time in milliseconds and the file's suffix. With bucket b,
                            // time 1234 and suffix s, the key is b/militiaCard/1234 followed by s.
                            // The same key is later appended to UPLOAD_IMAGE_URL, so the two must
                            // stay in step.
                            String fileName = AppConfig.BUCKET_NAME + "/militiaCard/" + System.currentTimeMillis() + AppUtils.getFileSuffix(file);
                            PutObjectRequest put = new PutObjectRequest(AppConfig.BUCKET_NAME, fileName, file.getAbsolutePath());
                            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    // With UPLOAD_IMAGE_URL u and the key above, the view receives
                                    // u followed by b/militiaCard/1234 and s, with no separator
                                    // added between u and the key.
                                    String imageUrl = AppConfig.UPLOAD_IMAGE_URL + fileName;
                                    getMvpView().OnImagePath(imageUrl);
                                }
                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                    // Client-side and service-side failures both end here, and
                                    // neither exception is passed to the view.
                                    getMvpView().OnImageFailure();
                                }
                            });

                        }
                    }

                    // A failed credential request is reported through the view's failure callback.
                    @Override
                    public void onError(Throwable e) {
                        getMvpView().OnImageFailure();
                    }

                    @Override
                    public void onComplete() {

                    }
                });;
    }

    /***
     * 添加民兵
     */
    public void addMilitiaCard(Map<String,String> map){
        // The caller's map is both the query parameters and, serialized by Gson, the JSON body, so
        // the same fields travel twice.
        RetrofitService.getInstance().init().create(ApiUserServer.class).addMilitiaCard(map
                ,HttpRequestProxy.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        // On success only OnSubSuc is called; this method calls dismissLoading
                        // only on the failure paths.
                        if(baseEvent.IsSuccess()){
                            getMvpView().OnSubSuc();
                        }else{
                            getMvpView().dismissLoading();
                            // The server's message is shown as it arrives.
                            ToastUtils.showToast(baseEvent.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parse error gives a fixed toast after the loading state
                        // is hidden.
                        getMvpView().dismissLoading();
                        ToastUtils.showToast("提交失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /***
     * 获取民兵信息
     */
    public void getMilitiaCardInformation(){
        Map<String,String> map = new HashMap<>();
        RetrofitService.getInstance().init().create(ApiUserServer.class)
                .getMilitiaCardInformation(map,HttpRequestProxy.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CardEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(CardEvent baseEvent) {
                        // An unsuccessful response is dropped without a toast, unlike a thrown
                        // error, which shows one.
                        if(baseEvent.IsSuccess()){
                            getMvpView().OnCardSuc(baseEvent.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("获取信息失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /***
     * 更新民兵信息
     */
    public void updateMilitiaCard( CardEvent.DataBean bean){
        Log.i("JZVD", "updateMilitiaCard: ");
        // All twelve fields are copied from the bean by name. Retrofit rejects a null value in a
        // query map, so every getter here must return non-null or the request fails before it is
        // sent.
        Map<String,String> map = new HashMap<>();
        map.put("name",bean.getName());
        map.put("duty",bean.getDuty());
        map.put("gender",bean.getGender());
        map.put("birthday",bean.getBirthday());
        map.put("politicsStatus",bean.getPoliticsStatus());
        map.put("isServiceDefence",bean.getIsServiceDefence());
        map.put("militiaUnit",bean.getMilitiaUnit());
        map.put("idCard",bean.getIdCard());
        map.put("photoUrl",bean.getPhotoUrl());
        map.put("provinceId",bean.getProvinceId());
        map.put("cityId",bean.getCityId());
        map.put("areaId",bean.getAreaId());
        RetrofitService.getInstance().init().create(ApiUserServer.class)
                .updateMilitiaCard(map,HttpRequestProxy.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent baseEvent) {
                       // Outcomes are handled as in addMilitiaCard: OnSubSuc on success, otherwise
                       // dismissLoading and the server's message.
                       if(baseEvent.IsSuccess()){
                           getMvpView().OnSubSuc();
                       }else{
                           getMvpView().dismissLoading();
                           ToastUtils.showToast(baseEvent.message);
                       }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getMvpView().dismissLoading();
                        ToastUtils.showToast("提交失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
