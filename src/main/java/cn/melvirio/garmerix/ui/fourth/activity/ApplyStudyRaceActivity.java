/*
 * Collects a competition sign-up form, checks it, then submits it as a chain of presenter calls.
 * The avatar is uploaded first, its success triggers the student card upload, and that success
 * sends the application with both returned URLs. The field type records which image slot a picked
 * or cropped bitmap belongs to, so every image path ends in getImageBitmap(Bitmap). Group choices
 * from getFz are kept as two parallel lists, one of FzInfo and one of labels for the wheel dialog.
 * On success the screen posts a user event, returns RESULT_OK and closes.
 */
package cn.melvirio.garmerix.ui.fourth.activity;

import android.app.Activity;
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
import cn.melvirio.garmerix.bean.FzInfo;
import cn.melvirio.garmerix.bean.UserInfo;
import cn.melvirio.garmerix.dialog.AreaWheelDialog3;
import cn.melvirio.garmerix.event.UserEvent;
import cn.melvirio.garmerix.presenter.ApplyStudyRacePresenter;
import cn.melvirio.garmerix.view.ApplyStudyRaceView;

import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zm.bus.event.BusProvider;
import zm.imageloader.LoadingBitmapListener;

public class ApplyStudyRaceActivity extends BaseImageActivity<ApplyStudyRacePresenter> implements ApplyStudyRaceView, View.OnClickListener, AreaWheelDialog3.OnGetAddressAreaListener, OnCallbackListener {

	/**
	 * Competition id from the intent. The screen finishes when it is empty, and the id is sent
	 * with getFz and with the final application.
	 */
	private String id;
	/**
	 * Whether the competition has groups. When true, a group must be picked before submitting.
	 */
	private boolean isHasFz;
	/**
	 * Image slot for the next bitmap: 1 is the avatar, 2 is the student card.
	 */
	private int type;

	private AreaWheelDialog3 dialogArea;
	private StringWheelDialog dialogFz;

	private ImageView iv_user_avatar;
	private EditText et_user_name;
	private EditText et_name;
	private EditText et_phone;
	private TextView tv_select_fz;
	private EditText et_intro;
	private TextView tv_user_area;
	private TextView tv_card_intro;
	private ImageView iv_student_card;
	private TextView tv_apply_study_race;
	String identity;

	private File avatarImage;
	private String avatarImageUrl;
	private File studentCardImage;
	private String studentCardImageURl;
	/**
	 * Value of the chosen group, taken from datasFz by the wheel index. It stays null when no
	 * group was picked.
	 */
	private String value;
	/**
	 * datasFz and dataFz are filled together in setFzInfo, so index i of one matches index i of
	 * the other.
	 */
	private List<FzInfo> datasFz;
	private List<String> dataFz;

