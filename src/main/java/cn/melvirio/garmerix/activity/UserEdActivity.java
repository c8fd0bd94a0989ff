/*
 * Opens UserInfoFragment inside R.id.frame_u, handing it the title, tag and index extras from the
 * starting intent through the fragment's arguments Bundle.
 */
package cn.melvirio.garmerix.activity;

import android.os.Bundle;
import android.util.Log;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.UserInfoFragment;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class UserEdActivity extends BaseActivity implements UserInfoFragment.userInfoEdContext {


    @Override
    protected int attachLayoutRes() {
        return  R.layout.user_de_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        String title = getIntent().getStringExtra("title");
        String tag = getIntent().getStringExtra("tag");
        // An intent without an index extra passes -1 to the fragment.
        int index = getIntent().getIntExtra("index", -1);
          UserInfoFragment userInfoFragment = new UserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putInt("index",index);
        bundle.putString("tag",tag);
        userInfoFragment.setArguments(bundle);
        loadFragment(R.id.frame_u,userInfoFragment);
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }

    /**
     * The fragment's edit callback only logs the text and index here; nothing is stored or passed
     * on.
     */
    @Override
    public void onEdContext(String con,int index) {
        Log.i("onEdContext", "onEdContext: +"+con);
        Log.i("onEdContext", "onEdContext: +"+index);
    }
}
