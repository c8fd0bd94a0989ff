/*
 * Keeps app-wide state in one lazily created instance. It holds per-question answer results for a
 * quiz, the current question data, ranking and team lists passed between screens, a few fixed
 * label lists, and province, city and district lists parsed from address JSON stored in Hawk under
 * "addressJson". Most members are plain holders that one screen sets and another reads, so their
 * values persist until they are overwritten or the process ends. The fixed lists are built on
 * first request, and the same instance is returned afterwards.
 */
package cn.melvirio.garmerix.service;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.competition.event.QResult;
import cn.melvirio.garmerix.competition.event.QuestionEvent;
import cn.melvirio.garmerix.entity.AnswerRanking;
import cn.melvirio.garmerix.entity.AnswerRankingEvent;
import cn.melvirio.garmerix.entity.Area;
import cn.melvirio.garmerix.entity.Production;
import cn.melvirio.garmerix.entity.SheetEvent;
import cn.melvirio.garmerix.entity.VoteRanking;
import cn.melvirio.garmerix.utils.AreaCodeAnalysis;
import cn.melvirio.garmerix.webComments.entity.CommentsEvent;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class DataServiceAns {
    /**
     * One QResult per question, created by initResults; null until that method or setResults runs.
     */
    private List<QResult> results;
    private QuestionEvent questionEvent;
    public boolean isInto = false;
    public long lastTime = 0;
    public int lastProgress = 0;

    public void initResults(int counts) {
        // The list is built only once: a later call with a different count keeps the old list and
        // its size, so call setResults(null) first to rebuild it. A count of zero or less yields
        // an empty list.
        if (results == null) {
            results = new ArrayList<>();
            for (int i = 0; i < counts; i++) {
                QResult qResult = new QResult();
                results.add(qResult);
            }
        }
    }

    public List<QResult> getResults() {
        return results;
    }

    public void setResults(List<QResult> results) {
        this.results = results;
    }

    public QuestionEvent getQuestionEvent() {
        return questionEvent;
    }

    public void setQuestionEvent(QuestionEvent questionEvent) {
        this.questionEvent = questionEvent;
    }

    /**
     * volatile makes the instance fully visible to other threads once it is assigned, which the
     * unlocked first check in getInstance relies on.
     */
    private static volatile DataServiceAns mSingleton = null;

    private DataServiceAns() {

    }

    public static DataServiceAns getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check stops two threads that both saw null from creating two instances.
        if (mSingleton == null) {
            synchronized (DataServiceAns.class) {
                if (mSingleton == null) {
                    mSingleton = new DataServiceAns();
                }
            }
        }
        return mSingleton;
    }

    /**
     * Maps category codes 1 to 12 to fixed labels; 6 and any code outside that range return null,
     * so callers must handle a missing label.
     */
    public String poxryType(int type) {
        String typeName = null;
        switch (type) {
            case 1:
                typeName = "军事热点";
                break;
            case 2:
                typeName = "军事理论";
                break;
            case 3:
                typeName = "素质教育";
                break;
            case 4:
                typeName = "民兵风采";
                break;
            case 5:
                typeName = "应征入伍";
                break;
            case 7:
                typeName = "红色展馆";
                break;
            case 8:
                typeName = "武器装备";
                break;
            case 9:
                typeName = "军事技能";
                break;
            case 10:
                typeName = "国防教育";
                break;
            case 11:
                typeName = "学习竞赛";
                break;
            case 12:
                typeName = "永远的兵";
                break;

        }
        return typeName;
    }

    private SheetEvent.DataBean.QuestionsBean bean;
    private List<CommentsEvent> events;
    private List<String> taskName;
    private List<AnswerRankingEvent.MembersBean> membersBeans;
    private List<VoteRanking.Ranking.MembersBean> teamData;
    private List<AnswerRanking.DataBean> rankingData;


    /**
     * Built on the first call and then shared: callers get the same mutable list each time, so
     * changes they make persist into later calls.
     */
    public List<CommentsEvent> getCommentList() {
        if (events == null) {
            events = new ArrayList<>();
            CommentsEvent event = new CommentsEvent();
            event.explain = "任务接收与反馈";
            event.title = "任务列表";
            event.imageResources = R.mipmap.icon_task_list;
            events.add(event);

            CommentsEvent eventT = new CommentsEvent();
            eventT.explain = "舆情汇报";
            eventT.explain = "重视网络舆情 实时进行监管";
            eventT.title = "舆情汇报";
            eventT.imageResources = R.mipmap.icon_report;
            events.add(eventT);
        }


        return events;
    }

    public List<String> getTaskNames() {
        if (taskName == null) {
            taskName = new ArrayList<>();
            taskName.add("未接收");
            taskName.add("已接收");
            taskName.add("已结束");
            taskName.add("已完成");
        }
        return taskName;
    }

    public List<AnswerRankingEvent.MembersBean> getMembersBeans() {
        return membersBeans;
    }

    public void setMembersBeans(List<AnswerRankingEvent.MembersBean> membersBeans) {
        this.membersBeans = membersBeans;
    }

    public List<VoteRanking.Ranking.MembersBean> getTeamData() {
        return teamData;
    }

    public void setTeamData(List<VoteRanking.Ranking.MembersBean> teamData) {
        this.teamData = teamData;
    }

    private Production.DataBean.WorksBean worksBeans;

    public Production.DataBean.WorksBean getWorksBeans() {
        return worksBeans;
    }

    public void setWorksBeans(Production.DataBean.WorksBean worksBeans) {
        this.worksBeans = worksBeans;
    }

    public List<AnswerRanking.DataBean> getRankingData() {
        return rankingData;
    }

    public void setRankingData(List<AnswerRanking.DataBean> rankingData) {
        this.rankingData = rankingData;
    }

    public SheetEvent.DataBean.QuestionsBean getBean() {
        return bean;
    }

    public void setBean(SheetEvent.DataBean.QuestionsBean bean) {
        this.bean = bean;
    }

    private List<Area> provinceArea, cityArea, districtArea;

    public List<Area> getProvinceArea(Activity activity) {
        Log.i("getProvinceArea", "getProvinceArea: " + provinceArea);
        Log.i("getProvinceArea", "getProvinceArea: " + Hawk.get("addressJson"));
        // Parses only while the cache is null or empty; if nothing is stored under addressJson,
        // the cached value, possibly null, is returned as it is.
        if (provinceArea == null || provinceArea.size() == 0) {
            if (!TextUtils.isEmpty((String) Hawk.get("addressJson")))
                provinceArea = AreaCodeAnalysis.getInstance().fromJsonToArea((String) Hawk.get("addressJson"));
        }
        return provinceArea;
    }

    /**
     * Shares provinceArea with the one-argument overload, so once either has filled it, code has
     * no effect until the list is empty again.
     */
    public List<Area> getProvinceArea(Activity activity, String code) {
        if (provinceArea == null || provinceArea.size() == 0) {
            if (!TextUtils.isEmpty((String) Hawk.get("addressJson")))
                provinceArea = AreaCodeAnalysis.getInstance().fromJsonToArea((String) Hawk.get("addressJson"), code);
        }
        return provinceArea;
    }

    /**
     * Unlike the province lists, city and district lists are parsed from the stored JSON on every
     * call, and the field only holds the latest result.
     */
    public List<Area> getCity(Activity activity, String provinceCode) {
        cityArea = AreaCodeAnalysis.getInstance().getAreaCity((String) Hawk.get("addressJson"), provinceCode);
        return cityArea;
    }

    public List<Area> getDistrict(Activity activity, String provinceCode, String cityCode) {
        districtArea = AreaCodeAnalysis.getInstance().getAreaDistrict((String) Hawk.get("addressJson"), provinceCode, cityCode);
        return districtArea;
    }

}