	@Override
	public void initIntent(Intent intent) {
		id = intent.getStringExtra("id");
		isHasFz = intent.getBooleanExtra("isHasFz", false);
		if (TextUtils.isEmpty(id)) {
			finish();
		}
	}

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("报名").setLineHeight(0).setBackImage(R.drawable.back_white).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_apply_study_race);
	}

	@Override
	public void initView() {
		super.initView();

		iv_user_avatar = (ImageView) findViewById(R.id.iv_user_avatar);
		et_user_name = (EditText) findViewById(R.id.et_user_name);
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_intro = (EditText) findViewById(R.id.et_intro);
		tv_user_area = (TextView) findViewById(R.id.tv_user_area);
		tv_card_intro = (TextView) findViewById(R.id.tv_card_intro);
		tv_apply_study_race = (TextView) findViewById(R.id.tv_apply_study_race);
		tv_select_fz = (TextView) findViewById(R.id.tv_select_fz);
		iv_student_card = (ImageView) findViewById(R.id.iv_student_card);

		iv_user_avatar.setOnClickListener(this);
		tv_user_area.setOnClickListener(this);
		tv_apply_study_race.setOnClickListener(this);
		tv_select_fz.setOnClickListener(this);
		iv_student_card.setOnClickListener(this);

		dialogArea = new AreaWheelDialog3(mActivity);
		dialogArea.setOnAddressAreaListener(this);

		// Callback type 1 routes the wheel's selection to case 1 of onCallback.
		dialogFz = new StringWheelDialog(mActivity, this, 1);

	}

	@Override
	public void onCallback(int type, Object... obj) {
		switch (type) {
			case 1:
				// obj[0] is the selected index and obj[1] its label, as the casts here read them.
				tv_select_fz.setText((String) obj[1]);
				if (dataFz != null) {
					value = datasFz.get((Integer) obj[0]).value;
				}
				break;
		}
	}

	@Override
	public ApplyStudyRacePresenter initPresenter() {
		return new ApplyStudyRacePresenter();
	}

	@Override
	public void onAttachView() {
		mPresenter.onAttach(this);
	}

	@Override
	public void initData() {
		mPresenter.getUserInfo(mActivity);
		mPresenter.getFz(id);
		// User type "1" asks for a student card. Any other value, including the default "0", asks
		// for an ID card.
		identity = (String) SpUtils.getData(mActivity, "user_type", "0");
		tv_card_intro.setText(identity.equals("1") ? "请上传学生证" : "请上传身份证");
	}

	@Override
	public void setUserInfo(final UserInfo user) {
		if (user != null) {
			MyApplication.imageLoader.loadImage(user.icon + "", iv_user_avatar, R.drawable.default_avatar, new LoadingBitmapListener() {
				@Override
				public void loadingBitmapSuccess(Bitmap imageBitmap) {
					// An existing avatar counts as uploaded: it is stored as the avatar file, so
					// the form can be sent without picking a new one. An empty icon leaves
					// avatarImage null.
					if (!TextUtils.isEmpty(user.icon)) {
						type = 1;
						getImageBitmap(imageBitmap);
					}
				}

				@Override
				public void loadingBitmapFailed() {
				}
			});
			et_user_name.setText(user.account);
			tv_user_area.setText(user.area);
			et_name.setText(user.name);
			et_phone.setText(user.phone);
		}
	}

	@Override
	public void setFzInfo(List<FzInfo> datas) {
		this.datasFz = datas;
		dataFz = new ArrayList<String>();
		// Labels keep the list order, so a wheel index maps straight back to datasFz.
		for(FzInfo data : datas) {
			dataFz.add(data.label);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_user_avatar:
				// The type is set before the upload dialog opens, so the later bitmap lands in the
				// right slot.
				type = 1;
				dialogUpload.showDialog();
				break;
			case R.id.iv_student_card:
				type = 2;
				dialogUpload.showDialog();
				break;
			case R.id.tv_user_area:
				dialogArea.showAreaWheelDialog("选择地区");
				break;
			case R.id.tv_select_fz:
				if (isHasFz) {
					if (dataFz != null && dataFz.size() > 0) {
						dialogFz.showStringWheelDialog("请选择分组", dataFz);
					} else {
						// With no group labels loaded yet, the list is requested again instead of
						// opening an empty wheel.
						mPresenter.getFz(id);
						onCallback(R.id.tv_select_fz);
					}
				} else {
					AtyUtils.showShort(mActivity, "暂无分组", false);
				}
				break;
			case R.id.tv_apply_study_race:
				applyStudyRace();
				break;
		}
	}

	@Override
	public void getImageBitmap(Uri imageUri, String imagePath, Bitmap imageBitmap) {
		// A picked image is first cropped to a square. The crop result comes back through
		// onActivityResult.
		CropImage.activity(imageUri).setAspectRatio(1, 1).start(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed crop gives no URI and leaves the current image unchanged.
		if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
			CropImage.ActivityResult result = CropImage.getActivityResult(data);
			if (result != null && result.getUri() != null) {
				getImageBitmap(uriToBitmap(mActivity, result.getUri()));
			}
		}
	}

	@Override
	public void getImageBitmap(Bitmap imageBitmap) {
		if (imageBitmap != null) {
			switch (type) {
				case 1:
					if (iv_user_avatar != null) {
						iv_user_avatar.setImageBitmap(imageBitmap);
					}
					// The bitmap is written to a file, which applyStudyRace then requires to
					// exist.
					avatarImage = bitmapToFile(imageBitmap);
					break;
				case 2:
					if (iv_student_card != null) {
						iv_student_card.setImageBitmap(imageBitmap);
					}
					studentCardImage = bitmapToFile(imageBitmap);
					break;
			}
		}
	}

	@Override
	public void onGetAddressArea(String provinceId, String cityId, String areaId, String provinceName, String cityName, String areaName) {
		tv_user_area.setText(provinceName + cityName + areaName);
	}

	/**
	 * 报名竞赛
	 */
	private void applyStudyRace() {
		// Checks run in form order and stop at the first failure, showing one prompt. Only a full
		// pass starts the avatar upload.
		if (avatarImage == null || !avatarImage.exists()) {
			AtyUtils.showShort(mActivity, "请上传头像", false);
		} else if (AtyUtils.isTextEmpty(et_user_name)) {
			AtyUtils.showShort(mActivity, "请输入昵称", false);
		} else if (AtyUtils.isTextEmpty(tv_user_area)) {
			AtyUtils.showShort(mActivity, "请选择地区", false);
		} else if (isHasFz && AtyUtils.isTextEmpty(tv_select_fz)) {
			AtyUtils.showShort(mActivity, "请选择分组", false);
		} else if (AtyUtils.isTextEmpty(et_name)) {
			AtyUtils.showShort(mActivity, "请输入姓名", false);
		} else if (AtyUtils.isTextEmpty(et_phone)) {
			AtyUtils.showShort(mActivity, "请输入手机号", false);
		} else if (AtyUtils.isTextEmpty(et_intro)) {
			AtyUtils.showShort(mActivity, "请填写备注内容", false);
		} else if (studentCardImage == null || !studentCardImage.exists()) {
			AtyUtils.showShort(mActivity, "请上传学生证明", false);
		} else {
			// Position 1 marks the avatar upload, so uploadImgSuccess can go on to the student
			// card.
			mPresenter.uploadImg(1, avatarImage, "xxjsBm");
		}
	}

	@Override
	public void uploadImgSuccess(int position, List<String> imgUrl) {
		switch (position) {
			case 1:
				// Only the first returned URL is used for each image.
				avatarImageUrl = imgUrl.get(0);
				mPresenter.uploadImg(2, studentCardImage, "xxjsBm");
				break;
			case 2:
				studentCardImageURl = imgUrl.get(0);
				// value is the group value, which is null when the competition has no groups.
				mPresenter.applyStudyRace(id, avatarImageUrl, AtyUtils.getText(et_user_name), AtyUtils.getText(tv_user_area), AtyUtils.getText(et_name), AtyUtils.getText(et_phone), value, studentCardImageURl, AtyUtils.getText(et_intro));
				break;
		}
	}

	@Override
	public void applyStudyRaceSuccess() {
		// The result intent is non-null on purpose, because StudyRaceDetailsActivity only updates
		// its count when data is not null.
		BusProvider.getInstance().post(new UserEvent(1));

		setResult(Activity.RESULT_OK, new Intent());
		finish();
	}
}
