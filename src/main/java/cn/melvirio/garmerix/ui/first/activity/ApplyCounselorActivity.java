/*
 * Collects a signup form with several parts. Name and phone are prefilled from saved preferences.
 * An identity type is chosen from a server list. Three single images are picked through the base
 * class's upload dialog, and a grid holds further certificate photos. applyCounselor checks the
 * fields in order and starts a chain of uploads; each uploadImgSuccess call, keyed by position 1
 * to 4, stores its URL and starts the next upload. After step 4 joins the grid's URLs, the
 * presenter receives every field and URL, and applyCounselorSuccess returns RESULT_OK and closes.
 * The type field tells the shared image callback which of the three slots a picked picture fills.
 */
package cn.melvirio.garmerix.ui.first.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.StringWheelDialog;
import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.SpUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.base.BaseImageActivity;
import cn.melvirio.garmerix.bean.UserTypeList;
import cn.melvirio.garmerix.presenter.ApplyCounselorPresenter;
import cn.melvirio.garmerix.view.ApplyCounselorView;
import cn.melvirio.wximageselector.view.PhotoPickerGridView;

import java.util.ArrayList;
import java.util.List;

public class ApplyCounselorActivity extends BaseImageActivity<ApplyCounselorPresenter> implements ApplyCounselorView, View.OnClickListener {

    private TextView tv_apply_counselor;
    private EditText et_user_name;
    private EditText et_user_phone;
    private TextView tv_user_type;
    private ImageView iv_idcard1;
    private ImageView iv_idcard2;
    private ImageView iv_idcard3;
    private PhotoPickerGridView mPhotoPickerGridView;

    private String imagePath1;
    private String imagePath2;
    private String imagePath3;

    /**
     * Which image slot (1, 2 or 3) the next picked image fills. It is set when a slot is tapped
     * and read in getImageBitmap.
     */
    private int type;

