/*
 * Shows a placeholder screen: the whole view is one TextView, built in code with a fixed label,
 * and the view-setup and data-loading hooks required by BaseFragment are left empty.
 */
package cn.melvirio.garmerix.ui.third;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melvirio.garmerix.base.BaseFragment;

public class ThirdFragment extends BaseFragment {

    @Override
    public View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code rather than inflated, so mActivity must already be set when
        // initFragment runs.
        TextView tv = new TextView(mActivity);
        tv.setText("发布");
        return tv;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
    }
}
