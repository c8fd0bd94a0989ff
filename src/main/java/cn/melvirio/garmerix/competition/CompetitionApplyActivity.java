/*
 * Runs the form for entering a new competition application or editing an existing one. The Intent
 * extra "ApplyDetails" chooses the mode: when it is absent the form is empty and the competition
 * id comes from "id", and when it is present the form is filled from that record. Pickers for
 * photo, birthday, sex, region and street fill the fields, and in edit mode they also write back
 * into dataBean. Submitting either sends the chosen photo to mPresenter.updateImage, with
 * onImagePath then building the request, or in edit mode with no new photo sends the request
 * directly. The presenter later calls onStreet, onSuccess or onError.
 */
package cn.melvirio.garmerix.competition;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.competition.event.ApplyDetails;
import cn.melvirio.garmerix.competition.event.StreetEvent;
import cn.melvirio.garmerix.competition.presenter.CompetitionApplyPresenter;
import cn.melvirio.garmerix.competition.view.CompetitionApplyView;
import cn.melvirio.garmerix.widget.CityChoosePupWindow;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报名
 */
public class CompetitionApplyActivity extends BaseActivity<CompetitionApplyPresenter, CompetitionApplyView> implements CompetitionApplyView, CityChoosePupWindow.chooseCityItem {
    private RoundedImageView image;


    private EditText tv_real_name;
    private TextView audit_status;
    private TextView tv_audit_cause, tvSubmit;
    private TextView tv_birthday;
    private TextView tv_grade;
    private TextView tv_street;
    private TextView tv_phone;
    private LinearLayout line_audit;//审核信息
    /**
     * Local path of a photo picked in this session; when it is non-empty, submitting goes through
     * updateImage instead of reusing the stored photo URL.
     */
    private String path;
    private String id;
    /**
     * Region codes for province, city and area from onCityItem, plus the street id. code3 is null
     * until a street is chosen, and onStreet sets it to "" when an area has no streets, which
     * turns off the street check on submit.
     */
    private String code0, code1, code2, code3;
    /**
     * Non-null only in edit mode; the picker callbacks update it so that the edit-mode request
     * carries the new codes.
     */
    private ApplyDetails.DataBean dataBean;
    private TextView tv_location;
    /**
     * Street names shown in the picker, in the same order as streetBean so that a picked position
     * indexes both lists.
     */
    private List<String> streets;
    private List<StreetEvent.DataBean> streetBean;
    private EditText ed_unit;

    @Override
    protected void initView(FrameLayout viewContent) {
        image = viewContent.findViewById(R.id.iv_photo);
        line_audit = viewContent.findViewById(R.id.line_audit);
        tv_audit_cause = viewContent.findViewById(R.id.tv_audit_cause);
        tvSubmit = viewContent.findViewById(R.id.tv_submit);
        tv_birthday = viewContent.findViewById(R.id.tv_birthday);
        tv_grade = viewContent.findViewById(R.id.tv_grade);
        tv_street = viewContent.findViewById(R.id.tv_street);//街道
        tv_real_name = viewContent.findViewById(R.id.tv_real_name);//姓名
        tv_phone = viewContent.findViewById(R.id.tv_phone);//电话
        ed_unit = viewContent.findViewById(R.id.ed_unit);//单位
        audit_status = viewContent.findViewById(R.id.audit_status);//审核状态
        tv_location = viewContent.findViewById(R.id.tv_location);//所在地区
        viewContent.findViewById(R.id.ib_back).setOnClickListener(v -> finish());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.competition_apply_activity;
    }

