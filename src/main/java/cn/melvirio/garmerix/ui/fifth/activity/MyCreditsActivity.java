/*
 * Loads the current user through UserInfoPresenter. Once the user arrives in setUserInfo, it shows
 * a MyCreditsFragment built from that user in R.id.fl_fragment, under a red titlebar with no
 * bottom line.
 */
package cn.melvirio.garmerix.ui.fifth.activity;

import android.os.Bundle;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.bean.UserInfo;
import cn.melvirio.garmerix.ui.presenter.UserInfoPresenter;
import cn.melvirio.garmerix.ui.fifth.fragment.MyCreditsFragment;
import cn.melvirio.garmerix.ui.view.UserInfoView;

import java.util.List;

public class MyCreditsActivity extends BaseActivity<UserInfoPresenter> implements UserInfoView{

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setBackImage(R.drawable.back_white).setTitlebarColor("#fb4c49").setTitle("我的学分").setLineHeight(0).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
    }

    @Override
    public UserInfoPresenter initPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void onAttachView() {
        // Gives the presenter this view so that it can call setUserInfo.
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        mPresenter.getUserInfo(mActivity);
    }

    @Override
    public void setUserInfo(final UserInfo user) {
        // Each call replaces the fragment, so a second delivery of user info builds a fresh
        // fragment with the newer user.
        mFragmentManager.beginTransaction().replace(R.id.fl_fragment, new MyCreditsFragment(user)).commit();
    }

    @Override
    public void uploadImgSuccess(int position, List<String> imgUrl) {

    }
}
