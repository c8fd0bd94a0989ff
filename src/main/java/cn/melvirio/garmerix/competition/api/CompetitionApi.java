/*
 * Declares the Retrofit endpoints of the match feature: listing and detailing matches, reading
 * apply and vote summaries, applying, loading streets, fetching and submitting quiz questions,
 * listing study material, reading answer results, voting, listing voters and reading share
 * details. Each method is a POST that takes a string query map and a request body and returns an
 * RxJava Observable of a typed response. The presenters here get an implementation from
 * RetrofitService, build one map, and pass it both as the query map and, serialized to JSON, as
 * the body, so each parameter travels twice. Nothing is sent until the returned Observable is
 * subscribed.
 */
package cn.melvirio.garmerix.competition.api;

import cn.melvirio.garmerix.competition.event.AnswerResult;
import cn.melvirio.garmerix.competition.event.ApplyDetails;
import cn.melvirio.garmerix.competition.event.CompetitionDetails;
import cn.melvirio.garmerix.competition.event.CompetitionEvent;
import cn.melvirio.garmerix.competition.event.QuestionEvent;
import cn.melvirio.garmerix.competition.event.StreetEvent;
import cn.melvirio.garmerix.competition.event.StudyDatumEvent;
import cn.melvirio.garmerix.competition.event.StudyListEvent;
import cn.melvirio.garmerix.competition.event.VoteDetails;
import cn.melvirio.garmerix.competition.event.VotePlayerListEvent;
import cn.melvirio.garmerix.entity.ShareInfoEvent;

import com.garmeRix.baselibrary.entity.BaseEvent;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface CompetitionApi {

    //打卡PK列表
    @POST("/app/match/list")
    Observable<CompetitionEvent> requestCompetition(@QueryMap Map<String, String> parames, @Body RequestBody body);

    //学习资料
    @POST("/app/match/question/category/list")
    Observable<StudyListEvent> answerDatumList(@QueryMap Map<String, String> parames, @Body RequestBody body);

    //打卡PK详情
    @POST("/app/match/details")
    Observable<CompetitionDetails> requestCompetitionDetails(@QueryMap Map<String, String> parames, @Body RequestBody body);

    //报名详情
    @POST("/app/match/apply/details")
    Observable<ApplyDetails> applyDetails(@QueryMap Map<String, String> parames, @Body RequestBody body);

    //投票详情(投票数)
    @POST("/app/match/vote/summary")
    Observable<VoteDetails> VoteDetails(@QueryMap Map<String, String> parames, @Body RequestBody body);

    //报名
    @POST("/app/match/apply")
    Observable<BaseEvent> apply(@QueryMap Map<String, String> parames, @Body RequestBody body);

    //获取街道信息
    @POST("/app/match/dict/street/list")
    Observable<StreetEvent> getStreet(@QueryMap Map<String, String> parames, @Body RequestBody body);

    //打卡题目
    @POST("/app/match/qa/question")
    Observable<QuestionEvent> question(@QueryMap Map<String, String> parames, @Body RequestBody body);

    //附件列表
    @POST("/app/match/question/list")
    Observable<StudyDatumEvent> questionList(@QueryMap Map<String, String> parames, @Body RequestBody body);

    //定制PK答案
    @POST("/app/match/qa/result")
    Observable<AnswerResult> answerResult(@QueryMap Map<String, String> parames, @Body RequestBody body);

    //提交答案
    @POST("/app/match/qa/submit")
    Observable<BaseEvent> qaSubmit(@QueryMap Map<String, String> parames, @Body RequestBody body);

    //投票
    @POST("/app/match/vote")
    Observable<BaseEvent> Vote(@QueryMap Map<String, String> parames, @Body RequestBody body);

    /**
     * 分享详情
     *
     * @param parames 分享项
     * @param body    body
     * @return 返回
     */
    @POST("app/share/shareDetail")
    Observable<ShareInfoEvent> VoteShare(@QueryMap Map<String, String> parames, @Body RequestBody body);

    //投票列表
    @POST("/app/match/vote/list")
    Observable<VotePlayerListEvent> VoteList(@QueryMap Map<String, String> parames, @Body RequestBody body);


}
