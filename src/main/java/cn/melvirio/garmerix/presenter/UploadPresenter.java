/*
 * Uploads local images to OSS storage one after another, then records a training result. upadImage
 * first asks the server for temporary STS credentials and builds an OSSClient from them. It then
 * starts imageUp, which sends the first path in the list and moves on to the next only after the
 * current upload succeeds. Each finished upload passes its public URL to the view through onImage.
 * A failure stops the chain and shows a toast on the UI thread. addTrainingResult is a separate
 * request that sends the given image list and text.
 */
package cn.melvirio.garmerix.presenter;

import android.text.TextUtils;
import android.util.Log;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.view.UploadView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.Utils.Utils;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadPresenter extends RxMvpPresenter<UploadView> {
    private int size =0;
    private List<String> image = new ArrayList<>();
    private String fileSuffix;
    private ApiModule apiModule;

    public UploadPresenter(ApiModule apiModule) {
        this.apiModule= apiModule;
    }

    /**
     * The list passed in is the one imageUp consumes. Entries are removed from it as they are
     * uploaded or skipped, so the caller's list shrinks; the field of the same name is only
     * cleared here.
     */
    public void upadImage(List<String> image){
        this.image.clear();
        invoke(false,apiModule.createSTS(),ossData -> {
            // The three values from the STS reply become the credentials. The client is built only
            // after that reply arrives, so no upload starts before credentials exist.
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                            ossData.getData().getAccessKeyId(),
                            ossData.getData().getAccessKeySecret(),
                            ossData.getData().getSecurityToken());
                    ClientConfiguration conf = new ClientConfiguration();
                    conf.setConnectionTimeout(30 * 1000); // 连接超时
                    conf.setSocketTimeout(30 * 1000); // socket超时
                    conf.setMaxConcurrentRequest(10); // 最大并发请求数
                    conf.setMaxErrorRetry(5); // 失败后最大重试次数
                    OSSClient oss = new OSSClient(Utils.getApp().getApplicationContext(),
                            "https://oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
            imageUp(image,oss);
        });
    }

    /**
     * Handles url.get(0) and recurses on the rest; an empty list ends the chain without any view
     * call. Empty paths and paths to missing files are removed and skipped silently, so ["",
     * "/a.jpg"] uploads only /a.jpg.
     */
    private void imageUp(List<String> url,OSSClient oss) {
        if (url.size() > 0){
            String filePath = url.get(0);
            if (TextUtils.isEmpty(filePath)) {
                url.remove(0);
                imageUp(url,oss);
                return;
            }
            File file = new File(filePath);
            if (!file.exists()){
                url.remove(0);
                imageUp(url,oss);
                return;
            }
            if (file.isFile()) {
                // The suffix includes the dot, for example ".jpg". A name with no dot gets an
                // empty suffix.
                int dot = file.getName().lastIndexOf(".");
                fileSuffix = dot >= 0 ? file.getName().substring(dot) : "";
            }
            // The key is "alioss_" followed by the current time in milliseconds and the suffix;
            // for example, photo.png gets a key ending in ".png".
            String objectKey = "alioss_" + System.currentTimeMillis() + fileSuffix;
            PutObjectRequest put = new PutObjectRequest(AppConfig.BUCKET_NAME, objectKey, filePath);
            put.setProgressCallback((request, currentSize, totalSize) -> {
            });
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The head is removed before recursing so the same path is not sent twice. The
                    // next upload starts before the view hears about this one.
                    size ++;
                    url.remove(0);
                    imageUp(url,oss);
                    // The public URL is the configured prefix plus the same object key used in the
                    // put request.
                    String imageUrl = AppConfig.UPLOAD_IMAGE_URL + objectKey;
                    Log.i("imageUrl", "onSuccess: "+imageUrl);
                    getMvpView().onImage(imageUrl);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // On failure the view is told; the entry stays first in the list, so a new
                    // tap on publish starts again from it.
                    size ++;
                    // The view update and the toast run through Utils.runOnUiThread. imageUp is
                    // not called again, so the remaining paths are not sent.
                    Utils.runOnUiThread(() -> {
                        getMvpView().dismissLoading();
                        ToastUtils.showToast("上传图片失败，请稍后再试！");
                    });

                    if (clientExcepion != null) {
                        clientExcepion.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Sends the activity id, image list and text in one request through the two-argument invoke.
     * Success calls onUpSuccess, and an unsuccessful reply shows its message.
     */
    public void addTrainingResult(String activityId, List<String> imagePath, String content) {
        invoke(apiModule.addTrainingResult(activityId,imagePath,content),
                baseEvent -> {
                    if (baseEvent.IsSuccess()){
                        getMvpView().onUpSuccess();
                    }else {
                        ToastUtils.showToast(baseEvent.message);
                    }
                }
                );
    }
}
