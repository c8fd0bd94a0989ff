/*
 * Hosts AddGfFragment in fl_content under a back button and a search button. The search button
 * only posts a JyMessageEvent tagged "add_gf" on the default EventBus. Whichever subscriber is
 * registered for that event at the moment does the reload.
 */
package cn.melvirio.garmerix.second.activity;

import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.second.event.JyMessageEvent;
import cn.melvirio.garmerix.second.fragment.AddGfFragment;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 加入国防协会: the associations list (AddGfFragment) under a search box (R.id.et, read by the fragment);
 * the search button reloads the list with the typed name.
 */
public class AddGFActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.jy_activity_add_gf;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initView(FrameLayout viewContent) {
        viewContent.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // A plain post, not a sticky one, so the event is lost if no subscriber is registered when
        // the button is tapped.
        viewContent.findViewById(R.id.tv_search).setOnClickListener(v -> EventBus.getDefault().post(new JyMessageEvent("add_gf")));
        // The fragment is added once, during view setup.
        loadFragment(R.id.fl_content, AddGfFragment.getInstance(0));
    }

    @Override
    protected void doDoes() {
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        // No presenter backs this screen; the base class receives null.
        return null;
    }
}
