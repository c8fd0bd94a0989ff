/*
 * Shell activity that forwards its "id" and "ARout" intent extras to a SpecialEventsFragment shown
 * in R.id.frame. It finishes on back when the fragment back stack holds exactly one entry. It asks
 * the fragment to refresh whenever a screen it launched returns RESULT_OK.
 */
package cn.melvirio.garmerix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.SpecialEventsFragment;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

public class SpecialEventsActivity extends BaseActivity {

    private SpecialEventsFragment sFragment;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_special_events;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        String id = getIntent().getStringExtra("id");
        String aRout = getIntent().getStringExtra("ARout");
        Log.i("getStringExtra", "doDoes: " + id);

        sFragment = new SpecialEventsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("ARout", aRout);
        sFragment.setArguments(bundle);
        loadFragment(R.id.frame, sFragment);
    }

    @Override
    public void onBackPressed() {
        // With exactly one entry, the activity finishes instead of popping that entry; with zero
        // or several entries, the default back handling runs.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1)
            finish();
        else
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code qualifies. sFragment is null only if doDoes has not run yet.
        if (resultCode == RESULT_OK) {
            if (sFragment != null) {
                sFragment.refresh();
            }
        }
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
