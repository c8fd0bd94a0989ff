/*
 * Shows either one subject's list or the general subject overview in R.id.frame. With a
 * "subjectId" extra, it sets the header to the "title" extra and opens RecommendListFragment with
 * the id and the "isWeMedia" flag. Without it, it opens SubjectFragment, and this code sets no
 * header text.
 */
package cn.melvirio.garmerix.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.RecommendListFragment;
import cn.melvirio.garmerix.fragment.SubjectFragment;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

//专题
public class SubjectActivity extends BaseActivity {

    private TextView tv_title_re;

    @Override
    protected void initView(FrameLayout viewContent) {
        viewContent.findViewById(R.id.ib_back__re).setOnClickListener(view -> finish());
        tv_title_re = viewContent.findViewById(R.id.tv_title_re);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.subject_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        String subjectId = getIntent().getStringExtra("subjectId");
        if (subjectId != null) {
            Log.i("subjectId", "doDoes: ---->" + subjectId);
            String title = getIntent().getStringExtra("title");
            // A missing title extra yields null, which TextView shows as empty text.
            tv_title_re.setText(title);
            // Defaults to false when the caller does not pass the flag; it is forwarded unchanged
            // to the fragment.
            boolean isWeMedia = getIntent().getBooleanExtra("isWeMedia", false);
            RecommendListFragment recommendListFragment = new RecommendListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("subjectId", subjectId);
            bundle.putBoolean("isWeMedia", isWeMedia);
            recommendListFragment.setArguments(bundle);
            loadFragment(R.id.frame, recommendListFragment);
        } else {
            loadFragment(R.id.frame, new SubjectFragment());
        }
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