    @Override
    protected void initInjector() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //头像
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the old path and the preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The gallery is opened with maxSelectNum(1), so only the first entry is read.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Log.i("RESULT_OK", "onActivityResult: " + selectList.get(0).getPath());
                    path = selectList.get(0).getPath();
                    ImageLoader.load(selectList.get(0).getPath(), image);
                    break;
            }
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void doDoes() {
        // Any non-null value here switches the whole screen into edit mode.
        dataBean = getIntent().getParcelableExtra("ApplyDetails");
        //头像
        image.setOnClickListener(v -> PictureSelector.create(CompetitionApplyActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(PictureConfig.CHOOSE_REQUEST));
        //提交
        tvSubmit.setOnClickListener(v -> {
            //验证信息
            if (dataBean == null && TextUtils.isEmpty(path)) {
                // The photo is required only for a new application, because an edit can reuse
                // dataBean's photo.
                toast("请上传照片");
            } else if (TextUtils.isEmpty(tv_phone.getText().toString())) {
                toast("请填写联系方式");
            } else if (TextUtils.isEmpty(tv_grade.getText().toString())) {
                toast("请选择性别");
            } else if (TextUtils.isEmpty(tv_real_name.getText().toString())) {
                toast("请输入真实姓名");
            } else if (TextUtils.isEmpty(ed_unit.getText().toString())) {
                toast("请输入所在单位");
            } else if (TextUtils.isEmpty(tv_street.getText().toString()) && !"".equals(code3)) {
                toast("请选择所在街道");
            } else if (TextUtils.isEmpty(tv_location.getText().toString())) {
                toast("请选择所在地区");
            } else {
                showLoading();
                if (!TextUtils.isEmpty(path)) {
                    // The request map is built later in onImagePath, so the text fields are read
                    // at that point and not here.
                    mPresenter.updateImage(path);
                } else {
                    // Edit mode with no new photo. This resends the stored photo URL. Region,
                    // street and sex come from dataBean, which the picker callbacks keep up to
                    // date, while the name, unit, phone and birthday come from the text fields.
                    if (dataBean != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("id", dataBean.getId());
                        map.put("matchId", dataBean.getMatchId());
                        map.put("province", dataBean.getProvince());
                        map.put("city", dataBean.getCity());
                        map.put("area", dataBean.getArea());
                        map.put("street", dataBean.getStreet());
                        map.put("company", ed_unit.getText().toString());//"company":"单位",
                        map.put("name", tv_real_name.getText().toString());
                        map.put("sex", "" + dataBean.getSex());
                        map.put("birthday", tv_birthday.getText().toString());
                        map.put("mobile", tv_phone.getText().toString());
                        map.put("photo", dataBean.getPhoto());
                        mPresenter.competitionApply(map);
                    }
                }
            }
        });
        //>>时间
        tv_birthday.setOnClickListener(v -> pvTime.show());

        // Only year, month and day columns are enabled, and getTime writes the picked date as
        // yyyy-MM-dd.
        pvTime = new TimePickerBuilder(this, (date, v) -> tv_birthday.setText(getTime(date)))//选中事件回调
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(view -> Log.i("pvTime", "onCancelClickListener"))
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(3.0f)
                .isAlphaGradient(true)
                .build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // Stretches the picker dialog to full width and pins it to the bottom of the screen.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        /*
         * 性别选择
         * */
        tv_grade.setOnClickListener(v -> CityChoosePupWindow.getInstance().showPupViewGra(this, tv_grade, this));
        /**
         * 地区选择
         * */
        tv_location.setOnClickListener(v -> CityChoosePupWindow.getInstance().showPupView(this, tv_location, this));
        if (dataBean != null) {
            tv_location.setText(dataBean.getProvinceName() + dataBean.getCityName() + dataBean.getAreaName());
            tv_street.setText(dataBean.getStreetName());
            tv_birthday.setText(dataBean.getBirthday());
            tv_phone.setText(dataBean.getMobile());
            tv_real_name.setText(dataBean.getName());
            ed_unit.setText(dataBean.getCompany());

            ImageLoader.load(dataBean.getPhoto(), image);

            // Sex codes 1 and 2 map to 男 and 女. Any other code leaves the field empty, and the
            // submit check will then ask for it.
            if (1 == dataBean.getSex()) {
                tv_grade.setText("男");
            }
            if (2 == dataBean.getSex()) {
                tv_grade.setText("女");
            }
            String reviewStatus = dataBean.getReviewStatus();
            // Status "0" (pending) and "1" (approved) hide submit and lock the form. "2"
            // (rejected) shows the reason and allows resubmission. Any other non-empty value only
            // shows the audit block.
            if (!TextUtils.isEmpty(reviewStatus)) {
                line_audit.setVisibility(View.VISIBLE);
                switch (reviewStatus) {
                    case "0"://审核中
                        audit_status.setText("审核中");
                        tvSubmit.setVisibility(View.GONE);
                        setEnabled();
                        break;
                    case "1":
                        audit_status.setText("审核成功");
                        tvSubmit.setVisibility(View.GONE);
                        setEnabled();
                        break;
                    case "2":
                        audit_status.setText("审核失败");
                        tvSubmit.setVisibility(View.VISIBLE);
                        tv_audit_cause.setVisibility(View.VISIBLE);
                        tv_audit_cause.setText(dataBean.getReviewFailCause());
                        break;
                }
            }
            // Loads the street list for the stored area so the street picker works without
            // choosing the region again.
            mPresenter.requestStreet(dataBean.getArea());
        } else {
            //报名
            id = getIntent().getStringExtra("id");
        }
        //街道
        tv_street.setOnClickListener(v -> {
            // Does nothing until onStreet has delivered a non-empty list, or after a region change
            // has cleared it.
            if (streets != null) {
                CityChoosePupWindow instance = CityChoosePupWindow.getInstance();
                instance.showPupViewType(this, tvSubmit, streets, position -> {
                    code3 = streetBean.get(position).getId();
                    tv_street.setText(streetBean.get(position).getName());
                    if (dataBean != null) {
                        dataBean.setStreet(code3);
                    }
                });
            }
        });
    }

    /**
     * Locks every input, including the photo, for records that are pending or approved.
     */
    private void setEnabled() {
        tv_location.setEnabled(false);
        tv_street.setEnabled(false);
        tv_real_name.setEnabled(false);
        tv_grade.setEnabled(false);
        tv_birthday.setEnabled(false);
        tv_phone.setEnabled(false);
        image.setEnabled(false);
        ed_unit.setEnabled(false);
    }


    private TimePickerView pvTime;

    /**
     * A new formatter is made on each call. For example, a picked date of 5 March 2001 becomes
     * "2001-03-05".
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected CompetitionApplyPresenter createPresenter() {
        return new CompetitionApplyPresenter();
    }

    @Override
    public void onImagePath(String imageUrl) {
        Map<String, String> map = new HashMap<>();
        if (dataBean == null) {
            map.put("matchId", id);
            map.put("province", code0);
            map.put("city", code1);
            map.put("area", code2);
            if (!TextUtils.isEmpty(code3)) {
                map.put("street", code3);
            }
            map.put("company", ed_unit.getText().toString());//"company":"单位",
            map.put("name", tv_real_name.getText().toString());
            // Any label other than 男 is sent as "2", matching the mapping in onGraItem.
            if ("男".equals(tv_grade.getText().toString())) {
                map.put("sex", "1");
            } else {
                map.put("sex", "2");
            }
            map.put("birthday", tv_birthday.getText().toString());
            map.put("mobile", tv_phone.getText().toString());
            map.put("photo", imageUrl);
            mPresenter.competitionApply(map);
        } else {
            //json参数
            map.put("id", dataBean.getId());
            map.put("matchId", dataBean.getMatchId());
            map.put("province", dataBean.getProvince());
            map.put("city", dataBean.getCity());
            map.put("area", dataBean.getArea());
            map.put("street", dataBean.getStreet());
            map.put("company", ed_unit.getText().toString());
            map.put("name", tv_real_name.getText().toString());
            map.put("sex", dataBean.getSex() + "");
            map.put("birthday", tv_birthday.getText().toString());
            map.put("mobile", tv_phone.getText().toString());
            map.put("photo", imageUrl);
            mPresenter.competitionApply(map);
        }

    }

    @Override
    public void onError() {
        // Only hides the spinner, so the form stays filled and can be submitted again.
        dismissLoading();
    }

    @Override
    public void onSuccess() {
        dismissLoading();
        finish();
    }

    @Override
    public void onStreet(List<StreetEvent.DataBean> data) {
        // An empty list marks the area as having no streets: code3 becomes "" and the street check
        // is skipped.
        if (data == null || data.size() == 0) {
            code3 = "";
            return;
        }
        streetBean = data;
        streets = new ArrayList<>();
        for (StreetEvent.DataBean dataBean : data) {
            streets.add(dataBean.getName());
        }
    }

    @Override
    public void onCityItem(String code0, String code1, String code2, String area) {
        tv_location.setText(area);
        this.code0 = code0;
        this.code1 = code1;
        this.code2 = code2;
        code3 = null;
        streets = null;
        tv_street.setText("");
        if (dataBean != null) {
            dataBean.setStreet(null);
            dataBean.setProvince(code0);
            dataBean.setCity(code1);
            dataBean.setArea(code2);
        }
        if (!TextUtils.isEmpty(code2)) {
            mPresenter.requestStreet(code2);
        }
    }

    @Override
    public void onGraItem(int index) {
        // Index 0 is 男 (code 1) and every other index is 女 (code 2).
        if (index == 0) {
            tv_grade.setText("男");
            if (dataBean != null) {
                dataBean.setSex(1);
            }

        } else {
            tv_grade.setText("女");
            if (dataBean != null) {
                dataBean.setSex(2);
            }
        }
    }

}
