/*
 * Uploads a cropped group photo to Alibaba Cloud OSS and creates a group with the resulting URL.
 * updateGroupPhoto first asks the server for temporary STS credentials and builds an OSS client
 * from them. It then uploads the file and reports the public image URL through onImagePath, or
 * calls onError if the credential request, its response or the upload fails. createGroup takes
 * that URL as the logo. Each request sends its parameter map both as an argument and as a JSON
 * body built by AppUtils.getBody, and each subscription is added to the inherited
 * mCompositeSubscription.
 */
package cn.melvirio.garmerix.credit.presenter;

import android.util.Log;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.credit.ApiCredit;
import cn.melvirio.garmerix.credit.view.CreateGroupView;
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CreateGroupPresenter extends RxMvpPresenter<CreateGroupView> {

    public CreateGroupPresenter() {
    }

    /**
     * The credential request carries an empty map. With subscribeOn(io) and no observeOn, onNext
     * runs off the main thread, which is why the upload results are posted back to the UI thread.
     */
    public void updateGroupPhoto(final String cutPath) {
        Map<String, String> map = new HashMap<>();
        Observable<OssData> createSTS = RetrofitService.getInstance().init().create(ApiService.class).createSTS(map, AppUtils.getBody(new Gson().toJson(map)));
        createSTS.subscribeOn(Schedulers.io()).subscribe(new Observer<OssData>() {

            @Override
            public void onSubscribe(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onNext(OssData ossData) {
                if(ossData.IsSuccess()){
                    // The client signs with the three temporary values from the STS response: key
                    // id, key secret and security token.
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossData.getData().getAccessKeyId(), ossData.getData().getAccessKeySecret(), ossData.getData().getSecurityToken());
                    ClientConfiguration conf = new ClientConfiguration();
                    conf.setConnectionTimeout(30 * 1000); // 连接超时
                    conf.setSocketTimeout(30 * 1000); // socket超时
                    conf.setMaxConcurrentRequest(10); // 最大并发请求数
                    conf.setMaxErrorRetry(5); // 失败后最大重试次数
                    // The endpoint is a fixed regional host, and the bucket comes from
                    // AppConfig.BUCKET_NAME.
                    OSSClient oss = new OSSClient(Utils.getApp().getApplicationContext(), "https://oss-cn-beijing.aliyuncs.com" , credentialProvider,conf);
                    final File file = new File(cutPath);

                    // The object key is the bucket name, then /learnscore/, then the current time
                    // in milliseconds, then the file suffix. For example, at 123 ms with a suffix
                    // of .jpg it is BUCKET_NAME + "/learnscore/123.jpg". The timestamp gives each
                    // upload a new key unless two start in the same millisecond.
                    final String fileName = AppConfig.BUCKET_NAME + "/learnscore/" + System
                            .currentTimeMillis() + AppUtils.getFileSuffix(file);
                    Log.i("fileName", "onNext: "+fileName);
                    PutObjectRequest put = new PutObjectRequest(AppConfig.BUCKET_NAME, fileName, file.getAbsolutePath());
                    oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // The public URL is UPLOAD_IMAGE_URL followed by the same key, so it
                            // also contains the bucket-name prefix.
                            String imageUrl = AppConfig.UPLOAD_IMAGE_URL + fileName;
                            Log.i("imageUrl__", "onSuccess: imageUrl--"+imageUrl);
                            // OSS completion callbacks do not run on the main thread, so the view
                            // call is posted there.
                            Utils.runOnUiThread(() -> {
                                getMvpView().onImagePath(imageUrl);
                            });
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            Utils.runOnUiThread(() -> getMvpView().onError());
                        }
                    });
                }else {
                    // An unsuccessful STS response stops here, and no upload is attempted.
                    getMvpView().onError();
                }
            }

            @Override
            public void onError(Throwable e) {
                getMvpView().onError();
            }

            @Override
            public void onComplete() {}
        });
    }


    /**
     * Sends the name, intro and logo URL. isCheck selects isReview "1", otherwise "2".
     */
    public void createGroup(String imageUrl, String name, String intro,boolean isCheck) {
        Map<String,String> map = new HashMap<>();
        map.put("name",name);
        map.put("intro",intro);
        map.put("logo",imageUrl);
        if (isCheck){
            map.put("isReview","1");
        }else {
            map.put("isReview","2");
        }
        Observable<BaseEvent> createGroup = RetrofitService.getInstance().init().create(ApiCredit.class).getCreateGroup(map, AppUtils.getBody(new Gson().toJson(map)));
        createGroup.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onNext(BaseEvent baseEvent) {
                // onSuc runs only on success, but the server message is toasted in both cases.
                if (baseEvent.IsSuccess()){
                   getMvpView().onSuc();
                }
                ToastUtils.showToast(baseEvent.message);
            }

            @Override
            public void onError(Throwable e) {
                // Connection errors are only printed, and the view gets no callback.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