    private StringWheelDialog dialogType;
    private List<UserTypeList> datasType;
    /**
     * Value of the chosen identity entry. It stays empty until the wheel reports a choice, which
     * blocks submission.
     */
    private String type_id;

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("报名").setLineHeight(0).setBackImage(R.drawable.back_white).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_apply_counselor);
    }

    @Override
    public void initView() {
        super.initView();
        tv_apply_counselor = (TextView) findViewById(R.id.tv_apply_counselor);
        et_user_name = (EditText) findViewById(R.id.et_user_name);
        // The preference defaults to an empty string, so when nothing is saved the field starts
        // blank.
        et_user_name.setText((String) SpUtils.getData(mActivity, "user_nick_name", ""));
        et_user_phone = (EditText) findViewById(R.id.et_user_phone);
        et_user_phone.setText((String) SpUtils.getData(mActivity, "user_phone", ""));
        tv_user_type = (TextView) findViewById(R.id.tv_user_type);
        // Each slot is an included layout, so its ImageView is found inside that include by the
        // shared id iv_picker_add.
        iv_idcard1 = (ImageView) findViewById(R.id.img1).findViewById(R.id.iv_picker_add);
        iv_idcard2 = (ImageView) findViewById(R.id.img2).findViewById(R.id.iv_picker_add);
        iv_idcard3 = (ImageView) findViewById(R.id.img3).findViewById(R.id.iv_picker_add);
        mPhotoPickerGridView = (PhotoPickerGridView) findViewById(R.id.mPhotoPickerGridView);
        tv_user_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type list is fetched on the first tap, and later taps reuse the built
                // dialog. If the fetch returns an empty or null list, dialogType stays null and
                // the next tap fetches again.
                if (dialogType == null) {
                    mPresenter.getUserTypeList();
                } else {
                    dialogType.showDialog();
                }
            }
        });
        tv_apply_counselor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCounselor();
            }
        });
    }

    @Override
    public ApplyCounselorPresenter initPresenter() {
        return new ApplyCounselorPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void setUserTypeList(List<UserTypeList> datas) {
        datasType = datas;
        if (datasType != null && datasType.size() > 0) {
            dialogType = new StringWheelDialog(mActivity, new OnCallbackListener() {
                @Override
                public void onCallback(int type, Object... obj) {
                    // obj[0] is the wheel position and obj[1] its label. The position indexes
                    // datasType directly because the labels below are added in the same order.
                    int position = (int) obj[0];
                    String name = (String) obj[1];
                    type_id = datasType.get(position).value;
                    tv_user_type.setText(name);
                }
            }, 1);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < datasType.size(); i++) {
                list.add(datasType.get(i).label);
            }
            // The dialog is shown as soon as it is built, so the first tap both loads the list and
            // opens the picker.
            dialogType.showStringWheelDialog("选择身份", list);
        }
    }

    @Override
    public void initData() {
        iv_idcard1.setOnClickListener(this);
        iv_idcard2.setOnClickListener(this);
        iv_idcard3.setOnClickListener(this);
        mPhotoPickerGridView.setImageLoader(new PhotoPickerGridView.DefaultPhotoPickerImageLoader() {
            @Override
            public void loadImage(String path, ImageView iv) {
                MyApplication.imageLoader.loadImage(path, iv);
            }

            @Override
            public int getRequestCode() {
                // Must match the request code checked in onActivityResult so that picked photos
                // reach the grid.
                return 11;
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_photo_picker_grid_view3_2;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == iv_idcard1) {
            type = 1;
        } else if (v == iv_idcard2) {
            type = 2;
        } else if (v == iv_idcard3) {
            type = 3;
        }
        // dialogUpload comes from the base class, and its picked image arrives in getImageBitmap,
        // which reads the type set just above.
        dialogUpload.showDialog();
    }

    @Override
    public void getImageBitmap(Uri imageUri, String imagePath, Bitmap imageBitmap) {
        // Stores the path for upload and shows the bitmap in the slot chosen by type; any type
        // other than 1 to 3 is ignored.
        switch (type) {
            case 1:
                imagePath1 = imagePath;
                iv_idcard1.setImageBitmap(imageBitmap);
                break;
            case 2:
                imagePath2 = imagePath;
                iv_idcard2.setImageBitmap(imageBitmap);
                break;
            case 3:
                imagePath3 = imagePath;
                iv_idcard3.setImageBitmap(imageBitmap);
                break;
        }
    }

    @Override
    public void getImageBitmap(Bitmap imageBitmap) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the grid unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 11:
                    mPhotoPickerGridView.addPhotos(data.getStringArrayListExtra("select_result"));
                    break;
            }
        }
    }

    private void applyCounselor() {
        // Checks run in a fixed order: name, phone, identity, the three image slots, then the
        // grid. The first missing item shows its prompt and stops.
        if (AtyUtils.isTextEmpty(et_user_name)) {
            AtyUtils.showShort(mActivity, "请输入昵称", false);
        } else if (AtyUtils.isTextEmpty(et_user_phone)) {
            AtyUtils.showShort(mActivity, "请输入电话", false);
        } else if (TextUtils.isEmpty(type_id)) {
            AtyUtils.showShort(mActivity, "请选择身份", false);
        } else if (TextUtils.isEmpty(imagePath1)) {
            AtyUtils.showShort(mActivity, "请上传身份证正面", false);
        } else if (TextUtils.isEmpty(imagePath2)) {
            AtyUtils.showShort(mActivity, "请上传身份证反面", false);
        } else if (TextUtils.isEmpty(imagePath3)) {
            AtyUtils.showShort(mActivity, "请上传退役证", false);
        } else if (mPhotoPickerGridView.getPhotoSize() == 0) {
            AtyUtils.showShort(mActivity, "请上传职业技能证件", false);
        } else {
            // Starts the chain at position 1 with the first slot. Every upload in the chain
            // carries the tag fdyBm.
            mPresenter.uploadImg(1, imagePath1, "fdyBm");
        }
    }

    /**
     * URLs returned by the upload steps, held between callbacks until the final presenter call.
     */
    private String img1, img2, img3, imgs;

    @Override
    public void uploadImgSuccess(int position, List<String> imgUrl) {
        // Each case starts the next upload only after the previous one reports success, so the
        // steps run one at a time in order 1, 2, 3, 4.
        switch (position) {
            case 1:
                // A single-image upload returns one URL, taken at index 0.
                img1 = imgUrl.get(0);
                mPresenter.uploadImg(2, imagePath2, "fdyBm");
                break;
            case 2:
                img2 = imgUrl.get(0);
                mPresenter.uploadImg(3, imagePath3, "fdyBm");
                break;
            case 3:
                img3 = imgUrl.get(0);
                mPresenter.uploadImg(4, mPhotoPickerGridView.getPhotoPaths(), "fdyBm");
                break;
            case 4:
                // Reset before joining so that a repeated submission does not append to old URLs.
                // For example, ["x","y","z"] builds "x|y|z|", and dropping the last character
                // gives "x|y|z".
                imgs = "";
                for (int i = 0; i < imgUrl.size(); i++) {
                    imgs += imgUrl.get(i) + "|";
                }
                imgs = imgs.substring(0, imgs.length() - 1);
                // Name and phone are read again here, so edits made during the uploads are what
                // get sent.
                mPresenter.applyCounselor(AtyUtils.getText(et_user_name), AtyUtils.getText(et_user_phone), type_id, img1, img2, img3, imgs);
                break;
        }
    }

    @Override
    public void applyCounselorSuccess() {
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
