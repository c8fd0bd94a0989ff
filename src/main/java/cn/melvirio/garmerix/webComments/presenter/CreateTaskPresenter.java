/*
 * Presenter for creating a task. It uploads images to object storage with temporary credentials
 * and submits the task fields. updateImageUrl first fetches STS credentials from the app server,
 * then builds an OSS client and starts one asynchronous upload per local path. Once every upload
 * has succeeded it gives the collected public URLs to the view. createTask posts a field map and
 * reports success, shows the server message, or signals an error. Both methods register their
 * subscriptions with the base class's mCompositeSubscription.
 */
package cn.melvirio.garmerix.webComments.presenter;

import android.text.TextUtils;
import android.util.Log;

import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.OssData;
import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.webComments.view.CreateTaskView;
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

public class CreateTaskPresenter extends RxMvpPresenter<CreateTaskView> {

    /**
     * Rebuilt on each updateImageUrl call and filled by upload callbacks on the SDK's threads.
     */
    private List<String> imageList;

    /**
     * With an empty imagePath the loop never runs, so onImagePath is never called even after the
     * credentials arrive.
     */
    public void updateImageUrl(final List<String> imagePath){
        imageList = new ArrayList<>();
        // The map stays empty, so the STS request sends an empty map and an empty JSON object as
        // its body.
        Map<String,String> map = new HashMap<>();

        RetrofitService.getInstance().
                init().create(ApiService.class).
                createSTS(map, AppUtils.getBody(new Gson().toJson(map))).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<OssData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to the shared composite lets the base class
                        // dispose of it along with the others.
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(OssData ossData) {

                        // When the STS response is not a success, nothing is uploaded and the view
                        // is told through onError.
                        if(ossData.IsSuccess()){

                            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                                    ossData.getData().getAccessKeyId(), ossData.getData().getAccessKeySecret(), ossData.getData().getSecurityToken());
                            ClientConfiguration conf = new ClientConfiguration();
                            // Connection and socket timeouts are each 30 seconds (30 * 1000 ms),
                            // with up to 10 concurrent requests and 5 retries after errors.
                            conf.setConnectionTimeout(30 * 1000);
                            conf.setSocketTimeout(30 * 1000);
                            conf.setMaxConcurrentRequest(10);
                            conf.setMaxErrorRetry(5);
                            // The application context is used so the client does not hold a
                            // reference to an activity.
                            OSSClient oss = new OSSClient(Utils.getApp().getApplicationContext(), "https://oss-cn-beijing.aliyuncs.com", credentialProvider, conf);

                            for(int i = 0; i< imagePath.size(); i++){

                                File file = new File(imagePath.get(i));
                                // The object key is the bucket name, the image path, the current
                                // millis, "_", the loop index and the file suffix. The index keeps
                                // keys distinct when files in one loop share a millisecond.
                                String fileName = AppConfig.BUCKET_NAME + AppConfig.BUCKET_IMAGE_PATH + "/" + System.currentTimeMillis() + "_" + i + getFileSuffix(file);
                                Log.i("fileName", "onNext: " + fileName);

                                // The key already begins with the bucket name, so the bucket name
                                // appears both as the bucket and at the start of the object path.
                                PutObjectRequest put = new PutObjectRequest(AppConfig.BUCKET_NAME, fileName, file.getAbsolutePath());
                                // The anonymous callback needs an effectively final copy of the
                                // index, which it uses only in the log line.
                                int finalI = i;
                                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                        // The public URL is the upload base URL followed by the
                                        // same key used for the upload.
                                        String imageUrl = AppConfig.UPLOAD_IMAGE_URL + fileName;
                                        Log.i("imageUrl__", "onSuccess: imageUrl--" + imageUrl + "i--->" + finalI);

                                        // Uploads finish in any order, so imageList follows
                                        // completion order, not input order. They answer on the
                                        // SDK's threads at once, so the add and the count check
                                        // share one lock.
                                        synchronized (CreateTaskPresenter.this) {
                                        imageList.add(imageUrl);
                                        // The view gets the list only once every upload has
                                        // succeeded, on the main thread. A single failure means
                                        // onImagePath is never called; onFailure tells the view.
                                        if(imageList.size() == imagePath.size()){
                                            Utils.runOnUiThread(() -> getMvpView().onImagePath(imageList));
                                        }
                                        }

                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                        // Each failed upload calls onError on its own, so several
                                        // failures make several calls, while successful uploads
                                        // still add their URLs to imageList.
                                        Utils.runOnUiThread(() -> getMvpView().onError());
                                    }
                                });
                            }

                        }else{
                            // This call needs no runOnUiThread because observeOn already delivers
                            // onNext on the main thread.
                            getMvpView().onError();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure of the STS request gives the same view signal
                        // as a refused credential request.
                        getMvpView().onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Submits the task fields as both the map argument and a JSON body. A failed response shows
     * the server message, and a network error tells the view through onError.
     */
    public void createTask(Map<String, String> map){
        Log.i("createTask", "createTask: " + new Gson().toJson(map));
        RetrofitService.getInstance().
                init().create(WebApiServer.class).
                getTaskCreate(map, AppUtils.getBody(new Gson().toJson(map))).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent taskHeader) {

                        if(taskHeader.IsSuccess()){
                            getMvpView().onTaskCreateSuccess();
                        }else{
                            // This is the base library's ToastUtils, not the class of the same
                            // name in this package's callback folder.
                            ToastUtils.showToast(taskHeader.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMvpView().onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns the text from the last dot onward. For example, photo.jpg gives .jpg and a.tar.gz
     * gives .gz. A null file, a file that does not exist or a name without a dot gives an empty
     * string, so that upload key ends in the index alone.
     */
    private String getFileSuffix(File file) {
        String str = "";
        if (file != null && file.exists()) {
            String fileName = file.getName();
            if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
                str = fileName.substring(fileName.lastIndexOf("."));
            }
        }
        return str;
    }

}
