/*
 * Shows the certificate layout with no views bound and no startup work.
 */
package cn.melvirio.garmerix.credit;

import cn.melvirio.garmerix.R;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class MyCertificateActivity extends BaseActivity {


    @Override
    protected int attachLayoutRes() {
        return R.layout.my_certificate_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {

    }

    /**
     * There is no presenter, so nothing is loaded from the network.
     */
    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
