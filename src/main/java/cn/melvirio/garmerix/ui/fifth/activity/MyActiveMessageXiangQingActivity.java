/*
 * Hosts a message detail fragment. It reads a message id, a depend type and a depend user id from
 * the launching intent and closes itself when the id is missing. Otherwise it places a
 * MyActiveMessageXiangQingFragment built from those three values into R.id.fl_fragment.
 */
package cn.melvirio.garmerix.ui.fifth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.ui.fifth.fragment.MyActiveMessageXiangQingFragment;

public class MyActiveMessageXiangQingActivity extends BaseActivity{

    private String id;
    private String dependType;
    private String dependUserId;

    @Override
    public void initIntent(Intent intent) {
        id = intent.getStringExtra("id");
        dependType = intent.getStringExtra("dependType");
        dependUserId = intent.getStringExtra("dependUserId");
        // An absent or empty id finishes the activity; the other two extras may be null and are
        // passed on as they are.
        if (TextUtils.isEmpty(id)) {
            finish();
        }
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setBackImage(R.drawable.back_white).setTitle("消息详情").create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // Lets the root layout take the system bar insets as padding.
        rootlayout.setFitsSystemWindows(true);
    }

    @Override
    public void initData() {
        // The arguments go in the order id, dependUserId, dependType, which differs from the order
        // in which the extras are read.
        mFragmentManager.beginTransaction().replace(R.id.fl_fragment, new MyActiveMessageXiangQingFragment(id,dependUserId,dependType)).commit();
    }
}
