/*
 * Drives a sign-up form for an activity match, used both to sign up for the first time and to
 * resubmit an existing entry. onBindView reads the match ids and a type extra from the Intent. Any
 * type other than "1" makes loadData fetch the stored entry and fill the fields. Region data loads
 * in the background at bind time. Picking a district fetches its streets into opti1, which the
 * street picker needs first. Saving uploads a newly chosen head photo when needed, then submitInfo
 * posts the form as JSON to one of two endpoints and finishes with result code 1.
 */
package cn.melvirio.garmerix.action;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.action.dialog.CityJsonBean;
import cn.melvirio.garmerix.action.dialog.CityJsonBean2;
import cn.melvirio.garmerix.action.dialog.CityJsonHandler;
import cn.melvirio.garmerix.action.dialog.CityJsonHandler2;
import cn.melvirio.garmerix.action.dialog.IDialogStringListener;
import cn.melvirio.garmerix.action.dialog.SexDialog;
import cn.melvirio.garmerix.utils.ImageUtils;
import cn.melvirio.garmerix.webComments.file.SharedPreferenceUtils;
import cn.melvirio.garmerix.webComments.file.UriUtils;
import cn.melvirio.garmerix.webComments.net.RestClient;
import cn.melvirio.garmerix.webComments.net.callback.IError;
import cn.melvirio.garmerix.webComments.net.callback.ISuccess;
import cn.melvirio.garmerix.webComments.net.callback.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.garmeRix.baselibrary.Utils.LogUtils;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.config.AppConfig;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * onClickHead hands off to requestCameraPermission from the PermissionActivity base. Camera and
 * gallery results then arrive in onActivityResult under request codes 12 and 13.
 */
