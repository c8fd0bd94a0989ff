/*
 * A screen whose tv_info button only shows a "提交成功" toast and sends nothing, with a back button
 * and no presenter.
 */
package cn.melvirio.garmerix.webComments;

import android.view.View;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;

import com.garmeRix.baselibrary.Utils.ToastUtils;
import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class WebPeopleAns extends BaseActivity {
    @Override
    protected void initView(FrameLayout viewContent) {
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
        // Tapping shows the toast each time and stays on this screen.
        viewContent.findViewById(R.id.tv_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("提交成功");
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.web_peopleans;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {

    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
