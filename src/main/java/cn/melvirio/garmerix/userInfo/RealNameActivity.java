/*
 * Lets the user pick and crop photos of the front and back of an identity card, sends each photo
 * to an online template-recognition service, and opens a confirmation screen when both results
 * look usable. Each image view opens a gallery picker, and its request code tells onActivityResult
 * which path field to fill. Submit runs both recognitions one after another on a worker thread.
 * Each result is parsed on the UI thread and stored in the shared DataRealNameInfo holder. The
 * handler for the back result checks key fields of both sides before starting
 * RealNameInfoActivity, which reads that holder.
 */
package cn.melvirio.garmerix.userInfo;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.userInfo.api.AuthService;
import cn.melvirio.garmerix.userInfo.api.Base64Util;
import cn.melvirio.garmerix.userInfo.api.DataRealNameInfo;
import cn.melvirio.garmerix.userInfo.api.FileUtil;
import cn.melvirio.garmerix.userInfo.api.HttpUtil;
import cn.melvirio.garmerix.userInfo.event.CardEvent;
import cn.melvirio.garmerix.userInfo.event.IDCardInfo;
import cn.melvirio.garmerix.userInfo.presenter.RealNamePresenter;
import cn.melvirio.garmerix.userInfo.view.RealNameView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.Utils.Utils;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/card/RealNameActivity")
public class RealNameActivity extends BaseActivity<RealNamePresenter, RealNameView> implements RealNameView, View.OnClickListener {

  /**
   * Set in initView so that RealNameInfoActivity can finish this screen after its own submission
   * succeeds.
   */
  static RealNameActivity realNameActivity;
  private ImageView iv1, iv2;
  private TextView tv_sip;
  private TextView tv_submit;
  /**
   * Starts as two empty strings and is replaced only by onCardEvent with the stored image
   * addresses.
   */
  private String[] imagePaths = {"", ""};
  private List<String> imagePath;
  private CardEvent.DataBean data;
  private boolean isRegister;
  private boolean isUpdate;

  @Override
  protected void initView(FrameLayout view) {
    realNameActivity = this;
    // Comes from the starting intent; when true, the skip button is shown and it simply closes the
    // screen.
    isRegister = getIntent().getBooleanExtra("isRegister", false);
    view.findViewById(R.id.ib_back).setOnClickListener(v -> finish());
    iv1 = (ImageView) view.findViewById(R.id.iv1);
    iv2 = (ImageView) view.findViewById(R.id.iv2);
    tv_sip = (TextView) view.findViewById(R.id.tv_sip);
    tv_submit = (TextView) view.findViewById(R.id.tv_submit);
    // Request code 188 marks the front image; the crop is fixed at 16:11 with a single selection,
    // so the result list holds one entry.
    iv1.setOnClickListener(v -> PictureSelector.create(this)
        .openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
        .enableCrop(true)// 是否裁剪
        .scaleEnabled(true)// 裁剪是否可放大缩小图片
        .rotateEnabled(false)// 裁剪时否可旋转图片
        .withAspectRatio(16, 11)// 裁剪比例
        .freeStyleCropEnabled(false)
        .forResult(188));
    // Same picker settings as the front, but request code 909 routes the result to path2 and iv2.
    iv2.setOnClickListener(v -> PictureSelector.create(this)
        .openGallery(PictureMimeType.ofImage()).maxSelectNum(1)
        .enableCrop(true)// 是否裁剪
        .scaleEnabled(true)// 裁剪是否可放大缩小图片
        .rotateEnabled(false)// 裁剪时否可旋转图片
        .withAspectRatio(16, 11)// 裁剪比例
        .freeStyleCropEnabled(false)
        .forResult(909));
    imagePath = new ArrayList<>();
    tv_submit.setOnClickListener(this);
    if (isRegister) {
      tv_sip.setVisibility(View.VISIBLE);
      tv_sip.setOnClickListener(v -> {
        finish();
      });
    }
  }

