/*
 * Submits proof material for a task flow, uploads the proof images that go into it, and loads an
 * earlier report. updateImages fetches STS credentials and starts one asynchronous OSS put per
 * local path. Once every upload has succeeded, it gives the view the list of public URLs. Those
 * URLs, together with link strings, text and remarks, are what update then sends as one report,
 * while requestProof reads a report back by its id and hands its data to the view. Each request
 * runs on the io scheduler, is observed on the main thread and adds its Disposable to the
 * inherited mCompositeSubscription.
 */
package cn.melvirio.garmerix.webComments.presenter;

import android.text.TextUtils;
import android.util.Log;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.OssData;
import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.webComments.entity.TaskDetailsEvent;
import cn.melvirio.garmerix.webComments.view.UpdateProofView;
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

public class UpdateProofPresenter extends RxMvpPresenter<UpdateProofView> {

    /**
     * URLs collected by the running updateImages batch; a fresh list is made on each call, and it
     * is the very list passed to onImagePath.
     */
    private List<String> imageList;

    /**
     * 上传证明材料
     */
    public void update(String flowId, List<String> imageList, List<String> urlPathData, String content, int index, String remarks) {
        // imageList here is the parameter, which hides the field of the same name; update reads
        // only what the caller passes.
        Map<String, String> map = new HashMap<>();
        StringBuilder buffer = new StringBuilder();
        // Joins image URLs with "|" and no trailing separator: ["u1","u2","u3"] gives "u1|u2|u3".
        // An empty list gives "", which is still sent as images.
        for (int i = 0; i < imageList.size(); i++) {
            if (i == imageList.size() - 1) {
                buffer.append(imageList.get(i));
            } else {
                buffer.append(imageList.get(i)).append("|");
            }
        }
        map.put("images", buffer.toString());
        StringBuilder buffer1 = new StringBuilder();
        // Links are joined the same way and always sent, as "" when there are none.
        for (int i = 0; i < urlPathData.size(); i++) {
            if (i == urlPathData.size() - 1) {
                buffer1.append(urlPathData.get(i));
            } else {
                buffer1.append(urlPathData.get(i)).append("|");
            }
        }
        map.put("links", buffer1.toString());
        map.put("flowId", flowId);
        map.put("content", content);
        // remarks is left out of the request when null or empty, while content is put whatever its
        // value.
        if (!TextUtils.isEmpty(remarks))
            map.put("remarks", remarks);
        // index goes out as a decimal string under "number"; for example, 3 becomes "3".
        map.put("number", index + "");
        Log.i("update", "update: " + map.toString());
        RetrofitService.getInstance().init().create(WebApiServer.class)
                .getTaskReport(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent taskHeader) {
                        if (taskHeader.IsSuccess()) {
                            // Success tells the view; a server refusal shows the server's message,
                            // and any network or parsing error shows the fixed upload-failed text.
                            getMvpView().onCreateSuccess();
                        } else {
                            ToastUtils.showToast(taskHeader.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast("上传失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 上传图片
     */
    public void updateImages(List<String> imagePath) {
        // Reset before the STS request, so the count check in onSuccess compares against this
        // batch only.
        imageList = new ArrayList<>();
        // An empty map, sent both as the map argument and as a {} JSON body.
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
                        // On a non-success STS response no upload starts and the view receives no
                        // call, unlike a network error, which reaches onError below.
                        if (ossData.IsSuccess()) {
                            // The temporary key id, secret and security token from the response
                            // sign every put of this batch.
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

                            // With an empty imagePath no upload starts and onImagePath never
                            // fires.
                            for (int i = 0; i < imagePath.size(); i++) {
                                final File file = new File(imagePath.get(i));
                                // The key is the bucket name, the image folder, "/", the time in
                                // milliseconds, "_", the loop index and the suffix. For example,
                                // index 1 for "proof.png" at time T ends in "/T_1.png". The index
                                // keeps keys apart within one millisecond.
                                final String fileName = AppConfig.BUCKET_NAME + AppConfig.BUCKET_IMAGE_PATH + "/"
                                        + System.currentTimeMillis() + "_" + i + getFileSuffix(file);
                                Log.i("fileName", "onNext: " + fileName);
                                PutObjectRequest put = new PutObjectRequest(AppConfig.BUCKET_NAME, fileName, file.getAbsolutePath());
                                // A final copy of the index, so the later callback can log which
                                // path it belongs to.
                                final int finalI = i;
                                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                                        // The public URL is UPLOAD_IMAGE_URL followed by the full
                                        // object key.
                                        String imageUrl = AppConfig.UPLOAD_IMAGE_URL + fileName;
                                        Log.i("imageUrl__", "onSuccess: imageUrl--" + imageUrl + "i--->" + finalI);
                                        // The OSS SDK answers on its own threads, several at once,
                                        // so the add and the count check share one lock.
                                        synchronized (UpdateProofPresenter.this) {
                                        imageList.add(imageUrl);
                                        // onImagePath fires only when every upload has succeeded,
                                        // on the main thread. URLs are in completion order, and one
                                        // failure means it never fires; onFailure tells the view.
                                        if (imageList.size() == imagePath.size()) {
                                            Utils.runOnUiThread(() -> getMvpView().onImagePath(imageList));
                                        }
                                        }
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                                        // Called once for each failed file, on the main thread.
                                        Utils.runOnUiThread(() -> getMvpView().onError());
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when the STS request itself fails.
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
        // The suffix is the name from the last dot on: "scan.v2.jpeg" gives ".jpeg". A missing
        // file or a dotless name gives "", leaving the key ending in the index.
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

    public void requestProof(String reportId) {
        Map<String, String> map = new HashMap<>();
        map.put("reportId", reportId);
        RetrofitService.getInstance().init().create(WebApiServer.class)
                .getTaskReportDetails(map, AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TaskDetailsEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(TaskDetailsEvent taskDetailsEvent) {
                        // Only the data part of a successful response reaches the view. A refusal
                        // or an error produces no view call or message; errors are only printed.
                        if (taskDetailsEvent.IsSuccess()) {
                            getMvpView().onTaskDetails(taskDetailsEvent.getData());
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
