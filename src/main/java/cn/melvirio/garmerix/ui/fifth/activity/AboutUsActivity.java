package cn.melvirio.garmerix.ui.fifth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.activity.AfActivity;
import cn.melvirio.aframework.dialog.DefaultHintDialog;
import cn.melvirio.garmerix.widget.ConfirmHintDialogListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.bean.AboutUsData;
import cn.melvirio.garmerix.presenter.AboutUsPresenter;
import cn.melvirio.garmerix.view.AboutUsView;

public class AboutUsActivity extends BaseActivity<AboutUsPresenter> implements AboutUsView {

    private TextView tv_wxGzh;
    private TextView tv_email;
    private TextView tv_tel;
    private TextView tv_copyRight;

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setBackImage(R.drawable.back_white).setTitle("关于我们").create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_about_us);
    }

    @Override
    public void initView() {
        super.initView();
        tv_wxGzh = (TextView) findViewById(R.id.tv_wxGzh);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_copyRight = (TextView) findViewById(R.id.tv_copyRight);
    }

    @Override
    public AboutUsPresenter initPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    public void onAttachView() {
        // Registers this activity as the presenter's view, which is how the presenter can later
        // call setAboutUsData.
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        // Only starts the request; the text views are filled when setAboutUsData is called.
        mPresenter.getAboutUsData();
    }

    @Override
    public void setAboutUsData(final AboutUsData data) {
        // A null result leaves every text view as the layout defined it and sets no click
        // listener, so the phone number does nothing when tapped.
        if (data != null) {
            tv_wxGzh.setText(data.wxGzh);
            tv_email.setText(data.email);
            tv_tel.setText(data.tel);
            tv_copyRight.setText("版权公司：" + data.copyRight);
            // The listener is attached only once data is present; data is final, so the dialog
            // text and the dialed number both read the tel value captured here.
            tv_tel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DefaultHintDialog(mActivity).showHintDialog2("取消", "拨打", "服务电话", data.tel, new ConfirmHintDialogListener() {

                        @Override
                        public void clickConfirmButton() {
                            // Dialing happens only when the dialog's confirm button is pressed,
                            // not on the tap itself.
                            AtyUtils.callPhone((AfActivity) mActivity, data.tel);
                        }
                    });
                }
            });
        }
    }
}
