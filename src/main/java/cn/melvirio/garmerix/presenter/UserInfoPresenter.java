/*
 * Presenter for the user-info screen. It turns ApiModule calls into UserInfoView callbacks for
 * three tasks: loading the profile, uploading a picture and saving role info. The upload has two
 * stages. createSTS first fetches temporary credentials from the backend, then builds an OSSClient
 * from them and uploads the local file asynchronously, sending either the resulting URL or a
 * failure to the view. Each request goes through the inherited invoke helper, and the view is
 * fetched with getMvpView when each callback runs.
 */
package cn.melvirio.garmerix.presenter;

import android.util.Log;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.view.UserInfoView;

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

import okhttp3.RequestBody;

public class UserInfoPresenter extends RxMvpPresenter<UserInfoView> {
    /**
     * API facade supplied by the constructor; every request in this class is built from it.
     */
    private ApiModule module;

    public UserInfoPresenter(ApiModule module) {
        this.module = module;
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(int status) {
        invoke(true,
                module.getUserInfo(),
                userInfoEvent -> {
                    if (userInfoEvent.isSuccessful()) {
                        // A status of 2 sends the same response to the real-name callback, and any
                        // other value goes to userInfoSuccess; a response that is not successful
                        // reaches neither.
                        if (status == 2){
                            getMvpView().OnRealName(userInfoEvent.body());
                        }else {
                            getMvpView().userInfoSuccess(userInfoEvent.body());
                        }
                    }
                });
    }

    /**
     * 上传图片
     */
    public void createSTS(String path){
        // The trailing lambda runs only when the credential request fails; upload failures are
        // reported through OnImageFailure instead.
        invoke(true, module.createSTS(), ossData -> {
            if (ossData.IsSuccess()){
                // The key id, secret and security token from this response sign the upload, and
                // each call builds its own client from freshly fetched credentials.
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider
                        (ossData.getData().getAccessKeyId(), ossData.getData().getAccessKeySecret(), ossData.getData().getSecurityToken());
                ClientConfiguration conf = new ClientConfiguration();
                // Timeouts are given in milliseconds, so 30 * 1000 is 30 seconds.
                conf.setConnectionTimeout(30 * 1000); // 连接超时
                conf.setSocketTimeout(30 * 1000); // socket超时
                conf.setMaxConcurrentRequest(10); // 最大并发请求数
                conf.setMaxErrorRetry(5); // 失败后最大重试次数
                OSSClient oss = new OSSClient(Utils.getApp().getApplicationContext(), "https://oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
                File file = new File(path);//要上传的文件
                // The object key joins the bucket name, a user folder, the current epoch
                // milliseconds and whatever AppUtils.getFileSuffix returns for the file, e.g.
                // BUCKET/user/1234 plus the suffix when uploaded at 1234 ms.
                String fileName =AppConfig.BUCKET_NAME + "/" + "user" +"/"+ System.currentTimeMillis()+ AppUtils.getFileSuffix(file);
                PutObjectRequest put = new PutObjectRequest(AppConfig.BUCKET_NAME, fileName, file.getAbsolutePath());
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The public URL is UPLOAD_IMAGE_URL prefixed to the same key used in the
                        // put request, so the two must stay in step.
                        String imageUrl = AppConfig.UPLOAD_IMAGE_URL + fileName;
                        Log.i("PutObjectRequest", "onSuccess: " + imageUrl);
                        getMvpView().OnImagePath(imageUrl);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // Client-side and service-side errors both end here, and neither exception
                        // is passed on to the view.
                        getMvpView().OnImageFailure();
                    }
                });
            }
        }, () -> ToastUtils.showToast("提交失败"));
    }


    /**
     *尊师重卫角色信息设置 角色信息设置1
     */
    public void setRoleInfo1(RequestBody requestBody) {
        // The failure toast covers a response whose IsSuccess is false; a transport error is left
        // to the default handling of this invoke overload.
        invoke(module.setRoleInfo1(requestBody),
                baseEvent -> {
                    if (baseEvent.IsSuccess()) {
                        getMvpView().saveSuccess();
                    } else {
                        ToastUtils.showToast("保存失败");
                    }
                });
    }
}
