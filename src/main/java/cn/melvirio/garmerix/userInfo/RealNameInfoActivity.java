/*
 * Shows the identity-card fields recognised on the previous screen, read from the shared
 * DataRealNameInfo holder, and submits them together with both card images. Confirming uploads the
 * front image and, half a second later, the back image through the presenter; each upload reports
 * back through onImagePath with its index. After two reports, the text fields and the two uploaded
 * addresses are sent as one map. The holder is cleared when this screen is destroyed, and a
 * successful submit also finishes RealNameActivity.
 */
package cn.melvirio.garmerix.userInfo;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.userInfo.api.DataRealNameInfo;
import cn.melvirio.garmerix.userInfo.event.IDCardInfo;
import cn.melvirio.garmerix.userInfo.presenter.RealNameInfoPresenter;
import cn.melvirio.garmerix.userInfo.view.RealNameInfoView;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealNameInfoActivity extends BaseActivity<RealNameInfoPresenter, RealNameInfoView> implements RealNameInfoView {

  private TextView tv_name;
  private TextView tv_grade;
  private TextView tv_nation;
  private TextView tv_birth;
  private TextView tv_address;
  private TextView tv_id_card;
  private TextView tv_unit;
  private TextView tv_validity;
  private TextView tv_reUpdate;
  private TextView tv_update;
  // 出生日期
  private String brth_day;
  List<String> imagePath = new ArrayList<>();
  private String path1;
  private String path2;
  /**
   * Counts upload callbacks since the last confirm tap; submission happens when the count reaches
   * 2.
   */
  private int image_index = 0;

  @Override
  protected int attachLayoutRes() {
    return R.layout.real_name_info_activity;
  }

  @Override
  protected void initView(FrameLayout viewContent) {
    tv_name = (TextView) viewContent.findViewById(R.id.tv_name);
    tv_grade = (TextView) viewContent.findViewById(R.id.tv_grade);
    tv_nation = (TextView) viewContent.findViewById(R.id.tv_nation);
    tv_birth = (TextView) viewContent.findViewById(R.id.tv_birth);
    tv_address = (TextView) viewContent.findViewById(R.id.tv_address);
    tv_id_card = (TextView) viewContent.findViewById(R.id.tv_id_card);
    tv_unit = (TextView) viewContent.findViewById(R.id.tv_unit);
    tv_validity = (TextView) viewContent.findViewById(R.id.tv_validity);
    tv_reUpdate = (TextView) viewContent.findViewById(R.id.tv_reUpdate);
    tv_update = (TextView) viewContent.findViewById(R.id.tv_update);
    findViewById(R.id.ib_back).setOnClickListener(v -> finish());
    // Re-upload just closes this screen, going back to the photo screen.
    tv_reUpdate.setOnClickListener(v -> finish());
    tv_update.setOnClickListener(v -> {
      showLoading("正在提交信息");
      // The counter and list are reset so that a second tap starts a fresh pair of uploads.
      image_index = 0;
      imagePath = new ArrayList<>();
      mPresenter.updateImage(path1, 1);
      // The back upload is delayed 500 ms, but onImagePath places each address by its index
      // whichever arrives first.
      new Handler().postDelayed(() -> {
        mPresenter.updateImage(path2, 2);
      }, 500);
    });
  }

  @Override
  protected void initInjector() {

  }

  @Override
  @SuppressLint("SetTextI18n")
  protected void doDoes() {
    IDCardInfo info_front = DataRealNameInfo.getInstance().getInfo_front();
    if (info_front != null) {
      path1 = info_front.getPath();
      // 姓名 民族  出生年月   性别  身份证号
      List<IDCardInfo.DataBean.RetBean> ret = info_front.getData().getRet();
      for (IDCardInfo.DataBean.RetBean retBean : ret) {
        // Labels are matched with contains, so a label such as 公民身份号码 also matches 身份号码.
        if (retBean.getWord_name().contains("姓名")) {
          tv_name.setText(retBean.getWord());
        }
        if (retBean.getWord_name().contains("民族")) {
          tv_nation.setText(retBean.getWord());
        }
        if (retBean.getWord_name().contains("住址")) {
          tv_address.setText(retBean.getWord());
        }
        if (retBean.getWord_name().contains("身份号码")) {
          tv_id_card.setText(retBean.getWord());
        }
        // The birth date must be exactly eight characters: for example, 19900102 becomes
        // 1990年01月02日. Any other value leaves both the field and brth_day unset.
        if (retBean.getWord_name().contains("出生") && !TextUtils.isEmpty(retBean.getWord()) && retBean.getWord().length() == 8) {
          brth_day = retBean.getWord();
          tv_birth.setText(retBean.getWord().substring(0, 4) + "年" + retBean.getWord().substring(4, 6) + "月" + retBean.getWord().substring(6, 8) + "日");
        }
        if (retBean.getWord_name().contains("性别")) {
          tv_grade.setText(retBean.getWord());
        }
      }
    }
    IDCardInfo info_back = DataRealNameInfo.getInstance().getInfo_back();
    if (info_back != null) {
      path2 = info_back.getPath();
      // 签发机关  签发日期  失效时间
      String buffer = "";
      String buffer2 = "";
      List<IDCardInfo.DataBean.RetBean> ret = info_back.getData().getRet();
      for (IDCardInfo.DataBean.RetBean bean : ret) {
        if (bean.getWord_name().contains("签发机关")) {
          tv_unit.setText(bean.getWord());
        }
        if (bean.getWord_name().contains("签发日期")) {
          buffer = bean.getWord();
        }
        if (bean.getWord_name().contains("失效日期")) {
          buffer2 = bean.getWord();
        }
      }
      // 有效期限
      if (!TextUtils.isEmpty(buffer) && !TextUtils.isEmpty(buffer2)) {
        tv_validity.setText(buffer.substring(0, 4) + "."
            + buffer.substring(4, 6) + "." + buffer.substring(6, 8) + "-"
            + (buffer2.length() < 8 ? buffer2 : buffer2.substring(0, 4) + "."
            + buffer2.substring(4, 6) + "." + buffer2.substring(6, 8)));
      }
    }
  }

  @Override
  protected void onDestroy() {
    // Clearing the holder here means the next recognition starts without stale front or back data.
    DataRealNameInfo.getInstance().ClearData();
    super.onDestroy();
  }

  @Override
  protected RealNameInfoPresenter createPresenter() {
    return new RealNameInfoPresenter();
  }

  @Override
  public void onImagePath(String imageUrl, int index) {
    image_index++;
    // Slot 0 holds the front address and slot 1 the back. Front first: [] → [u1] → [u1, u2]. Back
    // first: [] → ["", u2], then the front replaces the placeholder → [u1, u2].
    if (index == 1) {
      if (imagePath.size() == 2) {
        imagePath.set(0, imageUrl);
      } else {
        imagePath.add(imageUrl);
      }
    }
    if (index == 2) {
      if (imagePath.size() == 0) {
        imagePath.add("");
        imagePath.add(imageUrl);
      } else {
        imagePath.add(imageUrl);
      }
    }
    if (image_index == 2) {
      Map<String, String> map = new HashMap<>();
      map.put("cardId", tv_id_card.getText().toString());
      map.put("name", tv_name.getText().toString());
      map.put("address", tv_address.getText().toString());
      map.put("nation", tv_nation.getText().toString());
      if (!TextUtils.isEmpty(brth_day) && brth_day.length() == 8) {
        map.put("birthday", brth_day.substring(0, 4) + "-" + brth_day.substring(4, 6) + "-" + brth_day.substring(6, 8));
      } else {
        map.put("birthday", "");
      }
      map.put("licensingUnit", tv_unit.getText().toString());
      map.put("enableTime", tv_validity.getText().toString());
      // Only the text 男 maps to sex "1"; any other value, including an empty field, maps to "2".
      if ("男".equals(tv_grade.getText().toString())) {
        map.put("sex", "1");
      } else {
        map.put("sex", "2");
      }
      map.put("identificationCard", imagePath.get(0) + "|" + imagePath.get(1));
      // The same address in both slots blocks submission and shows a toast asking for a new
      // upload.
      if (imagePath.get(0).equals(imagePath.get(1))) {
        ToastUtils.showToast("照片提交错误，请重新上传");
      } else {
        mPresenter.updateInfo(map);
      }
    }
  }

  @Override
  public void onError() {
    dismissLoading();
    toast("提交失败");
  }

  @Override
  public void realNameSuc() {
    dismissLoading();
    toast("提交成功");
    finish();
    // Also closes the photo screen through its static reference, so the user returns past both
    // screens.
    RealNameActivity.realNameActivity.finish();
  }
}
