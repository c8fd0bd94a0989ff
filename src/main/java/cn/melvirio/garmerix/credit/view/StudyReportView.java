/*
 * Three independent callbacks, each carrying its own event type for the study report, the score
 * rules or the score details; nothing in the interface ties one callback to another.
 */
package cn.melvirio.garmerix.credit.view;

import cn.melvirio.garmerix.credit.evnet.ScoreListEvent;
import cn.melvirio.garmerix.credit.evnet.StudyReportEvnet;
import cn.melvirio.garmerix.credit.evnet.StudyReportScore;

import com.garmeRix.baselibrary.base.view.MvpView;

public interface StudyReportView extends MvpView {
    void onStudyReport(StudyReportEvnet studyReportEvnet);//个人学习报告
    void onScoreList(StudyReportScore studyReportScore);//个人积分规则
    void onScoreListDetails(ScoreListEvent scoreListDetails);//积分明细
}
