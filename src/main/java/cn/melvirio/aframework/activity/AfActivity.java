package cn.melvirio.aframework.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.view.IBaseView;
import zm.http.volley.ZmVolley;

/**
 * A screen made of an optional title bar above its content. onCreate runs, in order:
 * initIntent, initTitlebar, initContent (which calls setContent), initView and initData.
 * Requests sent with REQUEST_TAG are cancelled when the screen is destroyed.
 */
public abstract class AfActivity extends AppCompatActivity implements IBaseView {

    public final String REQUEST_TAG = getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));

    protected Activity mActivity;
    protected FragmentManager mFragmentManager;
    protected BaseTitlebar titlebar;
    protected FrameLayout contentLayout;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mFragmentManager = getSupportFragmentManager();
        initIntent(getIntent());
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        titlebar = initTitlebar();
        if (titlebar != null) {
            rootLayout.addView(titlebar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        contentLayout = new FrameLayout(this);
        rootLayout.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(rootLayout);
        initContent(savedInstanceState);
        initView();
        initData();
    }

    public void initIntent(Intent intent) {
    }

    /** The title bar shown above the content, or null for none. */
    public BaseTitlebar initTitlebar() {
        return null;
    }

    public void initContent(Bundle savedInstanceState) {
    }

    public void setContent(int layoutId) {
        contentLayout.removeAllViews();
        getLayoutInflater().inflate(layoutId, contentLayout, true);
    }

    public void setContent(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void initView() {
    }

    public void initData() {
    }

    @Override
    public void showLoading(String msg) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public String getRequestTag() {
        return REQUEST_TAG;
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        ZmVolley.cancelAll(REQUEST_TAG);
        super.onDestroy();
    }
}
