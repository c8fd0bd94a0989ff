/*
 * Hosts one content fragment in R.id.frame and sets the title text, choosing both from the
 * "theory" intent extra. The values "14", "35", "33" and "34" each have their own branch; any
 * other value, including a missing extra, falls to the last branch. In the "14" branch and the
 * fallback branch, the "list" flag chooses between a dedicated fragment and
 * MilitaryTheoryFragment. Every branch except "33" and "34" forwards the "typeId" extra.
 */
package cn.melvirio.garmerix.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.fragment.MilitaryTheoryFragment;
import cn.melvirio.garmerix.fragment.SkillFragment;
import cn.melvirio.garmerix.fragment.TheoryFragment;
import cn.melvirio.garmerix.fragment.studty.RedTableFragment;
import cn.melvirio.garmerix.fragment.studty.StudyLetterFragment;
import cn.melvirio.garmerix.presenter.RecommendPresenter;

import com.garmeRix.baselibrary.base.BaseActivity;

// 军事技能、军事理论、红色课堂
public class SkillActivity extends BaseActivity {
    /**
     * Looked up in initView and written in doDoes.
     */
    private TextView tv_title;

    @Override
    protected void initView(FrameLayout viewContent) {
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
        tv_title = (TextView) viewContent.findViewById(R.id.tv_title);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.skill_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        // Null when the extra is absent. Every comparison below calls equals on a constant, so a
        // null value simply reaches the final branch.
        String theory = getIntent().getStringExtra("theory");
        if ("14".equals(theory)) {
            tv_title.setText("军事理论");
            //列表
            boolean list = getIntent().getBooleanExtra("list", false);
            if (!list) {
                TheoryFragment theoryFragment = new TheoryFragment();
                String typeId = getIntent().getStringExtra("typeId");
                Bundle bundle = new Bundle();
                bundle.putString("typeId", typeId);
                theoryFragment.setArguments(bundle);
                loadBFragment(R.id.frame, theoryFragment);
            } else {
                MilitaryTheoryFragment theoryFragment = new MilitaryTheoryFragment();
                String typeId = getIntent().getStringExtra("typeId");
                Bundle bundle = new Bundle();
                bundle.putString("typeId", typeId);
                // Forwards the selector value itself, which is always "14" in this branch.
                bundle.putString("type", theory);
                theoryFragment.setArguments(bundle);
                loadBFragment(R.id.frame, theoryFragment);
            }


        } else if ("35".equals(theory)) {
            tv_title.setText("红色课堂");
            RedTableFragment redTableFragment = new RedTableFragment();
            String type = getIntent().getStringExtra("typeId");
            Bundle bundle = new Bundle();
            // typeId is put only when it is non-empty, so RedTableFragment finds no key at all for
            // a missing or empty id; the "type" key is always set.
            if (!TextUtils.isEmpty(type))
                bundle.putString("typeId", type);
            bundle.putString("type", "35");
            redTableFragment.setArguments(bundle);
            loadBFragment(R.id.frame, redTableFragment);
        } else if (String.valueOf(33).equals(theory)) {
            tv_title.setText("国防文学");
            StudyLetterFragment letterFragment = new StudyLetterFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "33");
            letterFragment.setArguments(bundle);
            loadBFragment(R.id.frame, letterFragment);
        } else if (String.valueOf(34).equals(theory)) {
            tv_title.setText("国防研究");
            StudyLetterFragment letterFragment = new StudyLetterFragment();
            Bundle args = new Bundle();
            args.putString("type", "34");
            letterFragment.setArguments(args);
            loadBFragment(R.id.frame, letterFragment);
        } else {
            // Reached by any selector not matched above, including null; the flag defaults to
            // false.
            boolean list = getIntent().getBooleanExtra("list", false);
            tv_title.setText("军事技能");

            if (!list) {
                SkillFragment recommendFragment = new SkillFragment();
                String typeId = getIntent().getStringExtra("typeId");
                Bundle bundle = new Bundle();
                bundle.putString("typeId", typeId);
                recommendFragment.setArguments(bundle);
                loadBFragment(R.id.frame, recommendFragment);
            } else {
                MilitaryTheoryFragment theoryFragment = new MilitaryTheoryFragment();
                String typeId = getIntent().getStringExtra("typeId");
                Bundle bundle = new Bundle();
                bundle.putString("typeId", typeId);
                // Passes theory through unchanged, so MilitaryTheoryFragment can receive null or
                // any unmatched value here, unlike in the "14" branch.
                bundle.putString("type", theory);
                theoryFragment.setArguments(bundle);
                loadBFragment(R.id.frame, theoryFragment);
            }

        }
    }

    @Override
    protected RecommendPresenter createPresenter() {
        return null;
    }
}
