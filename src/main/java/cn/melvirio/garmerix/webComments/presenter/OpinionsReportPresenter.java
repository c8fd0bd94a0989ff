/*
 * Uploads a batch of local images to Alibaba Cloud OSS and then posts an opinion report.
 * updateImageUrl first asks the backend for short-lived STS credentials and builds an OSSClient
 * from them. It then starts one asynchronous put per path, and each success adds the public URL to
 * the shared imageList. Once that list is as long as the input, the view gets it through
 * onImagePath. createOpinions sends the final form as a JSON body; every Rx subscription is
 * observed on the main thread and its Disposable goes into the inherited mCompositeSubscription.
 */
package cn.melvirio.garmerix.webComments.presenter;

import android.text.TextUtils;
import android.util.Log;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.OssData;
import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.webComments.view.OpinionsReportView;
import cn.melvirio.garmerix.webComments.view.WebApiServer;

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

public class OpinionsReportPresenter extends RxMvpPresenter<OpinionsReportView> {

    /**
     * Public URLs of files uploaded in the current batch, in the order their uploads finished. A
     * new list replaces it at the start of each updateImageUrl call, and this same list object is
     * what the view receives.
     */
    private List<String> imageList;

    /**
     * 上传图片
     */
    public void updateImageUrl(List<String> imagePath) {
        imageList = new ArrayList<>();
        // The STS request carries no parameters: the empty map is sent both as the map argument
        // and, serialized by Gson as {}, as the request body.
        Map<String, String> map = new HashMap<>();

        RetrofitService.getInstance().init().create(ApiService.class)
                .createSTS(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OssData>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onNext(final OssData ossData) {
                // When the response is not a success nothing is uploaded and the view is told
                // through onError.
                if (ossData.IsSuccess()) {
                    // Builds the credential provider from the temporary key id, secret and
                    // security token in the response data, so the client signs every upload of
                    // this batch with those credentials.
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                            ossData.getData().getAccessKeyId(),
                            ossData.getData().getAccessKeySecret(),
                            ossData.getData().getSecurityToken());
                    ClientConfiguration conf = new ClientConfiguration();
                    conf.setConnectionTimeout(30 * 1000); // 连接超时
                    conf.setSocketTimeout(30 * 1000); // socket超时
                    conf.setMaxConcurrentRequest(10);
                    conf.setMaxErrorRetry(5); // 失败后最大重试次数
                    OSSClient oss = new OSSClient(Utils.getApp().getApplicationContext(),
                            "https://oss-cn-beijing.aliyuncs.com", credentialProvider, conf);

                    // One asynchronous put per path; with an empty imagePath no upload starts and
                    // onImagePath is never called.
                    for (int i = 0; i < imagePath.size(); i++) {
                        final File file = new File(imagePath.get(i));
                        // The object key is the bucket name, the image folder, "/", the upload
                        // time in milliseconds, "_", the loop index and the file's suffix. For
                        // example, index 2 for "/sdcard/a.jpg" at time T gives BUCKET_NAME +
                        // BUCKET_IMAGE_PATH + "/T_2.jpg". The index keeps keys distinct when
                        // several files share the same millisecond.
                        final String fileName = AppConfig.BUCKET_NAME + AppConfig.BUCKET_IMAGE_PATH + "/"
                                + System.currentTimeMillis() + "_" + i + getFileSuffix(file);
                        Log.i("fileName", "onNext: " + fileName);
                        PutObjectRequest put = new PutObjectRequest(AppConfig.BUCKET_NAME, fileName, file.getAbsolutePath());
                            // Copied into a final local so the callback, which runs later, can log
                            // which path it belongs to.
                            final int finalI = i;
                            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                                    // The URL handed to the view is UPLOAD_IMAGE_URL with the same
                                    // object key appended, so it includes the bucket-name prefix
                                    // of the key.
                                    String imageUrl = AppConfig.UPLOAD_IMAGE_URL + fileName;
                                    Log.i("imageUrl__", "onSuccess: imageUrl--" + imageUrl + "i--->" + finalI);
                                    // The OSS SDK runs this callback on its own threads, several
                                    // at once, so the add and the count check share one lock.
                                    synchronized (OpinionsReportPresenter.this) {
                                    imageList.add(imageUrl);
                                    if (imageList.size() == imagePath.size()) {
                                        // Handed to the main thread: the view reads its fields and
                                        // edits its link list.
                                        Utils.runOnUiThread(() -> getMvpView().onImagePath(imageList));
                                    }
                                    }
                                }

                                @Override
                                public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                                    // Runs once per failed file, so a batch with two failures
                                    // tells the view twice. onImagePath then never fires, because
                                    // the list can no longer reach the input's size.
                                    Utils.runOnUiThread(() -> getMvpView().onError());
                                }
                            });
                    }
                } else {
                    getMvpView().onError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Covers a failed STS request only; upload failures arrive through onFailure
                // above.
                getMvpView().onError();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 根据文件路径获取后缀名
     */
    private String getFileSuffix(File file) {
        // Returns the text from the last dot on, dot included: "a.b.png" gives ".png". A missing
        // file, or a name without a dot, gives "", so the object key then ends in the index alone.
        String suffix = "";
        if (file != null && file.exists()) {
            // 获取文件名
            String fileName = file.getName();
            if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
                suffix = fileName.substring(fileName.lastIndexOf("."));
            }
        }
        return suffix;
    }

    /**
     * 发布意见
     */

    public void createOpinions(Map<String,String> map) {
        Log.i("createTask", "createTask: "+new Gson().toJson(map));
        RetrofitService.getInstance().init().create(WebApiServer.class)
                .getUnsafeCreate(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent taskHeader) {
                        // On success the view is told without a dismissLoading call here; on a
                        // server refusal loading is dismissed and the server's message is toasted.
                        if (taskHeader.IsSuccess()) {
                            getMvpView().onCreateSuccess();
                        } else {
                            getMvpView().dismissLoading();
                            ToastUtils.showToast(taskHeader.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error only dismisses loading; the user sees no
                        // message.
                        getMvpView().dismissLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
