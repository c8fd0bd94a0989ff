/*
 * Runs a competition sign-up screen. It loads details, application status and votes through
 * ApiModule, and builds a sign-up dialog where the user enters a name and phone, picks a group and
 * a province, city and district, and may add a square-cropped photo. getGroupInfo and getUserInfo
 * fill groups_info, groupDatas and dataBean in the background; showAlterDialog reads dataBean and
 * preselects the first group only when the dialog opens, so those calls must finish first for
 * their values to show there. On submit, a photo path given to setImageHead is uploaded to object
 * storage with temporary STS keys, and userInfo then posts the form with the image URL; without a
 * photo, userInfo is called directly. The region codes are presenter fields shared by the dialog's
 * listeners, and the close button clears them.
 */
package cn.melvirio.garmerix.presenter;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ListPopupWindow;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.ApplyDetailsActivity;
import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.entity.Area;
import cn.melvirio.garmerix.entity.GroupInfo;
import cn.melvirio.garmerix.entity.UpdataUserInfo;
import cn.melvirio.garmerix.entity.UserGroupEvent;
import cn.melvirio.garmerix.service.DataServiceAns;
import cn.melvirio.garmerix.utils.AppUtils;
import cn.melvirio.garmerix.view.ApplyDetailsView;
import cn.melvirio.garmerix.widget.DisplayUtils;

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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.Utils.Utils;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;
import com.garmeRix.baselibrary.entity.BaseEvent;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyDetailsPresenter extends RxMvpPresenter<ApplyDetailsView> {

    /**
     * Region codes chosen in the dialog or preset from dataBean. Changing a higher level nulls the
     * lower ones, and submit needs all three to be non-null.
     */
    private String areaCodeProvince;//省份code
    private String areaCodeCity;//城市code
    private String areaCodeDistrict;//区域code
    /**
     * Supplies the observables that invoke runs for the details, status, vote and STS requests.
     */
    private ApiModule module;
    /**
     * Cities loaded the last time the city field was tapped; in mode 2 the shared popup's clicked
     * position indexes this list.
     */
    private List<Area> area_citys;
    /**
     * Districts loaded the last time the district field was tapped; in mode 3 the shared popup's
     * clicked position indexes this list.
     */
    private List<Area> areaCity;
    /**
     * Which list the shared popup mListPop shows: 1 province, 2 city, 3 district. A field's click
     * sets it, and the item listener reads it.
     */
    private int type;
    /**
     * Group names kept parallel to groupDatas by index, so a popup position maps to the group id
     * at the same position.
     */
    private List<String> groups_info = new ArrayList<>();
    private List<GroupInfo.DataBean> groupDatas;
    /**
     * Dialog content width in pixels, recorded after layout; it stays 0 until one dialog has been
     * laid out.
     */
    private int width;
    /**
     * Form values for the open dialog. Each showAlterDialog creates a new one, and userInfo reads
     * it when sending.
     */
    private UpdataUserInfo uploadApply;
    private AlertDialog applyDialog;
    private Activity activity;
    /**
     * Photo button of the most recently opened dialog; setImageHead loads the chosen picture into
     * it.
     */
    private ImageButton ibHead;
    /**
     * Local path of the chosen photo, set by setImageHead and read by uploadImg; submit with
     * isImage true is refused while it is null.
     */
    private String imageHead;
    /**
     * Holds at most one path, because each setImageHead clears it before adding.
     */
    private List<String> bitImages;
    /**
     * The user's existing organisation, team and region from getUserInfo. When present, the dialog
     * prefills these fields and locks the organisation field.
     */
    private UserGroupEvent.DataBean dataBean;

    public ApplyDetailsPresenter(ApiModule module) {
        this.module = module;
    }

    //详情
    public void getDetailsData(String id){
        // On success the view's DetailsData receives the payload; otherwise the server message is
        // shown as a toast.
        invoke(module.details(id), data -> {
            if (data.IsSuccess()) {
                getMvpView().DetailsData(data.getData());
            }else {
                ToastUtils.showToast(data.message);
            }
        });
    }

    public void verifyApply(ApplyDetailsActivity activity, String id, boolean isGroup){
        // Sends the applyDetails request for id, and on success lets the view update its status
        // through setApplyStatus.
        invoke(module.applyDetails(id), data -> {
            if (data.IsSuccess()) {
                getMvpView().setApplyStatus();
            }else {
                ToastUtils.showToast(data.message);
            }
        });
    }

    public void requestVote(String id) {
        // Casts a vote through voteDetails; on success the view refreshes through voteState,
        // otherwise the server message is toasted.
        invoke(module.voteDetails(id), data -> {
            if (data.IsSuccess()) {
                getMvpView().voteState();
            }else {
                ToastUtils.showToast(data.message);
            }
        });
    }

    public void ApplySubmit(Activity activity, Boolean isImage,String id) {
        // Keeps the activity because the dialog, its popups and the listeners all build views and
        // toasts from it. isImage decides whether a photo is shown, required and uploaded.
        this.activity = activity;
        showAlterDialog(isImage,id);

    }

    private void showAlterDialog(Boolean isImage,String id) {
        // A new UpdataUserInfo per dialog, so values from an earlier dialog do not carry over,
        // except the shared region code fields.
        uploadApply = new UpdataUserInfo();
        AlertDialog.Builder alterDiaglog = new AlertDialog.Builder(activity);//窗口对象
        View inflate = activity.getLayoutInflater().inflate(R.layout.dilog_apply_userinfo, null);//加载填写报名信息视图
        View layout = inflate.findViewById(R.id.layout);
        // The width is only known after layout, so the popups below use the width from an earlier
        // dialog. When none has been laid out yet, they fall back to 255 dp.
        layout.post(() -> width = layout.getWidth());
        alterDiaglog.setView(inflate);
        // show returns the dialog instance that the close button and a successful submit later
        // dismiss.
        applyDialog = alterDiaglog.show();
        applyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView tvProvince = (TextView) inflate.findViewById(R.id.tv_province);//选择地址
        TextView tv_group_choose = (TextView) inflate.findViewById(R.id.tv_group_choose);//选择组别
        TextView tvGroup = (TextView) inflate.findViewById(R.id.tv_group);
        TextView city = (TextView) inflate.findViewById(R.id.tv_city);
        TextView tvArea = (TextView) inflate.findViewById(R.id.tv_area);
        EditText et_address = (EditText) inflate.findViewById(R.id.et_address);
        ibHead = (ImageButton) inflate.findViewById(R.id.ib_head);
        ImageButton ib_close = (ImageButton) inflate.findViewById(R.id.ib_close);
        EditText et_user_name = (EditText) inflate.findViewById(R.id.et_user_name);
        EditText et_user_phone = (EditText) inflate.findViewById(R.id.et_user_phone);
        Button ibSubmit = (Button) inflate.findViewById(R.id.btn_submit);
        // When isImage is false no photo is asked for, and submit skips the image upload entirely.
        if(!isImage){
            inflate.findViewById(R.id.tv7).setVisibility(View.GONE);
            inflate.findViewById(R.id.ib_head).setVisibility(View.GONE);
        }
        // With known user data the region goes into both the uploadApply ids and the code fields,
        // so submit passes the region check without any picking.
        if (dataBean != null) {
            String provinceName = dataBean.getProvinceName();
            String cityName = dataBean.getCityName();
            String areaName = dataBean.getAreaName();
            et_address.setEnabled(false);
            tvProvince.setText(provinceName);
            city.setText(cityName);
            tvArea.setText(areaName);
            et_address.setText(dataBean.getOrgName());
            tvGroup.setText(dataBean.getTeamName());
            uploadApply.cityId = String.valueOf(dataBean.getCityId());
            uploadApply.provinceId = String.valueOf(dataBean.getProvinceId());
            uploadApply.areaId = String.valueOf(dataBean.getAreaId());
            areaCodeCity = String.valueOf(dataBean.getCityId());
            areaCodeDistrict = String.valueOf(dataBean.getAreaId());
            areaCodeProvince = String.valueOf(dataBean.getProvinceId());
        }else {
            // Without user data the team label and value are hidden, but submit still reads the
            // team text from tvGroup.
            inflate.findViewById(R.id.tv5).setVisibility(View.GONE);
            inflate.findViewById(R.id.tv_group).setVisibility(View.GONE);
        }
        // One popup serves province, city and district; type tells its item listener which list
        // the clicked index belongs to.
        ListPopupWindow mListPop = new ListPopupWindow(activity);
        if(width != 0){
            mListPop.setWidth(width - 100);
        }else {
            mListPop.setWidth(DisplayUtils.dip2px(activity,255));
        }
        // Fixed height of 500 pixels, so long lists scroll inside the popup.
        mListPop.setHeight(500);
        mListPop.setAnchorView(tvProvince);
        mListPop.setModal(true);

        // A separate popup for groups, with the same sizing rule, anchored under the group
        // chooser.
        ListPopupWindow mListPop_group = new ListPopupWindow(activity);
        if(width != 0){
            mListPop_group.setWidth(width - 100);
        }else {
            mListPop_group.setWidth(DisplayUtils.dip2px(activity,255));
        }
        mListPop_group.setHeight(500);
        mListPop_group.setAnchorView(tv_group_choose);
        mListPop_group.setModal(true);

        Log.i("JZVD", "showAlterDialog: " + groups_info);

        // Preselects the first group so submit carries a group id even if the picker is never
        // opened. If groups have not arrived yet, uploadApply.group stays null.
        if (groups_info.size() > 0) {
            tv_group_choose.setText(groups_info.get(0));
            uploadApply.group = groupDatas.get(0).getId();
        }


        tv_group_choose.setOnClickListener(view1 -> {
            // Builds the adapter on each click from the live groups_info list, so groups that
            // arrive after the dialog opened still appear.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                    groups_info);
            mListPop_group.setAdapter(adapter);
            mListPop_group.show();
        });
        mListPop_group.setOnItemClickListener((adapterView, view1, i1, l) -> {
            tv_group_choose.setText(groups_info.get(i1));
            // i1 indexes groupDatas as well, which relies on getGroupInfo filling both lists in
            // the same order.
            uploadApply.group = groupDatas.get(i1).getId();
            mListPop_group.dismiss();
        });


        //获取省级区域信息
        List<Area> provinceArea = DataServiceAns.getInstance().getProvinceArea(activity);
        // Names are added in provinceArea order, so popup position i maps back to
        // provinceArea.get(i) in mode 1.
        List<String> address = new ArrayList<>();
        for (Area area : provinceArea) {
            address.add(area.getName());
        }
        tvProvince.setOnClickListener(view12 -> {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,android.R.layout.simple_list_item_1, address);
            mListPop.setAdapter(adapter);
            mListPop.show();
            type = 1;
        });
        //获取城市信息
        city.setOnClickListener(view1 -> {
            // Cities depend on the chosen province code and are fetched again on every tap, so
            // area_citys always matches the current province.
            if (areaCodeProvince !=null){
                List<String> areas_city = new ArrayList<>();
                area_citys = DataServiceAns.getInstance().getCity(activity, areaCodeProvince);
                for (Area area : area_citys) {
                    areas_city.add(area.getName());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,android.R.layout.simple_list_item_1, areas_city);
                mListPop.setAdapter(adapter);
                mListPop.show();
                type = 2;
            } else{
                Toast.makeText(activity,"请选择省会",Toast.LENGTH_SHORT).show();
            }
        });
        //获取区域信息
        tvArea.setOnClickListener(view13 -> {
            //判断省份和城市是否选择为空
            if (areaCodeProvince != null && areaCodeCity != null) {//选择了省份及城市得到了省份和城市的code下一步就要通过省市获取城镇
                List<String> areas_city = new ArrayList<>();
                // Districts are looked up with both codes, so a district list is never shown until
                // a city is chosen.
                areaCity = DataServiceAns.getInstance().getDistrict(activity, areaCodeProvince,areaCodeCity);
                for (Area area : areaCity) {
                    areas_city.add(area.getName());//获取城镇名称
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, areas_city);
                mListPop.setAdapter(adapter);
                mListPop.show();
                type = 3;
            } else {
                Toast.makeText(activity,"请选择省会或城市",Toast.LENGTH_SHORT).show();
            }
        });
        // Example: picking a province resets the city text to "市" and the district to "区" and
        // nulls both codes, so submit demands a new city and district. Picking a city nulls only
        // the district.
        mListPop.setOnItemClickListener((adapterView, view14, i, l) -> {
            switch (type) {
                case 1:
                    Area area = provinceArea.get(i);//点击的省份
                    areaCodeProvince = area.getAreaCode();//省份的code
                    tvProvince.setText(area.getName());
                    city.setText("市");
                    areaCodeCity = null;
                    tvArea.setText("区");
                    areaCodeDistrict = null;
                    break;
                case 2:
                    Area areac = area_citys.get(i);//点击的城市
                    areaCodeCity = areac.getAreaCode();//城市的code
                    city.setText(areac.getName());
                    tvArea.setText("区");
                    areaCodeDistrict = null;
                    break;
                case 3:
                    Area areaa = areaCity.get(i);//获取城镇code
                    areaCodeDistrict = areaa.getAreaCode();
                    tvArea.setText(areaa.getName());
                    break;
            }
            mListPop.dismiss();
        });
        //设置头像
        ibHead.setOnClickListener(view1 ->
                PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .enableCrop(true)// 是否裁剪
                        .withAspectRatio(1,1)
                        .freeStyleCropEnabled(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST));

        ib_close.setOnClickListener(view15 -> {
            // Clears the shared codes so the next dialog starts with no region unless dataBean
            // presets one.
            areaCodeProvince = null;
            areaCodeCity = null;
            areaCodeDistrict = null;
            applyDialog.dismiss();
        });


        // Checks run in order: name, phone, all three region codes, then the photo when isImage is
        // true; the first failing check shows its prompt and nothing is sent.
        ibSubmit.setOnClickListener(view16 -> {
            // Only exact emptiness is rejected, so a name or phone made of spaces passes.
            if (et_user_name.getText().toString().equals("")) {//判断姓名不能为空
                Toast.makeText(activity, "请填写姓名", Toast.LENGTH_SHORT).show();
            } else if (et_user_phone.getText().toString().equals("")) {//判断电话不能为空
                Toast.makeText(activity, "请填写手机号", Toast.LENGTH_SHORT).show();

            } else if (areaCodeCity != null && areaCodeProvince != null && areaCodeDistrict != null) {//如果选择了城市、省份、城镇开始uploadapply赋值
                // Codes picked in the dialog overwrite the ids prefilled from dataBean.
                uploadApply.cityId = areaCodeCity;
                uploadApply.provinceId = areaCodeProvince;
                uploadApply.areaId = areaCodeDistrict;

                uploadApply.name = et_user_name.getText().toString();
                uploadApply.mobile = et_user_phone.getText().toString();
                uploadApply.competitionId = id;
                // The department comes from the address field, which holds the prefilled
                // organisation name and is locked when dataBean exists.
                uploadApply.department = et_address.getText().toString();
                uploadApply.team = tvGroup.getText().toString();
                if(imageHead == null&&isImage){
                    Toast.makeText(activity,"请求上传形象照",Toast.LENGTH_SHORT).show();
                }else {
                    uploadApplyInfo(isImage);
                }
            } else {
                Toast.makeText(activity,"请选择地区",Toast.LENGTH_SHORT).show();
            }
        });
    }
    //上传信息,是否是形象照
    private void uploadApplyInfo(Boolean isImage) {
        // With a photo, the form is sent from uploadImg's success callback, after the image URL is
        // known.
        if(isImage){
            uploadImg();
        }else {
            userInfo(null);
        }
    }



    /**
     * imageUrl is the uploaded image URL, or null when no photo is sent; the imageUrl key is added
     * only when it is non-null.
     */
    public void userInfo(String imageUrl) {
        // The same map is sent both as request parameters and, serialised by Gson, as the JSON
        // body. Null values such as a missing group are still put in.
        Map<String, String> params = new HashMap<>();
        params.put("competitionId",uploadApply.competitionId);
        params.put("name", uploadApply.name);
        params.put("mobile", uploadApply.mobile);
        params.put("department", uploadApply.department);
        params.put("group", uploadApply.group);
        params.put("team", uploadApply.team);
        if (imageUrl != null){
            params.put("imageUrl", imageUrl);
        }

        params.put("cityId", uploadApply.cityId);
        params.put("provinceId", uploadApply.provinceId);
        params.put("areaId", uploadApply.areaId);
        RetrofitService.getInstance().init()
                .create(ApiService.class)
                .competitionApply(params, AppUtils.getBody(new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                            // The disposable is added to the presenter's composite, so it is
                            // disposed with the presenter's other subscriptions.
                            mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BaseEvent baseEvent) {
                        // Only a success result closes the dialog; a failed result leaves the
                        // dialog open with the user's input and shows no message.
                        if (baseEvent.IsSuccess()) {
                            getMvpView().applySuccess();
                            if(applyDialog.isShowing()){
                                applyDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                            // Network errors are only logged, so the dialog stays open and the
                            // user can press submit again.
                            e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void uploadImg() {//上传图片
        // Fetches temporary STS keys first; the storage client below is built from them for this
        // single upload.
        invoke(true,module.createSTS(), data -> {
            if (data.IsSuccess()) {//上传服务器
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(data.getData().getAccessKeyId(), data.getData().getAccessKeySecret(), data.getData().getSecurityToken());
                ClientConfiguration conf = new ClientConfiguration();
                // Example: 30 * 1000 gives a 30000 ms limit for both connecting and socket reads;
                // a failed request is retried up to 5 times.
                conf.setConnectionTimeout(30 * 1000); // 连接超时
                conf.setSocketTimeout(30 * 1000); // socket超时
                conf.setMaxConcurrentRequest(10); // 最大并发请求数
                conf.setMaxErrorRetry(5); // 失败后最大重试次数
                // A new client per upload, because each one carries its own freshly issued
                // temporary keys.
                OSSClient oss = new OSSClient(Utils.getApp().getApplicationContext(), "https://oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
                // The object key is the local file's name alone, and on success the public URL is
                // UPLOAD_IMAGE_URL followed by that same name.
                File file = new File(imageHead);
                PutObjectRequest put = new PutObjectRequest(AppConfig.BUCKET_NAME, file.getName(), file.getAbsolutePath());
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {//异步请求并且设置回调方法
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // userInfo receives the uploaded image's URL, and the view gets the same
                        // URL through OnImagePath.
                        String image = AppConfig.UPLOAD_IMAGE_URL+ file.getName();
                        userInfo(image);//最后上传信息
                        getMvpView().OnImagePath(image);
                    }
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // Moved to the UI thread before touching the view and showing a toast.
                        Utils.runOnUiThread(() -> {
                            getMvpView().OnImageFailure();
                            ToastUtils.showToast("提交失败");
                        });
                    }
                });
            }
        }, () -> ToastUtils.showToast("提交失败"));
    }

   //获取组别信息
   public void getGroupInfo(){
        // The group list request sends an empty map as both parameters and JSON body.
        Map<String,String> map = new HashMap<String,String>();
       RetrofitService.getInstance().init()
               .create(ApiService.class)
               .getGroups(map, AppUtils.getBody(new Gson().toJson(map)))
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<GroupInfo>() {
                   @Override
                   public void onSubscribe(Disposable d) {
                       mCompositeSubscription.add(d);

                   }

                   @Override
                   public void onNext(GroupInfo groupInfo) {
                       // Names are appended in groupDatas order, which keeps positions in both
                       // lists aligned for the group popup.
                       if(groupInfo.IsSuccess()){
                           groupDatas = groupInfo.getData();
                           for (GroupInfo.DataBean bean:groupDatas) {
                               groups_info.add(bean.getName());
                           }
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
     * Stores the chosen photo path and shows it in ibHead. ibHead is assigned by showAlterDialog,
     * so a dialog must have been opened before this is called.
     */
    public void setImageHead(String headPath) {
        imageHead = headPath;
        if(bitImages == null){
            bitImages = new ArrayList<>();
        }
        bitImages.clear();
        bitImages.add(headPath);
        ImageLoader.load(headPath,ibHead);
    }


    /**
     * Fetches the user's team and region for id and stores them only in dataBean, which the next
     * showAlterDialog uses for prefilling.
     */
    public void getUserInfo(String  id) {
        Map<String,String> map = new HashMap<String,String>();
        map.put("id",id);
        RetrofitService.getInstance().init()
                .create(ApiService.class)
                .competitionUser(map,AppUtils.getBody(new Gson().toJson(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserGroupEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Guards against a missing composite before adding, unlike the other
                        // subscriptions in this presenter.
                        if(mCompositeSubscription!=null){
                            mCompositeSubscription.add(d);
                        }
                    }

                    @Override
                    public void onNext(UserGroupEvent userGroupEvent) {
                        dataBean = userGroupEvent.getData();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
