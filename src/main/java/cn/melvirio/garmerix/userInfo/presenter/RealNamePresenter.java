/*
 * Drives a real-name flow for a RealNameView: uploading ID images, submitting a new authentication
 * record, loading the stored record and updating it. submit follows the same token-then-upload
 * chain as RealNameInfoPresenter.updateImage, handing the view the uploaded URL with a String
 * index. addRealName then expects the URLs of two images, joined into one field, while
 * getAuthenticationInformation and updateRealName read and re-send a CardEvent.DataBean. Each
 * method starts one Rx request, observed on the main thread and added to the inherited
 * mCompositeSubscription, and reports back only through view callbacks.
 */
package cn.melvirio.garmerix.userInfo.presenter;

import android.util.Log;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.OssData;
import cn.melvirio.garmerix.userInfo.api.ApiUserServer;
import cn.melvirio.garmerix.userInfo.event.CardEvent;
import cn.melvirio.garmerix.userInfo.view.RealNameView;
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

public class RealNamePresenter extends RxMvpPresenter<RealNameView> {

    /**
     * Fetches an STS token, then uploads imagePath under a time-based key. On success the view
     * receives the public URL and the unchanged index. A token response marked unsuccessful ends
     * the call silently.
     */
    public void submit(String imagePath, String index) {
        // An empty field map, sent both as the map argument and as the JSON body.
        Map<String, String> map = new HashMap<>();
        RetrofitService.getInstance().init().create(ApiService.class)
                .createSTS(map,AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OssData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(OssData ossData) {
                        // No upload and no view callback happen unless the token response reports
                        // success.
                        if (ossData.IsSuccess()) {
                            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossData.getData().getAccessKeyId(),
                                    ossData.getData().getAccessKeySecret(), ossData.getData().getSecurityToken());
                            ClientConfiguration conf = new ClientConfiguration();
                            // 30 * 1000 = 30,000 ms, a 30-second connection and socket timeout.
                            conf.setConnectionTimeout(30 * 1000); // 连接超时
                            conf.setSocketTimeout(30 * 1000); // Socket超时
                            conf.setMaxConcurrentRequest(10); // 最大并发请求数
                            conf.setMaxErrorRetry(5); // 失败后最大重试次数
                            OSSClient oss = new OSSClient(Utils.getApp().getApplicationContext(), "https://oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
                            File file = new File(imagePath);

                            // The key is "<bucket>/realname/<millis><suffix>", and it is reused
                            // below both to build the PutObjectRequest and to build the returned
                            // URL.
                            String fileName = AppConfig.BUCKET_NAME + "/realname/" + System.currentTimeMillis() + AppUtils.getFileSuffix(file);
                            Log.i("fileName", "onNext: "+fileName);
                            // 构造上传请求
                            PutObjectRequest put = new PutObjectRequest(AppConfig.BUCKET_NAME, fileName, file.getAbsolutePath());

                            // The completion callbacks are posted back with Utils.runOnUiThread
                            // because they do not come through the Rx main-thread scheduler.
                            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                                    String imageUrl = AppConfig.UPLOAD_IMAGE_URL + fileName;
                                    Log.i("imageUrl__", "onSuccess: imageUrl--" + imageUrl);
                                    Utils.runOnUiThread(()->getMvpView().onImagePath(imageUrl,index));
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                    // Both failure kinds collapse into the same argument-less
                                    // onError.
                                    Utils.runOnUiThread(()->getMvpView().onError());
                                }

                            });


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This fires only when the token request fails; an upload failure is
                        // reported from the OSS callback.
                        getMvpView().onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * imageList must hold at least two entries: index 0 is treated as the front image and index 1
     * as the back image. Fewer entries throw ArrayIndexOutOfBoundsException, and a null array
     * throws NullPointerException, before any request is made.
     */
    public void addRealName(String[] imageList, String realName, String grade, String idCard) {
        Map<String, String> map = new HashMap<>();
        String positive = imageList[0];
        String reverse = imageList[1];
        // The two values are joined with "|"; for example {"a.jpg", "b.jpg"} becomes
        // "a.jpg|b.jpg". A null entry becomes the text "null" through string concatenation.
        map.put("identificationCard", positive + "|" + reverse);
        map.put("name", realName);
        map.put("cardId", idCard);
        // Only a grade exactly equal to "男" gives "1"; every other value, including null (equals
        // is called on the constant), gives "2".
        map.put("sex", "男".equals(grade) ? "1" : "2");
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

                        // Success hands off to the view; a rejected response clears loading and
                        // shows the server's message.
                        if (o.IsSuccess()) {
                            getMvpView().realNameSuc();
                        } else {
                            getMvpView().dismissLoading();
                            ToastUtils.showToast(o.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // The stack trace is printed and the view is notified of the error.
                        e.printStackTrace();
                        getMvpView().onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the stored authentication record with an empty request. Only a successful response
     * reaches the view, through onCardEvent.
     */
    public void getAuthenticationInformation() {
        Map<String, String> params = new HashMap<>();
        RetrofitService.getInstance().init().create(ApiUserServer.class)
                .getAuthenticationInformation(params,AppUtils.getBody(new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CardEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(CardEvent baseEvent) {
                        // Unsuccessful responses are dropped, and onError below is empty, so a
                        // failed load leaves the view with no callback at all.
                        if (baseEvent.IsSuccess()) {
                            getMvpView().onCardEvent(baseEvent.getData());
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

    /**
     * Re-sends the four fields of data exactly as they are, so the sex value must already be in
     * the server's encoding; unlike addRealName, nothing here converts it.
     */
    public void updateRealName(CardEvent.DataBean data) {
        Map<String,String> map =new HashMap<>();
        map.put("identificationCard",data.getIdentificationCard());
        map.put("name",data.getName());
        map.put("cardId",data.getCardId());
        map.put("sex",data.getSex());
        // Logs the whole map, including the name and ID number.
        Log.i("updateRealName","updateRealName: "+ map);
        RetrofitService.getInstance().init().create(ApiUserServer.class)
                .updateAuthenticationInformation(map,AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent o) {
                        // Same outcome handling as addRealName: success moves the view on, and a
                        // rejected response clears loading and shows the server's message.
                        if (o.IsSuccess()){
                            getMvpView().realNameSuc();
                        }else {
                            getMvpView().dismissLoading();
                            ToastUtils.showToast(o.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in addRealName, a transport error here notifies the view.
                        e.printStackTrace();
                        getMvpView().onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
