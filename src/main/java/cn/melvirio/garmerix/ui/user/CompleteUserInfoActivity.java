/*
 * Collects three photos (two sides of an ID card and a third document), has the presenter upload
 * them, and sends the resulting URLs with completeUserInfo. The "isRegister" extra picks one of
 * two flows. In registration mode each photo is uploaded as soon as it is picked, and the URLs are
 * resubmitted after every upload. Otherwise the next button checks that all three photos exist,
 * then uploadImgSuccess chains uploads 1 → 2 → 3 and submits once. The shared field type records
 * which slot opened the picker, so getImageBitmap knows where the returned picture belongs.
 */
package cn.melvirio.garmerix.ui.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseImageActivity;
import cn.melvirio.garmerix.bean.UserInfo;
import cn.melvirio.garmerix.presenter.CompleteUserInfoPresenter;
import cn.melvirio.garmerix.view.CompleteUserInfoView;

import java.util.List;

public class CompleteUserInfoActivity extends BaseImageActivity<CompleteUserInfoPresenter> implements CompleteUserInfoView, View.OnClickListener {

    private ImageView iv_idcard1, iv_idcard2, iv_idcard3;
    private TextView tv_next;
    private String imagePath1, imagePath2, imagePath3;
    private int type;
    private boolean isRegister;
    /**
     * The URLs start as empty strings, not null. A submission can then carry the slots not yet
     * uploaded, and completeUserInfoSuccess treats an empty string as not uploaded.
     */
    private String idCodeQUrl = "", idCodeHUrl = "", retireProveUrl = "";

