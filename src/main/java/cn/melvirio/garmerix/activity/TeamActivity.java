/*
 * Shows a team ranking list in one RecyclerView, filled from a member list held by the
 * DataServiceAns singleton. doDoes reads both lists the singleton holds and onDestroy clears them,
 * so a caller must store the data there before this screen opens, and it is gone once the screen
 * closes.
 */
package cn.melvirio.garmerix.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.adapter.AnswerRankingTeamAdapter;
import cn.melvirio.garmerix.adapter.VoteRankingTeamAdapter;
import cn.melvirio.garmerix.entity.AnswerRankingEvent;
import cn.melvirio.garmerix.entity.VoteRanking;
import cn.melvirio.garmerix.service.DataServiceAns;

import com.garmeRix.baselibrary.base.BaseActivity;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter;

import java.util.List;

public class TeamActivity extends BaseActivity {

    private RecyclerView vote_rank_list;
    @Override
    protected void initView(FrameLayout view) {
        vote_rank_list = (RecyclerView) view.findViewById(R.id.vote_rank_list);
        view.findViewById(R.id.ib_back).setOnClickListener(v -> finish());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.time_ranking_list_layout;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void doDoes() {
        vote_rank_list.setLayoutManager(new LinearLayoutManager(this));
        List<VoteRanking.Ranking.MembersBean> teamData = DataServiceAns.getInstance().getTeamData();
        if (teamData != null){
            vote_rank_list.setAdapter(new VoteRankingTeamAdapter(teamData));
        }
        // The answer-ranking list is checked second, so when both lists are set its adapter
        // replaces the vote adapter and only the answer ranking is shown; with neither set the
        // list has no adapter.
        List<AnswerRankingEvent.MembersBean> membersBeans = DataServiceAns.getInstance().getMembersBeans();
        if (membersBeans != null){
            vote_rank_list.setAdapter(new AnswerRankingTeamAdapter(membersBeans));
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing both lists keeps a later visit from showing this team's data unless the caller
        // stores fresh lists first.
        DataServiceAns.getInstance().setTeamData(null);
        DataServiceAns.getInstance().setMembersBeans(null);
        super.onDestroy();
    }

    @Override
    protected RxMvpPresenter createPresenter() {
        return null;
    }
}
