/*
 * Hosts a MyCommentFragment under a "my comments" titlebar, placing it into R.id.fl_fragment when
 * data is initialised; initContent sets no layout of its own.
 */
package cn.melvirio.garmerix.ui.fifth.activity;

import android.os.Bundle;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.ui.fifth.fragment.MyCommentFragment;

public class MyCommentActivity extends BaseActivity{

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setBackImage(R.drawable.back_white).setTitle("我的评论").create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        // replace removes any fragment already in the container before adding the new one.
        mFragmentManager.beginTransaction().replace(R.id.fl_fragment, new MyCommentFragment()).commit();
    }
}
