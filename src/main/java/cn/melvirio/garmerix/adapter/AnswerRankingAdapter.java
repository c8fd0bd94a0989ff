/*
 * Shows a ranking list whose items arrive as JSON strings, parsing each one into an
 * AnswerRankingEvent every time a row is bound. The first three layout positions show a medal
 * image in place of the rank number, and later rows show a one-based number. A row with a team
 * shows the team name, and a tap on it hands the team's members to the AnswerRnakingTeam callback.
 * A row without a team shows the person's name. Department, score and duration fill the remaining
 * text fields.
 */
package cn.melvirio.garmerix.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.entity.AnswerRankingEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AnswerRankingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AnswerRankingAdapter(@Nullable List<String> data,AnswerRnakingTeam rnakingTeam) {
        super(R.layout.ranking_adapter_item, data);
        teamRanking=rnakingTeam;
    }

   private AnswerRnakingTeam teamRanking;

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, String ops) {
        ImageView iv = helper.getView(R.id.iv_medal);
        ImageView iv_head = helper.getView(R.id.iv_head_photo);
        TextView ranking = helper.getView(R.id.tv_ranking);
        // The TypeToken resolves to the AnswerRankingEvent class alone, so each string must hold a
        // single JSON object, not a list.
        Type listType = new TypeToken<AnswerRankingEvent>() {
        }.getType();
        Gson gson = new Gson();
       AnswerRankingEvent op= gson.fromJson(ops,listType);
        // Each branch sets the visibility of both the medal and the number, because a recycled row
        // may arrive in either state. For example, layout position 4 hides the medal and shows the
        // text 5.
        if (helper.getLayoutPosition() == 0) {
            iv.setVisibility(View.VISIBLE);
            ranking.setVisibility(View.GONE);
            iv.setImageResource(R.mipmap.icon_voto_top_one);
        } else if (helper.getLayoutPosition() == 1) {
            iv.setVisibility(View.VISIBLE);
            ranking.setVisibility(View.GONE);
            iv.setImageResource(R.mipmap.icon_voto_top_two);
        } else if (helper.getLayoutPosition() == 2) {
            iv.setVisibility(View.VISIBLE);
            ranking.setVisibility(View.GONE);
            iv.setImageResource(R.mipmap.icon_voto_top_thirh);
        } else {
            ranking.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
            ranking.setText(helper.getAdapterPosition() + 1+"");
        }
        ImageLoader.load(op.getImageUrl(),iv_head);
        String team = op.getTeam();
        // A null team and an empty team are handled the same way: both fall back to the person's
        // name and remove any tap listener.
        if(team==null||"".equals(team)){
            helper.setText(R.id.tv_name,op.getName());
            helper.getView(R.id.line_team).setOnClickListener(null);
        }else{
            helper.setText(R.id.tv_name,team);
            // Recycled views drop this listener when they are bound to an individual row, because
            // the individual branch clears it.
            helper.getView(R.id.line_team).setOnClickListener(view -> teamRanking.rankingTeam(op.getMembers()));
        }
        helper.setText(R.id.tv_unit,op.getDepartment());
        // The score gets 分 appended, so a score of 90 shows as 90分.
        helper.setText(R.id.tv_grade,op.getScore()+"分");
        int duration = op.getDuration();
        SimpleDateFormat format = new SimpleDateFormat("mm分ss秒", Locale.CHINA);
        // Duration is in seconds and is scaled to milliseconds for the formatter, so 125 seconds
        // becomes 125000 ms and shows as 02分05秒. The pattern has no hour field.
        String dateStr = format.format(duration * 1000);
        helper.setText(R.id.tv_score,dateStr);
    }

    /**
     * Receives the member list of a tapped team row.
     */
    public interface AnswerRnakingTeam{
        void rankingTeam(List<AnswerRankingEvent.MembersBean> team);
    }
}
