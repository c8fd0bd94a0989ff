/*
 * Hosts a ServiceFragment in R.id.fl_fragment under a customer-service titlebar; initContent sets
 * no layout, and the root layout fits system windows.
 */
package cn.melvirio.garmerix.ui.fifth.activity;

import android.os.Bundle;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.base.BaseActivity;
import cn.melvirio.garmerix.ui.fifth.fragment.ServiceFragment;

public class ServiceActivity extends BaseActivity {

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setBackImage(R.drawable.back_white).setTitle("联系客服").create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // Makes the root layout apply the system bar insets as padding, so content is not drawn
        // under those bars.
        rootlayout.setFitsSystemWindows(true);
    }

    @Override
    public void initData() {
        // replace removes any fragment already in the container before adding the new
        // ServiceFragment.
        mFragmentManager.beginTransaction().replace(R.id.fl_fragment, new ServiceFragment()).commit();
    }
}