public class MineInformationActivity extends PermissionActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView iv_toolbar_back;
    @BindView(R.id.iv_info_head)
    ImageView iv_info_head;
    @BindView(R.id.iv_info_head2)
    ImageView iv_info_head2;
    @BindView(R.id.iv_info_head3)
    ImageView iv_info_head3;

    /**
     * Holds the person's name: loadData writes the name field into it, and submitInfo reads it
     * back as name.
     */
    @BindView(R.id.et_info_mobile)
    EditText mEtName;
    /**
     * Shows the phone number: filled from phoneNum and sent back as phoneNum.
     */
    @BindView(R.id.et_info)
    TextView mEtMobile;

    /**
     * Shows the sex text. Once it reads 男 or 女, onClickSex stops opening the dialog.
     */
    @BindView(R.id.et_info_email)
    TextView mTvSex;
    /**
     * Holds the birthday as yyyy-MM-dd text from getTime or from the loaded entry; submitInfo
     * sends that text as birthday.
     */
    @BindView(R.id.tv_info_address)
    TextView mTvBirthday;
    /**
     * Shows the chosen region as "province,city,district", joined with commas.
     */
    @BindView(R.id.et_info_nickname)
    TextView et_info_nickname;
    @BindView(R.id.rl_ans)
    RelativeLayout rl_ans;
    @BindView(R.id.tv_ans)
    TextView tv_ans;
    @BindView(R.id.tv_ans_info)
    TextView tv_ans_info;
    /**
     * Shows the chosen street (town) name, set by loadData or by the street picker.
     */
    @BindView(R.id.tv_info_sex)
    TextView tv_info_sex;
    /**
     * Free text sent as company; loadData fills it from the stored entry.
     */
    @BindView(R.id.et_danwei)
    EditText et_danwei;
    /**
     * Local path of a newly taken or picked photo that has not been uploaded yet. It is empty when
     * there is no such picture.
     */
    private String ImgHeadpath = "";
    /**
     * Uploaded photo URL sent as photo. It is empty or null until loadData or a successful upload
     * in changeHead sets it.
     */
    private String mImgUrl; // 头像url
    private String mNickName;  // 姓名
    private String mSexType;  // 性别
    private String mBirthday;  // 出生日期
    private String mMobile; // 手机号
    private String mProvince; // 省
    private String mCity; // 市
    private String mArea; // 区
    private String mProvince_id; // 省
    private String mCity_id; // 市
    private String mArea_id; // 区
    private String mEmail; // 邮箱地址
    /**
     * Both match ids come from the Intent as strings. submitInfo turns them into ints with
     * Integer.parseInt, so they must hold decimal digits.
     */
    private String activityMatchId;
    private String activityMatchPhaseId;
    /**
     * "1" marks a first sign-up; any other value marks a resubmission of the entry whose id is
     * stored in id2.
     */
    private String type2;
    private String stree; // 街道
    private String stree_id; // 街道
    /**
     * Id of the loaded entry. submitInfo sends it as id only on the resubmit endpoint.
     */
    private String id2;

    //街道
    private ArrayList<CityJsonBean2> opti1;
    //省
    private ArrayList<CityJsonBean> options1Items;
    //市
    private ArrayList<ArrayList<CityJsonBean.CityBean>> options2Items;
    //区
    private ArrayList<ArrayList<ArrayList<CityJsonBean.CityBean2>>> options3Items;
    /**
     * Label-only copies of options2Items and options3Items in the same nesting. The picker
     * displays these, and the selected indexes are then looked up in the bean lists.
     */
    private ArrayList<ArrayList<String>> options2Items2;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items2;

    /**
     * Rebuilt on each call to showTimePicker, so every opening starts at today's date.
     */
    private TimePickerView pvTime;
    @OnClick(R.id.iv_info_exit)
    void OnClickfin(){
        finish();
    }


    @OnClick(R.id.rl_info_address2)
    void OnClick(){
        HideKeyboard(et_danwei);
        showPickerView2();
    }

    @OnClick(R.id.rl_info_address)
    void OnClickarea(){
        HideKeyboard(et_danwei);
        showPickerView();
    }
    /**
     * Hides the soft keyboard for v's window, and only when the input method service reports it is
     * active.
     */
    public static void HideKeyboard(View v)
    {InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(v.getContext().INPUT_METHOD_SERVICE);
        if (imm.isActive())
        {imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);}}
    /**
     * The head photo gates saving: with neither a local file nor an uploaded URL the user only
     * gets a toast. An existing mImgUrl is sent as is; otherwise the local file is uploaded first,
     * and submitInfo runs from the upload callback once a URL comes back. A new picture clears
     * mImgUrl, so it is uploaded in place of the loaded one.
     */
    @OnClick({R.id.bt_info_save})
    void onClickSave() {
        if (TextUtils.isEmpty(ImgHeadpath)&&TextUtils.isEmpty(mImgUrl)){
            ToastUtils.showText(MineInformationActivity.this,"请上传本人形象照");
        }else{
            if (!TextUtils.isEmpty(mImgUrl)){
                submitInfo();
            }else {
                changeHead(ImgHeadpath);
            }
        }

    }
    /**
     * Deleting the photo clears mImgUrl and ImgHeadpath, so the deleted picture is not uploaded
     * and the next save stops at the photo toast until a new picture is taken or picked.
     */
    @OnClick({R.id.iv_info_head3})
    void onClickde() {
        iv_info_head3.setVisibility(View.GONE);
        iv_info_head2.setVisibility(View.GONE);
        iv_info_head.setVisibility(View.VISIBLE);
        mImgUrl="";
        ImgHeadpath="";
    }
    @OnClick({R.id.rl_info_sex})
    void onClickSex() {

        // The dialog opens only while the text is neither 男 nor 女, so a sex loaded by loadData or
        // already chosen cannot be changed here.
        if (mTvSex.getText().equals("男")||mTvSex.getText().equals("女")){}else {
            SexDialog.create(MineInformationActivity.this).beginShow(new IDialogStringListener() {
                @Override
                public void onSure(String type) {
                    mTvSex.setText(type);
                    // The dialog's string is stored as is and later sent as sex without any
                    // mapping.
                    mSexType = type;
                    LogUtils.d("type: " + mSexType + ", " + type);
                }
            });
        }
    }

    @OnClick(R.id.rl_info_birthday)
    void onClickBirthday() {
        showTimePicker();
    }
    @OnClick({R.id.iv_info_head})
    void onClickHead() {
        requestCameraPermission();
    }



    @Override
    public Object setLayout() {
        return R.layout.activity_mine_information;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        // The three extras are read every time the screen is bound; loadData and submitInfo use
        // them.
        Intent intent=getIntent();
        activityMatchId=intent.getStringExtra("activityMatchId");
        activityMatchPhaseId=intent.getStringExtra("activityMatchPhaseId");
        type2=intent.getStringExtra("type");
        // Only a resubmission needs the stored entry. A first sign-up starts with empty fields.
        if (!type2.equals("1")){
            loadData();
        }

        iv_toolbar_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                finish();
            }
        });
        // Region lists arrive through a callback. Until it fires, showPickerView shows a toast and
        // returns without opening the picker.
        initCityPicker();
    }

    /**
     * Requests the current user's entry for this match and phase with a GET and fills every field
     * from the data object. No error callback is set, so a failed request leaves the form empty.
     */
    private void loadData() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("activityMatchId", activityMatchId);
        map.put("activityMatchPhaseId", activityMatchPhaseId);
        map.put("userId", AccountUtil.getUserID());
        RestClient.builder()
                .url("/xxgf-api/activity/match/sign/up/info")
                .header(AccountUtil.getToken())
                .params(map)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The audit row is shown only for a loaded entry, with auditReason as its
                        // text.
                        rl_ans.setVisibility(View.VISIBLE);
                        tv_ans_info.setVisibility(View.VISIBLE);
                        JSONObject object = JSON.parseObject(response).getJSONObject("data");
                        id2=object.getString("id");
                        tv_ans_info.setText(object.getString("auditReason"));
                        // Rebuilds the region text in the same "province,city,district" form that
                        // showPickerView writes.
                        et_info_nickname.setText(object.getString("province")+","+object.getString("city")+","+object.getString("district"));
                        tv_info_sex.setText(object.getString("town"));
                        // The names and codes loaded here are what submitInfo sends back, unless
                        // the user picks again.
                        mProvince=object.getString("province") ;
                        mCity=object.getString("city");
                        mArea=object.getString("district");
                        mProvince_id=object.getString("provinceCode");
                        mCity_id=object.getString("cityCode");
                        mArea_id=object.getString("districtCode");
                        stree=object.getString("town") ;
                        stree_id=object.getString("townCode") ;
                        mNickName = object.getString("name");
                        mBirthday=object.getString("birthday");
                        // A stored birthday disables the field, so a resubmission keeps the same
                        // birthday.
                        if (!mBirthday.isEmpty()){
                            mTvBirthday.setEnabled(false);
                        }
                        mMobile=object.getString("phoneNum");
                        mImgUrl = object.getString("photo");
                        String sex = object.getString("sex");
                        mSexType = sex;
                        // The loaded photo is shown in the first head view. mImgUrl now counts as
                        // uploaded, so saving skips the upload step.
                        loadImg(mImgUrl, iv_info_head);
                        mEtName.setText(mNickName);
                        //选择性别
                        mTvSex.setText(sex);
                        mTvBirthday.setText(mBirthday);
                        mEtMobile.setText(mMobile);
                        et_danwei.setText(object.getString("company"));
                        // Saves the loaded photo URL under the "userHead" profile key.
                        SharedPreferenceUtils.setCustomAppProfile("userHead", mImgUrl);

                    }
                })
                .build()
                .get();
    }
    /**
     * Reads name, birthday and phone from the views and checks name, sex, birthday and phone in
     * that order. The first empty one shows its toast and nothing is sent. Region, street, photo
     * and company are not checked here.
     */
    private void submitInfo() {
        mNickName = mEtName.getText().toString();
        mBirthday = mTvBirthday.getText().toString();

        mMobile = mEtMobile.getText().toString();
        if (TextUtils.isEmpty(mNickName)) {
            ToastUtils.showLongText(this, "请输入姓名");
        }else if (TextUtils.isEmpty(mSexType)) {
            ToastUtils.showText(MineInformationActivity.this,"请选择性别");
        }else if (TextUtils.isEmpty(mBirthday)) {
            ToastUtils.showLongText(this, "请选择出生日期");
        }else if (TextUtils.isEmpty(mMobile)) {
            ToastUtils.showLongText(this, "请输入联系方式");
        }  else  {
            Map<String, Object> map = new HashMap<>();
            String mUrl;
            // First sign-ups post to sign/up; resubmissions post to sign/up/again together with
            // the stored id.
            if(type2.equals("1")){
                mUrl= "/xxgf-api/activity/match/sign/up";
            }else{
                mUrl="/xxgf-api/activity/match/sign/up/again";
                map.put("id",id2);
            }
            map.put("userId", AccountUtil.getUserID());
            // Integer.parseInt throws NumberFormatException on a non-numeric or null id, so the
            // form is not sent in that case.
            map.put("activityMatchId",Integer.parseInt(activityMatchId));
            map.put("activityMatchPhaseId",Integer.parseInt(activityMatchPhaseId));
            map.put("photo",mImgUrl);
            map.put("name",mNickName);
            map.put("sex", mSexType);
            map.put("birthday",mBirthday);
            map.put("phoneNum",mMobile);
            map.put("provinceCode", mProvince_id);
            map.put("cityCode", mCity_id);
            map.put("districtCode", mArea_id);
            map.put("townCode", stree_id);
            map.put("province", mProvince);
            map.put("city", mCity);
            map.put("district", mArea);
            map.put("town", stree);
            map.put("company", et_danwei.getText().toString());
            // With fastjson's defaults, map entries whose value is null are left out of the JSON
            // text, so region fields that were never set are not sent.
            String raw = JSON.toJSONString(map);
            RestClient.builder()
                    .url(mUrl)
                    .header(AccountUtil.getToken())
                    .raw(raw)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            Intent intent = new Intent();
                            // Result code 1 signals the caller that the form was accepted before
                            // the screen closes.
                            setResult(1, intent);
                            finish();
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String message) {
                            ToastUtils.showText(MineInformationActivity.this, message);
                        }
                    })
                    .build()
                    .post();

        }
    }
    /**
     * Only RESULT_OK results are handled. A cancelled camera or gallery leaves the current photo
     * state as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 12: {  // 拍照 获取处理过的图片
                    // The camera path is read from the "cameraFile" profile key, so it must be
                    // stored there before the camera is launched.
                    String cameraPath = SharedPreferenceUtils.getCustomAppProfile("cameraFile");
                    LogUtils.d("onActivityResult: " + cameraPath);
                    ImgHeadpath = cameraPath;
                    mImgUrl = "";
                    loadImg(cameraPath, iv_info_head2, R.mipmap.icon_comm_bg);
                    // The preview view and the delete view become visible and the add view is
                    // hidden. onClickde reverses exactly these three visibilities.
                    iv_info_head.setVisibility(View.GONE);
                    iv_info_head2.setVisibility(View.VISIBLE);
                    iv_info_head3.setVisibility(View.VISIBLE);
                    break;
                }
                case 13: {  // 选择相册
                    if (data != null) {
                        Uri photoUri = data.getData();
                        String photoPath;
                        // A file: URI already carries a path. Other URIs, such as content: ones,
                        // are turned into a path by UriUtils.getPhotoPath.
                        if (photoUri.getScheme().equals("file")) {
                            photoPath = photoUri.getPath();
                        } else {
                            photoPath = UriUtils.getPhotoPath(this, photoUri);
                        }
                        LogUtils.d("onActivityResult: " + photoPath);
                        ImgHeadpath = photoPath;
                        mImgUrl = "";
                        loadImg(photoPath, iv_info_head2, R.mipmap.icon_comm_bg);
                        iv_info_head.setVisibility(View.GONE);
                        iv_info_head2.setVisibility(View.VISIBLE);
                        iv_info_head3.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Uploads the compressed picture at path type as multipart field "file". On code 200 it stores
     * the returned data.url in mImgUrl and then submits the form. Any other code shows the server
     * msg, and a failed request a message of its own; the form is not submitted.
     */
    private void changeHead(String type) {
        // Uploads the compressed copy that ImageUtils.compressImage returns, not the original
        // file.
        File file1=new File(ImageUtils.compressImage(type));
        // This local JSON is the multipart media type for the file part. It hides the fastjson
        // JSON import within this method.
        MediaType JSON = MediaType.parse("multipart/form-data; charset=utf-8");
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(120000, TimeUnit.MILLISECONDS)
                .readTimeout(120000, TimeUnit.MILLISECONDS)
                .build();
        Request.Builder builder= new Request.Builder();
        MultipartBody requestBody3=new MultipartBody.Builder()
                .addFormDataPart("file",file1.getName(),RequestBody.create(JSON,file1))
                .build();
        builder.addHeader("Content-Type","application/json; charset=utf-8");
        builder.addHeader("Accept","application/json");
        builder.addHeader("Authorization",AccountUtil.getToken());
        // The upload address comes from AppConfig.upimage and is sent with the user's token as
        // Authorization.
        Request request=builder.url(AppConfig.upimage).post(requestBody3).build();
        Headers headers=request.headers();
        Log.i(TAG,"requestMCard: ------>"+headers.names());
        Call call=client.newCall(request);
        // enqueue returns at once. OkHttp runs onFailure and onResponse later on its own worker
        // thread, not on the Android main thread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                com.garmeRix.baselibrary.Utils.ToastUtils.showToast("上传图片失败，请稍后再试！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in a string and both logged and
                // parsed from that copy.
                String string=response.body().string();
                Log.i(TAG, "onResponse: string--->"+string);
                try {
                    org.json.JSONObject jsonObject=new org.json.JSONObject(string);
                    int code=jsonObject.getInt("code");
                    if (code==200){
                        org.json.JSONObject jsonObject2= jsonObject.getJSONObject("data");
                        // Storing the URL before submitInfo matters: submitInfo sends mImgUrl as
                        // photo, and a later save will skip the upload.
                        mImgUrl= jsonObject2.getString("url");
                        submitInfo();
                    }else{
                        com.garmeRix.baselibrary.Utils.ToastUtils.showToast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    //获取性别对应类型
    private String getSexType(String sex) {
        // Maps "女" to "0" and "男" to "1". Any other text, including null, gives an empty string.
        String sexType = "";
        if ("女".equals(sex)) {
            sexType = "0";
        } else if ("男".equals(sex)) {
            sexType = "1";
        }
        return sexType;
    }
    /**
     * Opens a year-month-day picker starting on today's date and limited to 1900-01-01 through
     * 2020-12-31. Calendar months count from zero, so 0 is January and 11 is December.
     */
    private void showTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //[1900,1,1],[2020,12,31];
        startDate.set(1900, 0, 1);
        endDate.set(2020, 11, 31);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is only shown in mTvBirthday; submitInfo reads it back from
                // there.
                String time = getTime(date);
                mTvBirthday.setText(time);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("") //取消按钮文字
                .setSubmitText("") //确认按钮文字
                .setContentTextSize(16)//滚轮文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleText("请选择出生年月") //标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false) //是否循环滚动
                .setTitleColor(ContextCompat.getColor(this, R.color.black))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.black))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.black))//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .setTextColorCenter(ContextCompat.getColor(this, R.color.red_normal))//设置选中项的颜色
                .setTextColorOut(ContextCompat.getColor(this, R.color.nine_color))//设置没有被选中项的颜色
                .build();

        pvTime.show();
    }

    /**
     * Formats with the default time zone and zero padding; for example, 5 March 1990 gives
     * "1990-03-05".
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * The handler hands over five lists at once. The bean lists carry names and codes, and the
     * label lists are what the picker displays.
     */
    private void initCityPicker() {

        CityJsonHandler.create().initJsonData(new CityJsonHandler.ICityJsonListener() {
            @Override
            public void onCityList(ArrayList<CityJsonBean> options1Items, ArrayList<ArrayList<CityJsonBean.CityBean>> options2Items,
                                   ArrayList<ArrayList<ArrayList<CityJsonBean.CityBean2>>> options3Items,
                                   ArrayList<ArrayList<String>> options2Items2,
                                   ArrayList<ArrayList<ArrayList<String>>> options3Items2) {

                MineInformationActivity.this.options1Items = options1Items;
                MineInformationActivity.this.options2Items = options2Items;
                MineInformationActivity.this.options3Items = options3Items;
                MineInformationActivity.this.options2Items2 = options2Items2;
                MineInformationActivity.this.options3Items2 = options3Items2;
            }
        });



    }
    /**
     * Opens a three-level province, city and district picker from the preloaded lists. It shows a
     * toast and returns if any of the three bean lists is still null.
     */
    private void showPickerView() {// 弹出选择器
        if (options1Items==null||options2Items==null||options3Items==null){
            ToastUtils.showText(this,"城市数据尚未初始化完毕");
            return;
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + "," +
                        options2Items.get(options1).get(options2).getLabel()
                        + "," +
                        options3Items.get(options1).get(options2).get(options3).getLabel();

                mProvince = options1Items.get(options1).getPickerViewText();
                // The province code comes from getPickerViewText2, while city and district codes
                // come from getId.
                mProvince_id = options1Items.get(options1).getPickerViewText2();
                mCity = options2Items.get(options1).get(options2).getLabel();
                mCity_id=options2Items.get(options1).get(options2).getId();
                mArea = options3Items.get(options1).get(options2).get(options3).getLabel();
                mArea_id=options3Items.get(options1).get(options2).get(options3).getId();
                et_info_nickname.setText(tx);
                // The district code is parsed as a long to fetch that district's streets. The
                // street name and code picked earlier stay unchanged until a new street is picked.
                loadData2(Long.valueOf(mArea_id));
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items,options2Items2,options3Items2);//三级选择器
        pvOptions.show();
    }
    /**
     * Opens a one-level street picker over opti1. opti1 is set only by loadData2, which runs after
     * a district is picked in showPickerView, so a loaded entry needs its district picked again
     * before its street can change.
     */
    private void showPickerView2() {// 弹出选择器
        if (opti1==null){
            ToastUtils.showText(this,"街道尚未初始化完毕");
            return;
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //只使用第一级的选中位置
                stree = opti1.get(options1).getAddressName();
                stree_id=opti1.get(options1).getAddressCode();
                String tx = stree;
                tv_info_sex.setText(tx);
            }
        })

                .setTitleText("街道选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(opti1);//一级选择器
        pvOptions.show();
    }

    /**
     * Fetches the child addresses of the given district code with a GET that carries the code in
     * the URL path. CityJsonHandler2 parses the reply and replaces opti1 with the new street list.
     */
    private void loadData2(long id) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("addressCode",id);
        RestClient.builder()
                .url("/base/address/getChildAddressByParentCode/"+id)
                .header(AccountUtil.getToken())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        CityJsonHandler2.create().initJsonData(new CityJsonHandler2.ICityJsonListener2() {
                            @Override
                            public void onCityList(ArrayList<CityJsonBean2> options1Items) {

                                MineInformationActivity.this.opti1 = options1Items;


                            }
                        },response);
                    }
                })
                .error(new IError() {
                    // A failed street request leaves opti1 unchanged, so the street picker keeps
                    // offering the previous district's streets, or none.
                    @Override
                    public void onError(int code, String message) {

                    }
                })
                .build()
                .get();
    }
}
