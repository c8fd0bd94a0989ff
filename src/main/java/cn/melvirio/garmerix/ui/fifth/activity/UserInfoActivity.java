/*
 * Profile editing screen: the presenter loads the user, setUserInfo fills the fields, and the
 * title bar's submit action posts everything back through updateInfo. Each of the four images
 * (avatar, ID front, ID back, military card) runs through the same pipeline: a tap stores its slot
 * number in `type`, the picked image is cropped, decoded, shown in that slot's view and uploaded.
 * The upload response then overwrites the matching path field (url, file1, file2 or file3). Those
 * four path fields and `identity` are the state shared between loading, editing and submitting.
 * initView must run before initData, because the presenter's callback writes into the views it
 * looks up.
 */
package cn.melvirio.garmerix.ui.fifth.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.aframework.activity.AfImageActivity;
import cn.melvirio.aframework.dialog.StringWheelDialog;
import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.widget.image.SuperImageView;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.base.BaseImageActivity;
import cn.melvirio.garmerix.bean.UserInfo;
import cn.melvirio.garmerix.bean.UserTypeList;
import cn.melvirio.garmerix.dialog.AreaWheelDialog3;
import cn.melvirio.garmerix.dialog.UserSchoolDialog;
import cn.melvirio.garmerix.event.UserEvent;
import cn.melvirio.garmerix.net.API;
import cn.melvirio.garmerix.ui.presenter.UserInfoPresenter;
import cn.melvirio.garmerix.ui.view.UserInfoView;

import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zm.bus.event.BusProvider;
import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;
import zm.http.volley.request.ZmUploadRequest;
import zm.imageloader.LoadingBitmapListener;

/**
 * 个人信息界面
 */
