/*
 * The screen shows the total credit and the user's groups, and its buttons open the study report,
 * the level screen, the certificates and the group search. Data arrives through
 * CreditHomePresenter, which calls back onHomeEvent and onGroupList. Both requests run again on
 * every onResume.
 */
package cn.melvirio.garmerix.credit;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.credit.adapter.CreditHomeAdapter;
import cn.melvirio.garmerix.credit.evnet.CreditHomeEvent;
import cn.melvirio.garmerix.credit.evnet.GroupEvent;
import cn.melvirio.garmerix.credit.presenter.CreditHomePresenter;
import cn.melvirio.garmerix.credit.view.CreditHomeView;

import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.base.BaseActivity;

import java.util.ArrayList;

/**
 * 学分首页: the total credit, the user's groups, and the ways to the study report, the score level
 * and medals, the certificate and the group list. An "id" extra (a shared group) opens that group.
 */
public class CreditHomeActivity extends BaseActivity<CreditHomePresenter, CreditHomeView> implements CreditHomeView {

    private TextView tv_score;
    private CreditHomeAdapter adapter;

    @Override
    protected void initView(FrameLayout viewContent) {
        tv_score = viewContent.findViewById(R.id.tv_score);
        // A local is enough because the adapter, not the list view, is what later updates touch.
        RecyclerView rl_group = viewContent.findViewById(R.id.rl_group);
        rl_group.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; onGroupList fills it once the group request answers.
        adapter = new CreditHomeAdapter(new ArrayList<>(), this);
        rl_group.setAdapter(adapter);
        viewContent.findViewById(R.id.ib_back).setOnClickListener(view -> finish());
        // The report opens in "my" mode, with the current user's id passed under the groupId key.
        viewContent.findViewById(R.id.tv_report).setOnClickListener(view -> startActivity(new Intent(this, StudyReportActivity.class)
                .putExtra("isMy", true).putExtra("groupId", AccountUtil.getUserID())));
        viewContent.findViewById(R.id.tv_level).setOnClickListener(view -> startActivity(new Intent(this, MyStudyScoreActivity.class)));
        viewContent.findViewById(R.id.tv_certificate).setOnClickListener(view -> startActivity(new Intent(this, MyCertificateActivity.class)));
        viewContent.findViewById(R.id.tv_group).setOnClickListener(view -> startActivity(new Intent(this, GroupActivity.class)));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.credit_home_activity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        // A non-empty id opens GroupDetailsActivity on top, and this screen stays beneath it for
        // the back button.
        String id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            startActivity(new Intent(this, GroupDetailsActivity.class).putExtra("id", id));
        }
    }

    /**
     * Score and groups reload on every return, so a group created or quit meanwhile shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are repeated on every resume, so the score and the group list refresh
        // after returning from any child screen.
        mPresenter.getScore();
        // Always asks for page 0 with 20 items, so only the first 20 groups ever show here.
        mPresenter.getGroupDetails(0, 20);
    }

    @Override
    protected CreditHomePresenter createPresenter() {
        return new CreditHomePresenter();
    }

    @Override
    public void onHomeEvent(CreditHomeEvent creditHomeEvent) {
        // The score is set as the string the server sent, with no formatting.
        tv_score.setText(creditHomeEvent.getData().getScore());
    }

    @Override
    public void onGroupList(GroupEvent groupEvent) {
        // setNewData replaces the whole list, so each reload shows only the latest first page.
        adapter.setNewData(groupEvent.getData());
    }
}