    @Override
    public void initIntent(Intent intent) {
        // Defaults to false, so without the extra the screen runs in verification mode. The flag
        // decides the title, the skip menu, whether the next button shows, and the upload flow.
        isRegister = intent.getBooleanExtra("isRegister", false);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        DefaultTitlebar.Builder builder = new DefaultTitlebar.Builder(this).setBackImage(R.drawable.back_white)
                .setTitle(isRegister ? "完善资料" : "身份认证").setLineHeight(0);
        if (isRegister) {
            // Skipping finishes without calling setResult, so the caller receives RESULT_CANCELED.
            builder.setMenuText("跳过").setMenuListener(new BaseTitlebar.OnClickMenuListener() {

                @Override
                public void onClickMenu(View view) {
                    finish();
                }
            });
        }
        return builder.create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_complete_user_info);
    }

    @Override
    public void initView() {
        super.initView();
        // Each slot is an included layout that reuses the inner id iv_picker_add, so the outer id
        // is looked up first to reach the right ImageView.
        iv_idcard1 = (ImageView) findViewById(R.id.img1).findViewById(R.id.iv_picker_add);
        iv_idcard2 = (ImageView) findViewById(R.id.img2).findViewById(R.id.iv_picker_add);
        iv_idcard3 = (ImageView) findViewById(R.id.img3).findViewById(R.id.iv_picker_add);
        tv_next = (TextView) findViewById(R.id.tv_next);
        // In registration mode there is no next button, because each photo is uploaded when it is
        // picked.
        tv_next.setVisibility(isRegister ? View.GONE : View.VISIBLE);

        iv_idcard1.setOnClickListener(this);
        iv_idcard2.setOnClickListener(this);
        iv_idcard3.setOnClickListener(this);
        tv_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                completeUserInfo();
            }
        });
    }

    @Override
    public CompleteUserInfoPresenter initPresenter() {
        return new CompleteUserInfoPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        mPresenter.getUserInfo(mActivity);
    }

    @Override
    public void setUserInfo(UserInfo user) {

    }

    @Override
    public void onClick(View v) {
        // type is read later by getImageBitmap, after the upload dialog returns a picture. A click
        // on any other view leaves the previous value in place.
        if (v == iv_idcard1) {
//            启动获取正面照
            type = 1;
        } else if (v == iv_idcard2) {
//            启动获取反面照
            type = 2;
        } else if (v == iv_idcard3) {
            type = 3;
        }
        dialogUpload.showDialog();
    }

    @Override
    public void getImageBitmap(final Uri imageUri, String imagePath, Bitmap imageBitmap) {
//        获取图片
        switch (type) {
            case 1:
                imagePath1 = imagePath;
                iv_idcard1.setImageBitmap(imageBitmap);
                if (isRegister) {
                    // The position passed here comes back in uploadImgSuccess and selects which
                    // URL field is filled: 1 front, 2 back, 3 third document.
                    mPresenter.uploadImg(1, imagePath1, "user");
                }
                break;
            case 2:
                imagePath2 = imagePath;
                iv_idcard2.setImageBitmap(imageBitmap);
                if (isRegister) {
                    mPresenter.uploadImg(2, imagePath2, "user");
                }
                break;
            case 3:
                imagePath3 = imagePath;
                iv_idcard3.setImageBitmap(imageBitmap);
                if (isRegister) {
                    mPresenter.uploadImg(3, imagePath3, "user");
                }
                break;
        }
    }

    @Override
    public void getImageBitmap(Bitmap imageBitmap) {

    }

    private void completeUserInfo() {
        // The photos are checked in order front, back, third, and the first one missing shows its
        // message and stops. Only upload 1 starts here; uploadImgSuccess starts the rest.
        if (TextUtils.isEmpty(imagePath1)) {
            AtyUtils.showShort(mActivity, "请上传身份证正面", false);
        } else if (TextUtils.isEmpty(imagePath2)) {
            AtyUtils.showShort(mActivity, "请上传身份证反面", false);
        } else if (TextUtils.isEmpty(imagePath3)) {
            AtyUtils.showShort(mActivity, "请上传退役证", false);
        } else {
            mPresenter.uploadImg(1, imagePath1, "user");
        }
    }

    @Override
    public void uploadImgSuccess(int position, List<String> imgUrl) {
        // In registration mode every successful upload resubmits all three fields. For example,
        // after only the front has uploaded, the call carries (frontUrl, "", "").
        if (isRegister) {
            switch (position) {
                case 1:
                    // Only the first entry of imgUrl is kept, so the list must hold at least one
                    // URL.
                    idCodeQUrl = imgUrl.get(0);
                    mPresenter.completeUserInfo(idCodeQUrl, idCodeHUrl, retireProveUrl);
                    break;
                case 2:
                    idCodeHUrl = imgUrl.get(0);
                    mPresenter.completeUserInfo(idCodeQUrl, idCodeHUrl, retireProveUrl);
                    break;
                case 3:
                    retireProveUrl = imgUrl.get(0);
                    mPresenter.completeUserInfo(idCodeQUrl, idCodeHUrl, retireProveUrl);
                    break;
            }
        } else {
            // Each success starts the next upload, 1 → 2 → 3, using paths already checked in
            // completeUserInfo. Only the third success submits, so a single completeUserInfo call
            // carries all three URLs.
            switch (position) {
                case 1:
                    idCodeQUrl = imgUrl.get(0);
                    mPresenter.uploadImg(2, imagePath2, "user");
                    break;
                case 2:
                    idCodeHUrl = imgUrl.get(0);
                    mPresenter.uploadImg(3, imagePath3, "user");
                    break;
                case 3:
                    retireProveUrl = imgUrl.get(0);
                    mPresenter.completeUserInfo(idCodeQUrl, idCodeHUrl, retireProveUrl);
                    break;
            }
        }
    }

    @Override
    public void completeUserInfoSuccess() {
        if (isRegister) {
            // In registration mode, success closes the screen only once all three URLs are set.
            // The partial submissions made after the earlier uploads keep it open.
            if (!TextUtils.isEmpty(idCodeQUrl) && !TextUtils.isEmpty(idCodeHUrl) && !TextUtils.isEmpty(retireProveUrl)) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        } else {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