  /**
   * Cropped-file paths for the front and back; submit refuses to start until both are non-empty.
   */
  private String path1;
  private String path2;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick leaves the earlier path and preview untouched.
    if (resultCode == RESULT_OK) {
      List<LocalMedia> selectList;
      switch (requestCode) {
        case 188:
          selectList = PictureSelector.obtainMultipleResult(data);
          // The cropped copy is used rather than the original because cropping is enabled on both
          // pickers.
          path1 = selectList.get(0).getCutPath();
          ImageLoader.load(selectList.get(0).getCutPath(), iv1);
          break;
        case 909:
          selectList = PictureSelector.obtainMultipleResult(data);
          path2 = selectList.get(0).getCutPath();
          ImageLoader.load(selectList.get(0).getCutPath(), iv2);
          break;
      }
    }
  }

  @Override
  protected int attachLayoutRes() {
    return R.layout.real_name_activity;
  }

  @Override
  protected void initInjector() {

  }

  @Override
  protected void doDoes() {
    // When the flag is set, the presenter is asked for the saved authentication information so
    // existing card images can be shown.
    isUpdate = getIntent().getBooleanExtra("isUpdate", false);
    if (isUpdate) {
      mPresenter.getAuthenticationInformation();
    }
  }

  @Override
  protected RealNamePresenter createPresenter() {
    return new RealNamePresenter();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_submit:
        if (TextUtils.isEmpty(path1)) {
          toast("请选择身份证正面");
          return;
        }
        if (TextUtils.isEmpty(path2)) {
          toast("请选择身份证反面");
          return;
        }
        showLoading("正在识别身份证信息");
        // The network calls run off the main thread. The front is recognised before the back on
        // the same thread, so the front result's UI task is queued first and the back handler can
        // read the stored front data.
        new Thread() {
          @Override
          public void run() {
            // 识别正面
            ImageForIOCR(path1, true);
            // 识别反面
            ImageForIOCR(path2, false);
          }
        }.start();
        break;
    }
  }

  /**
   * Endpoint of the recognition service; the access token is sent along with the form parameters.
   */
  String recogniseUrl = "https://aip.baidubce.com/rest/2.0/solution/v1/iocr/recognise";

  /**
   * Reads the image file, Base64-encodes it and then URL-encodes that text, because the Base64
   * characters '+', '/' and '=' would otherwise break the form body. The templateSign value
   * selects the front or back template. Any failure before the response arrives shows a failure
   * toast and dismisses the loading dialog.
   */
  private void ImageForIOCR(String path, boolean isFront) {
    try {
      byte[] imgData = FileUtil.readFileByBytes(path);
      String imgStr = Base64Util.encode(imgData);
      String recogniseParams;
      if (isFront) {
        recogniseParams = "templateSign=id_card_front&image=" + URLEncoder.encode(imgStr, "UTF-8");
      } else {
        recogniseParams = "templateSign=id_card_back&image=" + URLEncoder.encode(imgStr, "UTF-8");
      }
      String accessToken = AuthService.getAuth();
      String result = HttpUtil.post(recogniseUrl, accessToken, recogniseParams);
      Log.i("result", "ImageForIOCR:recogniseUrl " + result);
      // Parsing and UI work are posted back to the main thread; a parse error anywhere in this
      // block only shows a failure toast.
      Utils.runOnUiThread(() -> {
        try {
          // The back result is handled last, so this branch dismisses the loading dialog and
          // decides whether to move on.
          if (!isFront) {
            Gson gson = new Gson();
            Type listType = new TypeToken<IDCardInfo>() {
            }.getType();
            IDCardInfo back_datas = gson.fromJson(result, listType);
            // path2 is the back image path, kept with the parsed data so the next screen can
            // upload it.
            back_datas.setPath(path2);
            DataRealNameInfo.getInstance().setInfo_back(back_datas);
            dismissLoading();
            Log.i("IDCardInfo", "ImageForIOCR: " + back_datas);
            // 公民身份号码
            List<IDCardInfo.DataBean.RetBean> ret = DataRealNameInfo.getInstance().getInfo_front().getData().getRet();
            for (IDCardInfo.DataBean.RetBean bean : ret) {
              if ("公民身份号码".equals(bean.getWord_name())) {
                String word_name = bean.getWord();
                Log.i("IDCardInfo", "ImageForIOCR: " + word_name);
                if (TextUtils.isEmpty(word_name)) {
                  Toast.makeText(realNameActivity, "身份证识别失败", Toast.LENGTH_SHORT).show();
                  return;
                }
              }
            }

            // The same rule applies to the issuing authority on the back: an empty word shows a
            // failure toast and keeps the user here.
            List<IDCardInfo.DataBean.RetBean> backRet = DataRealNameInfo.getInstance().getInfo_back().getData().getRet();
            for (IDCardInfo.DataBean.RetBean bean : backRet) {
              if ("签发机关".equals(bean.getWord_name())) {
                String word_name = bean.getWord();
                Log.i("IDCardInfo", "ImageForIOCR:11 " + word_name);
                if (TextUtils.isEmpty(word_name)) {
                  Toast.makeText(realNameActivity, "身份证识别失败", Toast.LENGTH_SHORT).show();
                  return;
                }
              }
            }
            // Both checks passed, so the confirmation screen opens; it reads the front and back
            // data from the shared holder.
            startActivity(new Intent(this, RealNameInfoActivity.class));
            return;
          }
          // Front branch: the result is only parsed and stored, and the loading dialog stays up
          // until the back result arrives.
          Gson gson = new Gson();
          Type listType = new TypeToken<IDCardInfo>() {
          }.getType();
          IDCardInfo front_datas = gson.fromJson(result, listType);
          front_datas.setPath(path1);
          Log.i("IDCardInfo", "ImageForIOCR: " + front_datas);
          DataRealNameInfo.getInstance().setInfo_front(front_datas);
        } catch (Exception ex) {
          ToastUtils.showToast("身份证识别失败");
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      Utils.runOnUiThread(() -> {
        Toast.makeText(realNameActivity, "身份证识别失败", Toast.LENGTH_SHORT).show();
        dismissLoading();
      });
    }
  }

  @Override
  public void onImagePath(String imageList, String index) {

  }

  @Override
  public void onError() {
    // Presenter failure callback: hides the dialog and reports that submission failed.
    dismissLoading();
    toast("提交失败");
  }

  @Override
  public void realNameSuc() {
    dismissLoading();
    toast("提交成功");
    finish();
  }

  @Override
  public void onCardEvent(CardEvent.DataBean data) {
    this.data = data;
    // The stored value is expected as two image addresses joined by '|', the same form
    // RealNameInfoActivity submits; any split other than exactly two parts leaves the image views
    // unchanged.
    imagePaths = data.getIdentificationCard().split("\\|");
    if (imagePaths.length == 2) {
      ImageLoader.load(imagePaths[0], iv1);
      ImageLoader.load(imagePaths[1], iv2);
    }
  }
}
