/*
 * Settings screen offering password and phone changes, a help page, cache clearing, a version
 * check and logout. initView routes every clickable row to the one onClick dispatcher, and
 * initData fills in the installed version name and current cache size. The version row asks
 * VersionPresenter for the latest release, which comes back through setVersion and may open an
 * upgrade dialog.
 */
package cn.melvirio.garmerix.ui.fifth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvirio.aframework.dialog.DefaultHintDialog;
import cn.melvirio.garmerix.widget.ConfirmHintDialogListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.bean.Appversion;
import cn.melvirio.garmerix.presenter.VersionPresenter;
import cn.melvirio.garmerix.ui.WebViewActivity;
import cn.melvirio.garmerix.view.VersionView;

public class SettingActivity extends BaseActivity<VersionPresenter> implements View.OnClickListener, VersionView {

	/**
	 * tv_clear_cache and tv_version only display values and get no click listener; the enclosing
	 * rows rl_clear and rl_update_version take the clicks instead.
	 */
	private TextView tv_update_password, tv_update_phone, tv_help_center,
			tv_clear_cache, tv_version, tv_logout;
	private RelativeLayout rl_clear, rl_update_version;

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setBackImage(R.drawable.back_white).setTitle("系统设置").create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_setting);
	}

	@Override
	public void initView() {
		// Called before the lookups so the base class can finish its own view setup, such as the
		// title bar built by initTitlebar.
		super.initView();
		tv_update_password = (TextView) findViewById(R.id.tv_update_password);
		tv_update_password.setOnClickListener(this);
		tv_update_phone = (TextView) findViewById(R.id.tv_update_phone);
		tv_update_phone.setOnClickListener(this);
		tv_help_center = (TextView) findViewById(R.id.tv_help_center);
		tv_help_center.setOnClickListener(this);
		rl_clear = (RelativeLayout) findViewById(R.id.rl_clear);
		rl_clear.setOnClickListener(this);
		tv_clear_cache = (TextView) findViewById(R.id.tv_clear_cache);
		rl_update_version = (RelativeLayout) findViewById(R.id.rl_update_version);
		rl_update_version.setOnClickListener(this);
		tv_version = (TextView) findViewById(R.id.tv_version);
		tv_logout = (TextView) findViewById(R.id.tv_logout);
		tv_logout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id, so any view registered with this listener must
		// carry one of these ids or the click is ignored.
		switch (v.getId()) {
		case R.id.tv_update_password:
			startActivity(new Intent(mActivity, UpdatePwdActivity.class));
			break;
		case R.id.tv_update_phone:
			startActivity(new Intent(mActivity, UpdatePhoneActivity.class));
			break;
		case R.id.tv_help_center:
			// The "type" extra value 2 selects which page WebViewActivity shows; its meaning is
			// defined there.
			startActivity(new Intent(mActivity, WebViewActivity.class)
					.putExtra("type", 2));
			break;
		case R.id.rl_clear:
			clearAppCache();
			break;
		case R.id.rl_update_version:
			// Only starts the request; the result is delivered asynchronously to setVersion once
			// the presenter is attached through onAttachView.
			mPresenter.getVersion();
			break;
		case R.id.tv_logout:
			// Logout runs only after the user confirms in the dialog; cancelling leaves the
			// session untouched.
			new DefaultHintDialog(mActivity).showHintDialog2("是否确定要退出登录？",
					new ConfirmHintDialogListener() {
						@Override
						public void clickConfirmButton() {
							showLoading("正在退出...");
							// User data is cleared at once, before the delay, so the session is
							// already gone even if the process ends during the wait.
							clearUserData();
							// Posting on tv_logout runs the Runnable on the main thread after 2000
							// ms, which keeps the loading indicator visible for about two seconds
							// before the app exits.
							tv_logout.postDelayed(new Runnable() {
								@Override
								public void run() {
									dismissLoading();
									exitApp(0);
								}
							}, 2000);
						}
					});
			break;
		}
	}

	@Override
	public VersionPresenter initPresenter() {
		return new VersionPresenter();
	}

	@Override
	public void onAttachView() {
		mPresenter.onAttach(this);
	}

	@Override
	public void initData() {
		// The installed version name gets a "V" prefix, so a version name of 1.2.0 shows as
		// V1.2.0.
		tv_version.setText("V" + AtyUtils.getVersionName(mActivity));
		try {
			// The size lookup can throw, so a failure leaves the label at its layout default and
			// only prints the stack trace.
			tv_clear_cache.setText(AtyUtils.getTotalCacheSize(mActivity));
		} catch (Exception e) {
            e.printStackTrace();
        }
	}

	protected void clearAppCache() {
		try {
			// The cache counts as empty only when the formatted size string is exactly "0.0Byte";
			// in that case nothing is deleted and a hint is shown.
			if (TextUtils.equals("0.0Byte", AtyUtils.getTotalCacheSize(mActivity))) {
				AtyUtils.showShort(mActivity, "已清除全部缓存!", true);
			} else {
				AtyUtils.clearAllCache(mActivity);
				// The size is checked again after clearing, and the label and custom image toast
				// are updated only if it really reached "0.0Byte"; otherwise nothing visible
				// happens.
				if (TextUtils.equals("0.0Byte", AtyUtils.getTotalCacheSize(mActivity))) {
					tv_clear_cache.setText(AtyUtils.getTotalCacheSize(mActivity));
					Toast toast = Toast.makeText(mActivity, "清除成功啦！", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					ImageView imageCodeProject = new ImageView(mActivity);
					imageCodeProject.setImageResource(R.drawable.delete_cache);
					toast.setView(imageCodeProject);
					toast.show();
				}
			}
		} catch (Exception e) {
            e.printStackTrace();
        }
	}

	@Override
	public void setVersion(final Appversion appversion) {
		if (appversion != null) {
			// An empty version string counts as 1, and a non-numeric one makes parseInt throw
			// NumberFormatException.
			int ver = TextUtils.isEmpty(appversion.version) ? 1 : Integer.parseInt(appversion.version);
			// Compares against the installed version code: a server value of 5 with local code 4
			// shows the dialog, while 4 against 4 shows nothing.
			if (ver > AtyUtils.getVersionCode(mActivity)) {
				DefaultHintDialog upgradeDialog = new DefaultHintDialog(mActivity);
				upgradeDialog.showHintDialog2("版本升级", appversion.updateContent,
						new ConfirmHintDialogListener() {
							@Override
							public void clickConfirmButton() {
								// Upgrading means opening the server-supplied url in a browser;
								// nothing is downloaded inside the app.
								AtyUtils.openBrowser(mActivity, appversion.url);
							}
						});
			}
		}
	}
}
