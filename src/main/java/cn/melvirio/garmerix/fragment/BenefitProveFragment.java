/*
 * Proof page for a benefit record: it inflates its layout and binds one `ImageView`, and has no
 * presenter, no injection, no title bar and no work in `doDoes`.
 */
package cn.melvirio.garmerix.fragment;

import android.view.View;
import android.widget.ImageView;

import cn.melvirio.garmerix.R;

import com.garmeRix.baselibrary.base.BaseFragment;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

/**
 * 公益回播 证明
 */
public class BenefitProveFragment extends BaseFragment {
    private ImageView image;

    public BenefitProveFragment() {
    }

    @Override
    public int LayoutView() {
        return R.layout.benefit_prove;
    }

    @Override
    protected View getBarView() {
        return null;
    }

    @Override
    protected RxMvpPresenter craterPresenter() {
        return null;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView(View view) {
        // Bound in `initView` only; nothing in this class loads an image into it.
        image = (ImageView) view.findViewById(R.id.image);
    }

    @Override
    protected void doDoes() {



    }
}
