package cn.melvirio.garmerix.credit;

import cn.melvirio.garmerix.credit.evnet.CreditHomeEvent;
import cn.melvirio.garmerix.credit.evnet.GroupApplyEvent;
import cn.melvirio.garmerix.credit.evnet.GroupApplyForEvent;
import cn.melvirio.garmerix.credit.evnet.GroupDetails;
import cn.melvirio.garmerix.credit.evnet.GroupEvent;
import cn.melvirio.garmerix.credit.evnet.GroupListEvnet;
import cn.melvirio.garmerix.credit.evnet.ScoreLevel;
import cn.melvirio.garmerix.credit.evnet.ScoreListEvent;
import cn.melvirio.garmerix.credit.evnet.StudyReportEvnet;
import cn.melvirio.garmerix.credit.evnet.StudyReportScore;

import com.garmeRix.baselibrary.entity.BaseEvent;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.Map;

/**
 * 学分与学习小组接口. Every call sends its parameters both as the query and as a JSON body, and every
 * answer is a BaseEvent envelope (code, message) with its data.
 */
public interface ApiCredit {

	//学分首页: 总学分
	@POST("/app/credit/score")
	Observable<CreditHomeEvent> getScore(@QueryMap Map<String, String> map, @Body RequestBody body);

	//学分等级与勋章
	@POST("/app/credit/scoreLevel")
	Observable<ScoreLevel> scoreLevel(@QueryMap Map<String, String> map, @Body RequestBody body);

	//学习报告 (userId)
	@POST("/app/credit/report")
	Observable<StudyReportEvnet> myReport(@QueryMap Map<String, String> map, @Body RequestBody body);

	//学习报告: 每日学分曲线 (userId)
	@POST("/app/credit/report/dayList")
	Observable<StudyReportScore> dayList(@QueryMap Map<String, String> map, @Body RequestBody body);

	//学习报告: 某日学分明细 (userId, day)
	@POST("/app/credit/report/scoreList")
	Observable<ScoreListEvent> scoreList(@QueryMap Map<String, String> map, @Body RequestBody body);

	//小组列表 (key, pageIndex, pageCount)
	@POST("/app/studyGroup/list")
	Observable<GroupEvent> getGroupList(@QueryMap Map<String, String> map, @Body RequestBody body);

	//我的小组 (pageIndex, pageCount)
	@POST("/app/studyGroup/myList")
	Observable<GroupEvent> getMyGroupList(@QueryMap Map<String, String> map, @Body RequestBody body);

	//创建小组 (name, intro, logo, isReview)
	@POST("/app/studyGroup/create")
	Observable<BaseEvent> getCreateGroup(@QueryMap Map<String, String> map, @Body RequestBody body);

	//小组详情 (id)
	@POST("/app/studyGroup/details")
	Observable<GroupDetails> getGroupDetails(@QueryMap Map<String, String> map, @Body RequestBody body);

	//小组成员排名 (groupId, pageIndex, pageCount)
	@POST("/app/studyGroup/ranking")
	Observable<GroupListEvnet> getRanking(@QueryMap Map<String, String> map, @Body RequestBody body);

	//退出小组 (id, targetId: 转让给的组长)
	@POST("/app/studyGroup/quit")
	Observable<BaseEvent> quitGroup(@QueryMap Map<String, String> map, @Body RequestBody body);

	//小组成员 (groupId, pageIndex, pageCount)
	@POST("/app/studyGroup/memberList")
	Observable<GroupApplyEvent> memberList(@QueryMap Map<String, String> map, @Body RequestBody body);

	//移除成员 (id)
	@POST("/app/studyGroup/memberRemove")
	Observable<BaseEvent> groupRemove(@QueryMap Map<String, String> map, @Body RequestBody body);

	//入组申请列表 (groupId, pageIndex, pageCount)
	@POST("/app/studyGroup/apply/list")
	Observable<GroupApplyForEvent> applyList(@QueryMap Map<String, String> map, @Body RequestBody body);

	//同意入组申请 (id)
	@POST("/app/studyGroup/apply/accept")
	Observable<BaseEvent> applyAccept(@QueryMap Map<String, String> map, @Body RequestBody body);

	//拒绝入组申请 (id)
	@POST("/app/studyGroup/apply/refuse")
	Observable<BaseEvent> applyRefuse(@QueryMap Map<String, String> map, @Body RequestBody body);
}
