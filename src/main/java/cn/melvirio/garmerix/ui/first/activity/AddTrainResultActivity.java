/*
 * Collects a text description and a set of photos as a training result for the item whose id comes
 * in the intent, with the photo count shown out of 9. Photos come from PhotoPickerGridView, whose
 * picks return through onActivityResult under request code 11. The counter is refreshed on both
 * add and delete. Submission runs in two presenter steps: addTrainResult checks the input and
 * uploads every photo path, then uploadImgSuccess joins the returned URLs and sends them with the
 * text. Success returns RESULT_OK to the caller and closes the screen.
 */
package cn.melvirio.garmerix.ui.first.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.app.MyApplication;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.presenter.AddTrainResultPresenter;
import cn.melvirio.garmerix.view.AddTrainResultView;
import cn.melvirio.wximageselector.view.PhotoPickerGridView;

import java.util.ArrayList;
import java.util.List;

public class AddTrainResultActivity extends BaseActivity<AddTrainResultPresenter> implements AddTrainResultView {

    private EditText et_content;
    private PhotoPickerGridView mPhotoPickerGridView;
    private TextView tv_count;
    private TextView tv_add_train_result;

    private String id;

    @Override
    public void initIntent(Intent intent) {
        id = intent.getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            finish();
        }
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("训练成果").setLineHeight(0).setBackImage(R.drawable.back_white).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_add_train_result);
    }

    @Override
    public void initView() {
        super.initView();
        et_content = (EditText) findViewById(R.id.et_content);
        mPhotoPickerGridView = (PhotoPickerGridView) findViewById(R.id.mPhotoPickerGridView);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_add_train_result = (TextView) findViewById(R.id.tv_add_train_result);
        tv_add_train_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTrainResult();
            }
        });
    }

    @Override
    public void initData() {
        mPhotoPickerGridView.setImageLoader(new PhotoPickerGridView.DefaultPhotoPickerImageLoader() {
            @Override
            public void loadImage(String path, ImageView iv) {
                // Images in the grid are drawn through the application-wide image loader.
                MyApplication.imageLoader.loadImage(path, iv);
            }

            @Override
            public int getRequestCode() {
                // The grid is given 11 as its request code, and onActivityResult accepts picker
                // results only under the same 11, so the two values must stay equal.
                return 11;
            }

            @Override
            public void deletePic() {
                // Runs after a photo is removed, so the counter, for example 3/9, follows the
                // grid.
                tv_count.setText(mPhotoPickerGridView.getPhotoSize() + "/9");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the grid and counter unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 11:
                    // Selected paths arrive under the extra key select_result and are appended to
                    // the grid.
                    mPhotoPickerGridView.addPhotos(data.getStringArrayListExtra("select_result"));
                    tv_count.setText(mPhotoPickerGridView.getPhotoSize() + "/9");
                    break;
            }
        }
    }

    @Override
    public AddTrainResultPresenter initPresenter() {
        return new AddTrainResultPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    private void addTrainResult() {
        // Checks run text first, then photos, and the first failure shows a prompt and stops.
        if (AtyUtils.isTextEmpty(et_content)) {
            AtyUtils.showShort(mActivity, "请输入内容", false);
        } else if (mPhotoPickerGridView.getPhotoSize() == 0) {
            AtyUtils.showShort(mActivity, "请选择图片", false);
        } else {
            ArrayList<String> imagePaths = mPhotoPickerGridView.getPhotoPaths();
            // 0 is the position reported back to uploadImgSuccess. All paths go up in one call,
            // tagged userAchievement.
            mPresenter.uploadImg(0, imagePaths, "userAchievement");
        }
    }

    @Override
    public void uploadImgSuccess(int position, List<String> imgUrl) {
        // URLs are joined with '|' separators: ["a","b"] builds "a|b|", and the substring drops
        // the last character to give "a|b".
        String imgs = "";
        for (int i = 0; i < imgUrl.size(); i++) {
            imgs += imgUrl.get(i) + "|";
        }
        imgs = imgs.substring(0, imgs.length() - 1);
        // The text is read at this point, so what is sent is the field content when the upload
        // finishes.
        mPresenter.addTrainResult(id, AtyUtils.getText(et_content), imgs);
    }

    @Override
    public void addTrainResultSuccess() {
        // An empty Intent with RESULT_OK tells the caller that the result was saved.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
