/*
 * Collects a militia card form and submits it through MilitiaInfoPresenter. The form starts blank,
 * or is prefilled by OnCardSuc when the starting intent carries isUpdate. Name, ID number, unit
 * and duty are typed in UserEdActivity, and their values come back as MessageEvnt events tagged
 * user_mili whose index picks the field. Date, gender, location and the two option lists are
 * chosen in pickers that set the view texts directly. Once a card has been loaded into bean, each
 * field edit is also written into bean, because an update sends bean while a new card sends a map
 * built from the view texts at submit time.
 */
package cn.melvirio.garmerix.userInfo;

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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.activity.UserEdActivity;
import cn.melvirio.garmerix.userInfo.event.CardEvent;
import cn.melvirio.garmerix.userInfo.presenter.MilitiaInfoPresenter;
import cn.melvirio.garmerix.userInfo.view.MilitiaInfoView;
import cn.melvirio.garmerix.widget.CityChoosePupWindow;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.entity.MessageEvnt;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own MVP view, click listener and location/gender picker callback, so
 * CityChoosePupWindow reports back through onCityItem and onGraItem on this instance.
 */
public class MilitiaInfoActivity extends BaseActivity<MilitiaInfoPresenter, MilitiaInfoView> implements MilitiaInfoView, View.OnClickListener, CityChoosePupWindow.chooseCityItem {
    private TextView tv_grade;
    private TextView tv_location;
    private TextView tv_submit;
    private RoundedImageView iv_photo;
    private TimePickerView pvTime;
    private TextView tv_birthday;
    private TextView tv_real_name;
    private TextView tv_rank;
    private TextView tv_job;
    private TextView tv_id_card;
    private TextView tv_politics_status;
    private TextView tv_cause;
    private TextView tv_is_soldier;
    private LinearLayout line_re;
    private TextView ib_back;
    /**
     * Filled in initView; the picker reports a position, which indexes this list, so the order of
     * entries is what gets shown and stored.
     */
    private List<String> politice = new ArrayList<>();
    private List<String> isSoldier = new ArrayList<>();
    /**
     * Province, city and area ids, set only by onCityItem and copied into the submit map; they
     * stay null until a location is picked.
     */
    private String code0, code1, code2;
    /**
     * Local path of the photo picked in the gallery, null until one is chosen; whether it is empty
     * decides if submit uploads an image first.
     */
    private String imagePath;
    /**
     * Rebuilt on each submit and read again in OnImagePath when the upload returns, so it holds
     * the values from the most recent submit.
     */
    private HashMap<String, String> map;
    /**
     * Set only by OnCardSuc, so it stays null for a new card and for an update whose load has not
     * returned yet.
     */
    private CardEvent.DataBean bean;//点击提交是否为修改
    /**
     * Copied from the intent in doDoes; when true, submit no longer requires a newly picked photo.
     */
    private boolean isUpdate;


    @Override
    protected void initView(FrameLayout viewContent) {
        tv_grade = viewContent.findViewById(R.id.tv_grade);
        tv_location = viewContent.findViewById(R.id.tv_location);
        tv_submit = viewContent.findViewById(R.id.tv_submit);
        iv_photo = viewContent.findViewById(R.id.iv_photo);
        line_re = viewContent.findViewById(R.id.line_re);
        tv_birthday = viewContent.findViewById(R.id.tv_birthday);
        tv_rank = viewContent.findViewById(R.id.tv_rank);
        tv_job = viewContent.findViewById(R.id.tv_job);
        tv_id_card = viewContent.findViewById(R.id.tv_id_card);
        tv_real_name = viewContent.findViewById(R.id.tv_real_name);
        tv_cause = viewContent.findViewById(R.id.tv_cause);
        tv_is_soldier = viewContent.findViewById(R.id.tv_is_soldier);
        tv_politics_status = viewContent.findViewById(R.id.tv_politics_status);
        viewContent.findViewById(R.id.ib_back).setOnClickListener((v) -> {
            finish();
        });
        tv_grade.setOnClickListener(this);
        tv_birthday.setOnClickListener(this);
        tv_id_card.setOnClickListener(this);
        tv_real_name.setOnClickListener(this);
        tv_politics_status.setOnClickListener(this);
        tv_is_soldier.setOnClickListener(this);
        tv_rank.setOnClickListener(this);
        tv_job.setOnClickListener(this);
        iv_photo.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // Order matters: the pickers return positions into these lists.
        politice.add("群众");
        politice.add("团员");
        politice.add("党员");
        isSoldier.add("是");
        isSoldier.add("否");
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.militia_info_activity;
    }

    @Override
    protected void initInjector() {
    }