public class UserInfoActivity extends BaseImageActivity<UserInfoPresenter> implements UserInfoView, View.OnClickListener,
        OnCallbackListener, AreaWheelDialog3.OnGetAddressAreaListener {
    private UserSchoolDialog dialogSchool;
    private SuperImageView iv_user_avatar;
    private TextView tv_sex;
    private TextView tv_school;
    private ImageView iv_card1;
    private ImageView iv_card2;
    private ImageView iv_card3;
    private EditText et_user_name;
    private EditText et_name;
    private EditText et_age;
    private EditText et_student_num;
    private TextView tv_user_type;
    private TextView tv_area;
    private StringWheelDialog dialogSex;
    private StringWheelDialog dialogUserType;
    private LinearLayout ll_user_type;
    private LinearLayout ll_sex;
    private LinearLayout ll_area;
    private LinearLayout ll_school;
    private LinearLayout ll_student_num;
    private LinearLayout ll_card;
    /**
     * Holds the image slot (1 to 4) set by onClick before the upload dialog opens. It is never
     * reset, so the crop result and the upload both read whatever slot was tapped last.
     */
    private int type;//图片1头像2身份证3身份证4军官证
    /**
     * Server-side paths of the avatar and the three card images, in slot order 1 to 4. They start
     * as empty strings so updateInfo sends "" rather than null when no image exists. They are
     * replaced by setUserInfo and again by each upload response.
     */
    private String url = "";
    private String file1 = "";
    private String file2 = "";
    private String file3 = "";
    private AreaWheelDialog3 dialogArea;
    private AreaWheelDialog3 dialogArea2;

    /**
     * Labels from the user-type dictionary, kept in the same order as userTypeLists, so a wheel
     * position indexes both lists alike.
     */
    private List<String> userTypes;
    private List<String> sexList;
    private List<UserTypeList> userTypeLists;
    /**
     * Identity code sent as the "identity" parameter. It comes from the loaded user, or from the
     * value of the chosen UserTypeList entry.
     */
    private String identity = "";
    private String schoolId;

    @Override
    public BaseTitlebar initTitlebar() {
        // The "提交" menu item is the only trigger for updateInfo on this screen.
        return new DefaultTitlebar.Builder(this)
                .setBackImage(R.drawable.back_white)
                .setMenuText("提交")
                .setMenuListener(new BaseTitlebar.OnClickMenuListener() {
                    @Override
                    public void onClickMenu(View v) {
                        updateInfo();
                    }
                })
                .setTitle("个人信息").create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_user_info);
    }

    @Override
    public void initView() {
        super.initView();
        iv_user_avatar = (SuperImageView) findViewById(R.id.iv_user_avatar);
        et_user_name = (EditText) findViewById(R.id.et_user_name);
        et_name = (EditText) findViewById(R.id.et_name);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        et_age = (EditText) findViewById(R.id.et_age);
        tv_school = (TextView) findViewById(R.id.tv_school);
        et_student_num = (EditText) findViewById(R.id.et_student_num);
        ll_user_type = (LinearLayout) findViewById(R.id.ll_user_type);
        ll_sex = (LinearLayout) findViewById(R.id.ll_sex);
        ll_school = (LinearLayout) findViewById(R.id.ll_school);
        ll_student_num = (LinearLayout) findViewById(R.id.ll_student_num);
        tv_user_type = (TextView) findViewById(R.id.tv_user_type);
        tv_area = (TextView) findViewById(R.id.tv_area);
        ll_card = (LinearLayout) findViewById(R.id.ll_card);
        ll_area = (LinearLayout) findViewById(R.id.ll_area);
        // dialogArea serves the plain area field, and this activity's onGetAddressArea writes its
        // result. dialogArea2 is the first step of school selection: its chosen region names go to
        // the school dialog instead.
        dialogArea = new AreaWheelDialog3(mActivity);
        dialogArea.setOnAddressAreaListener(this);
        dialogArea2 = new AreaWheelDialog3(mActivity);
        dialogArea2.setOnAddressAreaListener(new AreaWheelDialog3.OnGetAddressAreaListener() {
            @Override
            public void onGetAddressArea(String aId, String bId, String cId, String aName, String bName, String cName) {
                dialogSchool.showUserSchoolDialog(aName, bName, cName);
            }
        });
        // The school dialog reports the school name at obj[1] and its id at obj[2]. Only the name
        // is shown, and it is later sent as "school".
        dialogSchool = new UserSchoolDialog(mActivity, new OnCallbackListener() {
            @Override
            public void onCallback(int type, Object... obj) {
                schoolId = (String) obj[2];
                tv_school.setText((String) obj[1]);
            }
        });
        iv_card1 = (ImageView) findViewById(R.id.iv_card1);
        iv_card2 = (ImageView) findViewById(R.id.iv_card2);
        iv_card3 = (ImageView) findViewById(R.id.iv_card3);
        //选择框
        dialogUserType = new StringWheelDialog(mActivity, this, 1);
        dialogSex = new StringWheelDialog(mActivity, this, 2);
        //点击事件
        ll_user_type.setOnClickListener(this);
        ll_sex.setOnClickListener(this);
        ll_area.setOnClickListener(this);
        ll_school.setOnClickListener(this);
        iv_user_avatar.setOnClickListener(this);
        iv_card1.setOnClickListener(this);
        iv_card2.setOnClickListener(this);
        iv_card3.setOnClickListener(this);
    }

    @Override
    public void getImageBitmap(Bitmap bitmap) {
        switch (type) {
            case 1:
                iv_user_avatar.setImageBitmap(bitmap);
                break;
            case 2:
                iv_card1.setImageBitmap(bitmap);
                break;
            case 3:
                iv_card2.setImageBitmap(bitmap);
                break;
            case 4:
                iv_card3.setImageBitmap(bitmap);
                break;
        }
        getUpdateImg(AfImageActivity.bitmapToFile(bitmap), "user");
    }

    @Override
    public void getImageBitmap(Uri imageUri, String path, Bitmap bitmap) {
        if (bitmap != null) {
            switch (type) {
                case 1:
                    CropImage.activity(imageUri).setAspectRatio(1, 1).start(UserInfoActivity.this);
                    break;
                case 2:
                case 3:
                case 4:
                    CropImage.activity(imageUri).setAspectRatio(3, 2).start(UserInfoActivity.this);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only crop results are handled here. A missing result or Uri leaves the views and stored
        // paths unchanged.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (result != null) {
                Uri resultUri = result.getUri();
                if (resultUri != null) {
                    Bitmap bitmap = uriToBitmap(resultUri);
                    getImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * uri转换为bitmap
     *
     * @param imageUri
     * @return
     */
    protected Bitmap uriToBitmap(Uri imageUri) {
        // Returns null when the Uri is null or the content resolver cannot open it. That null is
        // then passed on to getImageBitmap(Bitmap).
        Bitmap bitmap = null;
        if (imageUri != null) {
            try {
                bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    public void initData() {
        // Both lists are created before getUserType starts, because its response appends into
        // userTypes. The sex options are filled synchronously, so they are ready before any click.
        userTypes = new ArrayList<String>();
        sexList = new ArrayList<String>();
        getUserType();
        mPresenter.getUserInfo(mActivity);
        sexList.add("男");
        sexList.add("女");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_avatar://修改头像
                type = 1;
                dialogUpload.showDialog();
                break;
            case R.id.ll_user_type://选择用户身份
                dialogUserType.showStringWheelDialog("请选择角色", userTypes);
                break;
            case R.id.ll_sex:
                dialogSex.showStringWheelDialog("请选择性别", sexList);
                break;
            case R.id.ll_area:
                dialogArea.showAreaWheelDialog("请选择地区");
                break;
            case R.id.ll_school:
                dialogArea2.showAreaWheelDialog("选择区域", "下一步");
                break;
            case R.id.iv_card1://身份证正面
                type = 2;
                dialogUpload.showDialog();
                break;
            case R.id.iv_card2:
                type = 3;
                dialogUpload.showDialog();
                break;
            case R.id.iv_card3:
                type = 4;
                dialogUpload.showDialog();
                break;
        }
    }

    private void getUserType() {
        // Fetches the dictionary of user identities. Every label is appended to userTypes, and
        // userTypeLists is set to the same response list, so indexes line up. Calling this again
        // would append the labels a second time.
        Map<String, String> map = API.getUserTokenMap();
        map.put("type", "xxgf_user_sf");
        ZmStringRequest request = new ZmStringRequest("https://www.host.example/jeesite/app/xxgf/dct/values", map, new VolleyDatasListener<UserTypeList>(UserInfoActivity.this, "用户身份", UserTypeList.class) {
            @Override
            public void onDatasResponse(List<UserTypeList> datas) {
                if (datas != null && datas.size() > 0) {
                    for (UserTypeList data : datas) {
                        userTypeLists = datas;
                        userTypes.add(data.label);
                    }
                }
            }
        }, new VolleyErrorListener(UserInfoActivity.this, "用户身份"));
        ZmVolley.request(request, REQUEST_TAG);
    }

    @Override
    public UserInfoPresenter initPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void setUserInfo(final UserInfo user) {
        /**
         * icon:头像
         * idCodeQUrl:身份证正面
         * idCodeHUrl:身份证反面
         * retireProveUrl:军官证
         */
        MyApplication.imageLoader.loadImage("https://www.host.example" + user.icon, iv_user_avatar, R.drawable.default_avatar, new LoadingBitmapListener() {
            @Override
            public void loadingBitmapFailed() {

            }

            @Override
            public void loadingBitmapSuccess(Bitmap bitmap) {
                if (!TextUtils.isEmpty(user.icon)) {
                    getUpdateImg(AfImageActivity.bitmapToFile(bitmap), "user", 1);
                }
            }
        });
        MyApplication.imageLoader.loadImage("https://www.host.example" + user.idCodeQUrl, iv_card1, new LoadingBitmapListener() {
            @Override
            public void loadingBitmapFailed() {

            }

            @Override
            public void loadingBitmapSuccess(Bitmap bitmap) {
                if (!TextUtils.isEmpty(user.idCodeQUrl)) {
                    getUpdateImg(AfImageActivity.bitmapToFile(bitmap), "user", 2);
                }
            }
        });

        MyApplication.imageLoader.loadImage("https://www.host.example" + user.idCodeHUrl, iv_card2, new LoadingBitmapListener() {
            @Override
            public void loadingBitmapFailed() {

            }

            @Override
            public void loadingBitmapSuccess(Bitmap bitmap) {
                if (!TextUtils.isEmpty(user.idCodeHUrl)) {
                    getUpdateImg(AfImageActivity.bitmapToFile(bitmap), "user", 3);
                }
            }
        });

        MyApplication.imageLoader.loadImage("https://www.host.example" + user.retireProveUrl, iv_card3, new LoadingBitmapListener() {
            @Override
            public void loadingBitmapFailed() {

            }

            @Override
            public void loadingBitmapSuccess(Bitmap bitmap) {
                if (!TextUtils.isEmpty(user.retireProveUrl)) {
                    getUpdateImg(AfImageActivity.bitmapToFile(bitmap), "user", 4);
                }
            }
        });

        identity = user.identity;
        // Null paths become "" so the upload fields never hold null before submit.
        url = user.icon != null ? user.icon : "";
        file1 = user.idCodeQUrl != null ? user.idCodeQUrl : "";
        file2 = user.idCodeHUrl != null ? user.idCodeHUrl : "";
        file3 = user.retireProveUrl != null ? user.retireProveUrl : "";
        et_user_name.setText(user.account);
        tv_area.setText(user.area);
        et_name.setText(user.name);
        tv_sex.setText(user.sex);
        et_age.setText(user.age + "");
        et_student_num.setText(user.studentCode);
        tv_school.setText(user.school);
        // Identity codes map to labels: "1" gives 学生, "2" gives 退伍军人, "3" gives 普通用户, and any
        // other code gives an empty label.
        tv_user_type.setText(user.identity.equals("1") ? "学生" : user.identity.equals("2") ? "退伍军人" : user.identity.equals("3") ? "普通用户" : "");

        // This local `type` shadows the slot field, so the image slot is not touched. Codes "1",
        // "2" and "3" become layout indexes 0, 1 and 2. Any other code becomes 3, which
        // setUserTypeInfo ignores, leaving the layout's default visibility.
        int type = user.identity.equals("1") ? 0 : user.identity.equals("2") ? 1 : user.identity.equals("3") ? 2 : 3;
        setUserTypeInfo(type);
    }

    @Override
    public void onCallback(int type, Object... obj) {
        switch (type) {
            case 1:
                String str_userType = (String) obj[1];
                int position = (int) obj[0];
                tv_user_type.setText(str_userType);
                identity = userTypeLists.get(position).value;
                setUserTypeInfo(position);//设置显示导入类型布局
                break;
            case 2:
                tv_sex.setText((String) obj[1]);
                break;
        }
    }

    /**
     * 设置学校导入类型布局（显示 | 隐藏）
     *
     * @param type 类型
     */
    private void setUserTypeInfo(int type) {
        // Index 0 shows school and student number and hides the cards. Index 1 hides school and
        // shows number and cards. Index 2 hides all three. Any other value changes nothing.
        if (type == 0) {
            ll_school.setVisibility(View.VISIBLE);
            ll_student_num.setVisibility(View.VISIBLE);
            ll_card.setVisibility(View.GONE);
        } else if (type == 1) {
            ll_school.setVisibility(View.GONE);
            ll_student_num.setVisibility(View.VISIBLE);
            ll_card.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            ll_school.setVisibility(View.GONE);
            ll_student_num.setVisibility(View.GONE);
            ll_card.setVisibility(View.GONE);
        }
    }

    @Override
    public void uploadImgSuccess(int tag, List<String> imgUrls) {
    }

    @Override
    public void onGetAddressArea(String aId, String bId, String cId, String aName, String bName, String cName) {
        // The three names are joined with no separator, e.g. "A" + "B" + "C" gives "ABC", and that
        // text is what updateInfo sends as "area".
        tv_area.setText(aName + bName + cName);
    }

    /**
     * 修改资料
     */
    private void updateInfo() {
        // Text fields are read as currently shown, while the four image fields send the stored
        // server paths rather than anything in the views. On success the loading indicator closes,
        // UserEvent(1) is posted on the bus so subscribers can react, and the screen finishes.
        showLoading("正在提交资料...");
        Map<String, String> map = API.getUserTokenMap();
        map.put("id", API.getUserId());
        map.put("account", AtyUtils.getText(et_user_name));
        map.put("identity", identity);
        map.put("sex", AtyUtils.getText(tv_sex));
        map.put("name", AtyUtils.getText(et_name));
        map.put("school", AtyUtils.getText(tv_school));
        map.put("age", AtyUtils.getText(et_age));
        map.put("studentCode", AtyUtils.getText(et_student_num));
        map.put("area", AtyUtils.getText(tv_area));
        map.put("icon", url);
        map.put("idCodeQUrl", file1);
        map.put("idCodeHUrl", file2);
        map.put("retireProveUrl", file3);
        ZmStringRequest request = new ZmStringRequest("https://www.host.example/jeesite/app/xxgf/user/info", map, new VolleySuccessListener(UserInfoActivity.this, "修改资料", 3) {
            @Override
            public void onSuccessResponse(String result) {
                dismissLoading();
                BusProvider.getInstance().post(new UserEvent(1));
                finish();
            }
        }, new VolleyErrorListener(UserInfoActivity.this, "修改资料", "资料修改失败，请稍后重试！"));
        ZmVolley.request(request, REQUEST_TAG);
    }

    /**
     * 获取上传图片地址
     *
     * @param file   要上传的图片文件
     * @param module 公共模块
     */
    private void getUpdateImg(File file, String module) {
        // Uses the current `type` as the slot, so it is only correct right after a pick, before
        // another image is tapped.
        getUpdateImg(file, module, type);
    }

    private void getUpdateImg(File file, String module, final int slot) {
        // The slot is a final parameter captured by the callback, so a response lands in the slot
        // that was current when the request was made, even if `type` has changed since. A null or
        // missing file sends nothing. The first entry of the response list becomes the path for
        // that slot, and slots outside 1 to 4 are ignored.
        if (file != null && file.exists()) {
            Map<String, String> params = API.getUserTokenMap();
            params.put("type", "img");
            params.put("model", module);
            ZmUploadRequest request = new ZmUploadRequest("https://www.host.example/jeesite/app/xxgf/upload/upFile", new VolleyErrorListener(UserInfoActivity.this, "单个文件上传"), new VolleyDatasListener<String>(UserInfoActivity.this, "单个文件上传", String.class) {
                @Override
                public void onDatasResponse(List<String> datas) {
                    switch (slot) {
                        case 1:
                            url = datas.get(0);
                            break;
                        case 2:
                            file1 = datas.get(0);
                            break;
                        case 3:
                            file2 = datas.get(0);
                            break;
                        case 4:
                            file3 = datas.get(0);
                            break;
                    }
                }
            }, "file", file, params);
            ZmVolley.request(request, REQUEST_TAG);
        }
    }
}
