/*
 * Uploads works for a competition in two steps. createSTS asks the server for temporary OSS
 * credentials and uploads every given local file path to the configured bucket with them. Once as
 * many URLs as paths have been collected, it hands the URL list to the view. upData then posts a
 * URL with a description, type and competition id as a works entry. Both calls create their
 * Retrofit ApiService on demand, subscribe on the io scheduler, observe on the main thread and add
 * their Disposable to mCompositeSubscription.
 */
package cn.melvirio.garmerix.fragment.presenter;

import android.util.Log;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.OssData;
import cn.melvirio.garmerix.fragment.view.EnteredFilmView;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnteredFilmPresenter extends RxMvpPresenter<EnteredFilmView> {

    /**
     * Holds the uploaded image URLs for the latest createSTS call. Each call replaces it with a
     * new empty list, and every upload callback of that call adds to it.
     */
    private List<String> imageList;


    public void createSTS(List<String> path) {
        imageList = new ArrayList<>();
        // The credentials request carries no parameters. This empty map is passed both as the
        // first argument and, serialized by Gson, as the JSON body.
        final Map<String, String> map = new HashMap<>();
        RetrofitService.getInstance().init().create(ApiService.class).createSTS(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OssData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(OssData baseEvent) {
                        // A reply whose IsSuccess is false ends here, so the view is told neither
                        // of success nor of error.
                        if (baseEvent.IsSuccess()) {
                            // The access key id, secret and security token from the reply form STS
                            // credentials, which the OSS client uses to sign each upload.
                            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                                    baseEvent.getData().getAccessKeyId(),
                                    baseEvent.getData().getAccessKeySecret(),
                                    baseEvent.getData().getSecurityToken()
                            );
                            // 30 * 1000 gives 30000 ms, so connecting and socket reads each wait
                            // up to 30 seconds. At most 10 uploads run at once, and each is
                            // retried up to 5 times.
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(30 * 1000); // 连接超时
                            conf.setSocketTimeout(30 * 1000); // socket超时
                            conf.setMaxConcurrentRequest(10); // 最大并发请求数
                            conf.setMaxErrorRetry(5); // 失败后最大重试次数
                            // The client is built inside this callback, so each batch of uploads
                            // uses the credentials fetched for that batch.
                            OSSClient oss = new OSSClient(Utils.getApp().getApplicationContext(), "https://oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
                            // Starts one async upload per file. The object key is the current
                            // millis, the file's index and its suffix, so files of the same name
                            // do not write to the same key.
                            for (int i = 0; i < path.size(); i++) {
                                File file = new File(path.get(i));
                                String fileName = System.currentTimeMillis() + "_" + i + AppUtils.getFileSuffix(file);
                                PutObjectRequest put = new PutObjectRequest(AppConfig.BUCKET_NAME, fileName, file
                                        .getAbsolutePath());
                                // finalI copies the loop index because the anonymous callback can
                                // capture only effectively final locals. It is used only in the
                                // log line.
                                int finalI = i;
                                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                        // The public URL is the configured upload prefix followed
                                        // by the object key. For example, the third file gives the
                                        // prefix plus "<millis>_2" plus its suffix.
                                        String imageUrl = AppConfig.UPLOAD_IMAGE_URL + fileName;
                                        Log.i("imageUrl__", "onSuccess: imageUrl--" + imageUrl + "i--->" + finalI);
                                        // URLs are added in completion order, which need not match
                                        // the order of path. The SDK answers on several threads at
                                        // once, so the add and the count check share one lock.
                                        synchronized (EnteredFilmPresenter.this) {
                                        imageList.add(imageUrl);
                                        // With three paths the view is called once, on the third
                                        // success. If path is empty no upload starts, so
                                        // onImagePath is never called.
                                        if (imageList.size() == path.size()) {
                                            getMvpView().onImagePath(imageList);
                                        }
                                        }
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                        // The view error is posted through Utils.runOnUiThread.
                                        // After any failure the list can no longer reach
                                        // path.size(), so onImagePath is not called for this
                                        // batch.
                                        Utils.runOnUiThread(() -> getMvpView().onError());
                                    }

                                });

                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed credentials request reports the same onError as a failed
                        // upload.
                        getMvpView().onError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void upData(String imagePath, String context, String type, String id) {
        // The four fields are sent both as the map argument and as its JSON serialization in the
        // body.
        Map<String, String> map = new HashMap<>();
        map.put("url", imagePath);
        map.put("description", context);
        map.put("type", type);
        map.put("competitionId", id);
        RetrofitService.getInstance().init().create(ApiService.class).worksUpload(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        // onUpDataSuccess is the only success signal to the view. A reply whose
                        // IsSuccess is false shows the server's message instead.
                        if (baseEvent.IsSuccess()) {
                            getMvpView().onUpDataSuccess();
                        } else {
                            ToastUtils.showToast(baseEvent.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows a fixed upload-failed toast and does not call the
                        // view.
                        ToastUtils.showToast("上传失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