    /**
     * Builds the birthday picker before anything can open it, then starts loading an existing card
     * if asked, and wires the location picker.
     */
    @Override
    protected void doDoes() {
        //时间选择器
        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // The chosen date is shown in getTime's format and, for a loaded card, also stored in
            // bean so an update carries it.
            tv_birthday.setText(getTime(date));
            if (bean != null) {
                bean.setBirthday(getTime(date));
            }

        }).setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(view -> {
                    Log.i("pvTime", "onCancelClickListener");
                }).setItemVisibleCount(6)
                .setLineSpacingMultiplier(3.0f)
                .isAlphaGradient(true)
                .build();

        // Restyles the dialog so its content spans the full width and slides up from the bottom
        // over a light dim; each step is skipped if the dialog or window is absent.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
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
        // Loading is asynchronous; the result arrives later in OnCardSuc, which fills the views
        // and sets bean.
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        if (isUpdate) {
            mPresenter.getMilitiaCardInformation();
        }
        tv_location.setOnClickListener(v -> {
            // The chosen location comes back through onCityItem, because this activity is passed
            // as the callback.
            CityChoosePupWindow.getInstance().showPupView(this, tv_location, this);

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery result is handled; the first selected item is used, which
        // matches the single-image limit set in onClick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Log.i("RESULT_OK", "onActivityResult: " + selectList.get(0).getPath());
                    // Stored for submit, which uploads it; the preview is loaded from the same
                    // local path.
                    imagePath = selectList.get(0).getPath();
                    ImageLoader.load(selectList.get(0).getPath(), iv_photo);
                    break;

            }
        }
    }

    /**
     * Formats as a four-digit year, a two-digit month and a two-digit day, joined by dots. Submit
     * sends this same text as the birthday.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }

    @Override
    protected MilitiaInfoPresenter createPresenter() {
        return new MilitiaInfoPresenter();
    }

    @Override
    public void onClick(View v) {
        // Each click either opens a picker or opens UserEdActivity with a title, the tag user_mili
        // and an index. The index returns in the MessageEvnt and selects the field in userInfo: 1
        // is name, 5 is ID card, 6 is unit and 7 is duty.
        switch (v.getId()) {
            case R.id.iv_photo:
                // Opens the gallery for one image; the result arrives in onActivityResult under
                // CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_birthday:
                pvTime.show();
                break;
            case R.id.tv_grade:
                // The gender picker answers through onGraItem.
                CityChoosePupWindow.getInstance().showPupViewGra(this, tv_grade, this);
                break;
            case R.id.tv_id_card:
                startActivity(new Intent(this, UserEdActivity.class).putExtra("title", "身份证号").putExtra("tag", "user_mili").putExtra("index", 5));
                break;
            case R.id.tv_is_soldier:
                // The position from the picker indexes isSoldier, and the same text is mirrored
                // into bean for updates.
                CityChoosePupWindow.getInstance().showPupViewType(this, tv_is_soldier, isSoldier, position -> {
                    tv_is_soldier.setText(isSoldier.get(position));
                    if (bean != null) {
                        bean.setIsServiceDefence(isSoldier.get(position));
                    }
                });
                break;
            case R.id.tv_job:
                startActivity(new Intent(this, UserEdActivity.class).putExtra("title", "职务").putExtra("tag", "user_mili").putExtra("index", 7));
                break;
            case R.id.tv_politics_status:
                CityChoosePupWindow.getInstance().showPupViewType(this, tv_politics_status, politice, position -> {
                    tv_politics_status.setText(politice.get(position));
                    if (bean != null) {
                        bean.setPoliticsStatus(politice.get(position));
                    }
                });
                break;
            case R.id.tv_rank:
                Intent intent2 = new Intent(this, UserEdActivity.class);
                intent2.putExtra("title", "部别");
                intent2.putExtra("tag", "user_mili");
                intent2.putExtra("index", 6);
                startActivity(intent2);
                break;
            case R.id.tv_real_name:
                startActivity(new Intent(this, UserEdActivity.class).putExtra("title", "姓名").putExtra("tag", "user_mili").putExtra("index", 1));
                break;
            // Checks the fields in a fixed order and stops at the first empty one with a prompt.
            // Each field that passes is copied into map under the key the server expects, so a
            // failed check leaves map only partly filled.
            case R.id.tv_submit:

                map = new HashMap<>();
                Log.i("tv_real_name", "onClick: " + TextUtils.isEmpty(tv_real_name.getText().toString()));
                if (TextUtils.isEmpty(tv_real_name.getText().toString())) {
                    ToastUtils.showToast("请输入姓名");
                    Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                map.put("name", tv_real_name.getText().toString());
                if (TextUtils.isEmpty(tv_location.getText().toString())) {
                    toast("请选择所在地址");
                    return;
                }
                // These ids come only from onCityItem; location text filled by OnCardSuc does not
                // set them.
                map.put("provinceId", code0);
                map.put("cityId", code1);
                map.put("areaId", code2);
                if (TextUtils.isEmpty(tv_grade.getText().toString())) {
                    toast("请选择性别");
                    return;
                }
                // The displayed gender text is turned into "1" or "2", the same codes that
                // onGraItem writes into bean and that OnCardSuc reads.
                if ("男".equals(tv_grade.getText().toString())) {
                    map.put("gender", "1");
                }
                if ("女".equals(tv_grade.getText().toString())) {
                    map.put("gender", "2");
                }
                if (TextUtils.isEmpty(tv_birthday.getText().toString())) {
                    toast("请选择出生年月");
                    return;
                }
                map.put("birthday", tv_birthday.getText().toString());
                if (TextUtils.isEmpty(tv_id_card.getText().toString())) {
                    toast("请输入身份证号");
                    return;
                }
                map.put("idCard", tv_id_card.getText().toString());
                if (TextUtils.isEmpty(tv_politics_status.getText().toString())) {
                    toast("请选择政治面貌");
                    return;
                }
                map.put("politicsStatus", tv_politics_status.getText().toString());
                if (TextUtils.isEmpty(tv_is_soldier.getText().toString())) {
                    toast("请选择是否是退役军人");
                    return;
                }
                map.put("isServiceDefence", tv_is_soldier.getText().toString());
                if (TextUtils.isEmpty(tv_rank.getText().toString())) {
                    toast("请输入部别");
                    return;
                }
                map.put("militiaUnit", tv_rank.getText().toString());
                if (TextUtils.isEmpty(tv_job.getText().toString())) {
                    toast("请输入你的职务");
                    return;
                }
                map.put("duty", tv_job.getText().toString());
                // A photo is required only when not in update mode.
                if (!isUpdate && TextUtils.isEmpty(imagePath)) {
                    toast("请上传照片");
                    return;
                }
                showLoading();
                // With a new image, the upload runs first, and OnImagePath later adds or updates
                // with the returned URL. Without one, only bean can be sent, so if bean is null the
                // loading indicator is dismissed and the user is asked to try again.
                if (!TextUtils.isEmpty(imagePath)) {
                    mPresenter.createSTS(imagePath);
                } else {
                    if (bean != null) {
                        Log.i("mPresenter", "onClick: "+bean);
                        mPresenter.updateMilitiaCard(bean);
                    } else {
                        dismissLoading();
                        toast("请稍后重试");
                    }
                }

                break;
        }
    }

    /**
     * Runs on the main thread. Events with another tag and unknown indexes are ignored, so the
     * indexes here must match those sent from onClick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfo(MessageEvnt evnt) {
        if (evnt.msg.equals("user_mili")) {
            switch (evnt.index) {
                case 1:
                    tv_real_name.setText(evnt.con);
                    if (bean != null) {
                        bean.setName(evnt.con);
                    }
                    break;
                case 5:
                    tv_id_card.setText(evnt.con);
                    if (bean != null) {
                        bean.setIdCard(evnt.con);
                    }
                    break;
                case 6:
                    tv_rank.setText(evnt.con);
                    if (bean != null) {
                        bean.setMilitiaUnit(evnt.con);
                    }
                    break;
                case 7:
                    tv_job.setText(evnt.con);
                    if (bean != null) {
                        bean.setDuty(evnt.con);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onCityItem(String code0, String code1, String code2, String area) {
        tv_location.setText(area);
        this.code0 = code0;
        this.code1 = code1;
        this.code2 = code2;
        Log.i("onCityItem", "onCityItem: " + code1);
        if (bean != null) {
            bean.setProvinceId(code0);
            bean.setCityId(code1);
            bean.setAreaId(code2);
        }
    }

    /**
     * Index 0 is shown as male and any other index as female. The choice is mirrored into bean, as
     * an update sends bean rather than the view texts.
     */
    @Override
    public void onGraItem(int index) {
        if (index == 0) {
            tv_grade.setText("男");
        } else {
            tv_grade.setText("女");
        }
        if (bean != null) {
            bean.setGender(index == 0 ? "1" : "2");
        }
    }

    @Override
    public void OnImagePath(String imageUrl) {
        dismissLoading();
        map.put("photoUrl", imageUrl);
        if (bean == null) {
            mPresenter.addMilitiaCard(map);
        } else {
            bean.setPhotoUrl(imageUrl);
            mPresenter.updateMilitiaCard(bean);
        }
    }

    @Override
    public void OnImageFailure() {
        dismissLoading();
    }

    @Override
    public void OnSubSuc() {
        toast("提交成功");
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void OnCardSuc(CardEvent.DataBean data) {
        bean = data;
        tv_real_name.setText(data.getName());
        tv_birthday.setText(data.getBirthday());
        tv_id_card.setText(data.getIdCard());
        tv_politics_status.setText(data.getPoliticsStatus());
        tv_is_soldier.setText(data.getIsServiceDefence());
        tv_rank.setText(data.getMilitiaUnit());
        tv_job.setText(data.getDuty());
        tv_location.setText(data.getProvince() + data.getCity() + data.getArea());
        if ("1".equals(data.getGender())) {
            tv_grade.setText("男");
        } else {
            tv_grade.setText("女");
        }
        line_re.setVisibility(View.VISIBLE);
        tv_cause.setText(data.getReviewFailCause());
        ImageLoader.load(data.getPhotoUrl(), iv_photo);
    }
}
