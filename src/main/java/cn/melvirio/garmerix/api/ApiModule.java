/*
 * Turns app-level request arguments into parameter maps for an injected ApiService and returns the
 * RxJava Observable that the service produces for each endpoint. Most methods build a new
 * String-to-String HashMap and pass it twice: once as the map argument and once serialized by the
 * shared Gson instance into a JSON RequestBody through getBody. A smaller group passes the map
 * alone, and setRoleInfo1 forwards a body the caller built. Integer arguments become decimal text
 * before they are stored. The only state the methods share is the service and the Gson instance
 * set in the constructor, so calls can be made in any order.
 */
package cn.melvirio.garmerix.api;

import android.util.Log;

import cn.melvirio.garmerix.entity.AdmireEvent;
import cn.melvirio.garmerix.entity.AlipayEvent;
import cn.melvirio.garmerix.entity.AnswerResultEvent;
import cn.melvirio.garmerix.entity.ApplyDetails;
import cn.melvirio.garmerix.entity.ApplyNowEvent;
import cn.melvirio.garmerix.entity.BannerList;
import cn.melvirio.garmerix.entity.BeneDetailsEvent;
import cn.melvirio.garmerix.entity.BenefitDetail;
import cn.melvirio.garmerix.entity.CollectEvent;
import cn.melvirio.garmerix.entity.CollectTypeEvent;
import cn.melvirio.garmerix.entity.CommpentEvent;
import cn.melvirio.garmerix.entity.CompileEvent;
import cn.melvirio.garmerix.entity.CurrEvent;
import cn.melvirio.garmerix.entity.DonationEvent;
import cn.melvirio.garmerix.entity.DrillEvent;
import cn.melvirio.garmerix.entity.EducationDetails;
import cn.melvirio.garmerix.entity.EducationEvent;
import cn.melvirio.garmerix.entity.EveryDayEvent;
import cn.melvirio.garmerix.entity.ExplainEvent;
import cn.melvirio.garmerix.entity.ImageDatas;
import cn.melvirio.garmerix.entity.JoinEvent;
import cn.melvirio.garmerix.entity.LearningTu;
import cn.melvirio.garmerix.entity.LikeEvent;
import cn.melvirio.garmerix.entity.MediaInfoEvent;
import cn.melvirio.garmerix.entity.ModelItem;
import cn.melvirio.garmerix.entity.MyCompetitionEvent;
import cn.melvirio.garmerix.entity.NewsDatailsInfo;
import cn.melvirio.garmerix.entity.OssData;
import cn.melvirio.garmerix.entity.PersonalNumber;
import cn.melvirio.garmerix.entity.PracticeCourse;
import cn.melvirio.garmerix.entity.PracticeDetails;
import cn.melvirio.garmerix.entity.PracticeType;
import cn.melvirio.garmerix.entity.QuestionEvent;
import cn.melvirio.garmerix.entity.RecommendDatas;
import cn.melvirio.garmerix.entity.ScoreEvent;
import cn.melvirio.garmerix.entity.SearchEvent;
import cn.melvirio.garmerix.entity.Sgin;
import cn.melvirio.garmerix.entity.SginEvent;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.entity.SkillEvent;
import cn.melvirio.garmerix.entity.SkillRulftEvent;
import cn.melvirio.garmerix.entity.SystemEvent;
import cn.melvirio.garmerix.entity.TakeAnswer;
import cn.melvirio.garmerix.entity.TheoryDetail;
import cn.melvirio.garmerix.entity.TheoryEvent;
import cn.melvirio.garmerix.entity.TrainingEvent;
import cn.melvirio.garmerix.entity.UserInfoEvent;
import cn.melvirio.garmerix.entity.UserShareEvent;
import cn.melvirio.garmerix.entity.UserSroceList;
import cn.melvirio.garmerix.entity.VoteDetails;
import cn.melvirio.garmerix.entity.VoteListEvent;
import cn.melvirio.garmerix.entity.VotePlayerEvent;
import cn.melvirio.garmerix.entity.WeMediaEvent;
import cn.melvirio.garmerix.entity.WinPayEvent;
import cn.melvirio.garmerix.follow.entity.FollowTeam;
import cn.melvirio.garmerix.fragment.event.BenefitEvent;
import cn.melvirio.garmerix.fragment.event.BillEvent;
import cn.melvirio.garmerix.fragment.event.CompetitionAnswers;
import cn.melvirio.garmerix.fragment.event.Donation;
import cn.melvirio.garmerix.fragment.event.LearningFile;
import cn.melvirio.garmerix.fragment.event.MediaEvent;
import cn.melvirio.garmerix.fragment.event.MediaUserEvent;
import cn.melvirio.garmerix.fragment.event.NewsDetails;
import cn.melvirio.garmerix.fragment.event.PracticeEvent;
import cn.melvirio.garmerix.fragment.event.TagsEvent;
import cn.melvirio.garmerix.fragment.event.TrainEvent;
import cn.melvirio.garmerix.fragment.event.VideoEvent;
import cn.melvirio.garmerix.fragment.martial.event.JoinArmyPhoneList;
import cn.melvirio.garmerix.fragment.studty.entity.ReTableDetails;
import cn.melvirio.garmerix.fragment.studty.entity.RedTableEvent;
import cn.melvirio.garmerix.fragment.studty.entity.StudyDataEvent;

import com.google.gson.Gson;
import com.garmeRix.baselibrary.base.AccountUtil;
import com.garmeRix.baselibrary.entity.BaseEvent;
import com.garmeRix.baselibrary.entity.UserEvent;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * Two paging key conventions coexist here. Calls that also send a JSON body use pageIndex and
 * pageCount. Most map-only calls use pageNum and pageSize, but getUserRecordList is a map-only
 * call that uses pageIndex and pageCount. When adding a method, copy the pattern of the endpoint's
 * neighbours.
 */
public class ApiModule {

    /**
     * Log tag used by shareInviteRegister, searchList, getMessageList, recommendList and
     * WeMediaSubject. getArticleList logs under its own MediaEvent tag instead.
     */
    private static final String TAG = "ApiModule";
    private Object donationList;
    private Object myGainLike;
    /**
     * Assigned only in the constructor and then used by every request method to obtain the
     * Observable it returns.
     */
    private ApiService service;
    /**
     * Created once in the constructor and reused by every body-sending call to turn its parameter
     * map into JSON text. An empty map serializes to {}.
     */
    Gson gson;

    /**
     * Wraps JSON text in an OkHttp body labelled application/json with a UTF-8 charset, so
     * non-ASCII text such as Chinese titles is encoded as UTF-8 bytes. Every caller passes
     * gson.toJson of the same map it hands to the service, so the body and the map always carry
     * identical keys and values.
     */
    private RequestBody getBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

    }

    /**
     * The injection framework calls this constructor with the ApiService. Gson is created here as
     * well, so it is ready before any request method runs.
     */
    @Inject
    public ApiModule(ApiService service) {
        this.service = service;
        gson = new Gson();
    }

    /**
     * Returns the very instance passed to the constructor, so callers can reach endpoints directly
     * without the map and body building done by this class.
     */
    public ApiService getService() {
        return service;
    }

    /**
     * Phone number and password are sent both as map entries and in the JSON body. The result is
     * wrapped in Retrofit's Response, so callers see the HTTP status and headers as well as the
     * parsed UserEvent.
     */
    public Observable<Response<UserEvent>> login(String account, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", account);
        map.put("password", password);
        return service.loginWithPassword(map, getBody(gson.toJson(map)));
    }

    /**
     * Nothing is put in the map and no body is built, so the request carries no parameters from
     * this layer. Like login, the result is wrapped in Response.
     */
    public Observable<Response<UserInfoEvent>> getUserInfo() {
        Map<String, String> map = new HashMap<>();
        return service.getUserInfo(map);
    }

    /**
     * Both type and name are stored exactly as given, without the null checks that many other
     * methods apply.
     */
    public Observable<TagsEvent> getTagsforType(String type, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("name", name);
        return service.getTags(map, getBody(gson.toJson(map)));
    }


    /**
     * pageContextSize is sent under pageCount and the search text under title. For example, page 2
     * with size 10 gives pageIndex "2" and pageCount "10".
     */
    public Observable<NewsDetails> getNewsDetails(int pageIndex, int pageContextSize, String search) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageContextSize + "");
        map.put("title", search);
        return service.getNewsDetails(map, getBody(gson.toJson(map)));
    }


    public Observable<ModelItem> getModuleList() {
        Map<String, String> map = new HashMap<>();
        return service.getModuleList(map, getBody(gson.toJson(map)));
    }

    /**
     * 武器
     *
     * @param pageIndex
     * @return
     */
    public Observable<NewsDetails> getWeaponryList(int pageIndex, int pageCount, String title) {
        // A null title is replaced by an empty string, so the titile key is present in every
        // request. getMilitaryTheoryList and getMlilitarySkillsList use the same titile key, while
        // most other list calls use title.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        if (title != null)
            map.put("titile", title);
        else
            map.put("titile", "");
        return service.getWeaponryList(map, getBody(gson.toJson(map)));
    }

    /**
     * The title argument travels under the tag key and only when it is non-null. With null, the
     * key is absent from both map and body, whereas getPavilionList sends an empty tag instead.
     */
    public Observable<NewsDetails> getMilitaryCollectionList(int pageIndex, int pageCount, String title) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        if (title != null)
            map.put("tag", title);
        return service.getMilitaryCollectionList(map, getBody(gson.toJson(map)));
    }

    /**
     * Because id is already a String, appending "" changes a non-null id not at all. A null id,
     * however, becomes the text null rather than a null value.
     */
    public Observable<NewsDatailsInfo> militaryColletion(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        return service.militaryColletion(map, getBody(gson.toJson(map)));
    }

    /**
     * The id is handled as in militaryColletion, so a null id is sent as the text null. The
     * request goes to the pavilion endpoint.
     */
    public Observable<NewsDatailsInfo> pavilion(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        return service.pavilion(map, getBody(gson.toJson(map)));
    }

    /**
     * A null title becomes an empty tag, so tag is always one of the three keys sent.
     */
    public Observable<NewsDetails> getPavilionList(int pageIndex, int pageCount, String title) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        if (title != null)
            map.put("tag", title);
        else
            map.put("tag", "");
        return service.getPavilionList(map, getBody(gson.toJson(map)));
    }

    /**
     * typeId is added only for a non-null id. Without it the request carries just the two paging
     * keys.
     */
    public Observable<TheoryEvent> getMilitaryTheory(int pageIndex, int pageCount, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        if (id != null)
            map.put("typeId", id);
        return service.getMilitaryTheory(map, getBody(gson.toJson(map)));
    }

    /**
     * The return type is the TheoryEvent in the fragment.event package, not the imported entity
     * TheoryEvent that getMilitaryTheory returns. The same simple name refers to two different
     * classes in this file.
     */
    public Observable<cn.melvirio.garmerix.fragment.event.TheoryEvent> getMilitaryTheoryList(int pageIndex, int pageCount, String title) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        if (title != null)
            map.put("titile", title);
        else
            map.put("titile", "");
        return service.getMilitaryTheoryList(map, getBody(gson.toJson(map)));
    }

    /**
     * Same parameter shape as getMilitaryTheoryList, including an always-present titile key. It
     * differs only in the service endpoint.
     */
    public Observable<cn.melvirio.garmerix.fragment.event.TheoryEvent> getMlilitarySkillsList(int pageIndex, int pageCount, String title) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        if (title != null)
            map.put("titile", title);
        else
            map.put("titile", "");
        return service.getMlilitarySkillsList(map, getBody(gson.toJson(map)));
    }


    /**
     * typeId is optional as in getMilitaryTheory, but the response is parsed as SkillEvent.
     */
    public Observable<SkillEvent> getMlilitarySkills(int pageIndex, int pageCount, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        if (id != null)
            map.put("typeId", id);
        return service.getMlilitarySkills(map, getBody(gson.toJson(map)));
    }

    /**
     * 获取每日一答试题详情
     *
     * @return
     */
    public Observable<EveryDayEvent> getQuizDetail() {
        // Map-only call: the empty map is handed over and no JSON body is built.
        Map<String, String> map = new HashMap<>();
        return service.getQuizDetail(map);
    }

    /**
     * 获取每日问答题
     *
     * @return
     */
    public Observable<QuestionEvent> getQuestionList(String quizId) {
        // Map-only call: quizId is the single parameter and no body is built.
        Map<String, String> map = new HashMap<>();
        map.put("quizId", quizId);
        return service.getQuestionList(map);
    }

    /**
     * 提交每日一答答案
     */

    public Observable<BaseEvent> sumbmitQuiz(String quizId, String answer) {
        // The answer is sent as one string value under the plural key answers, with quizId
        // alongside. No body is built.
        Map<String, String> map = new HashMap<>();
        map.put("quizId", quizId);
        map.put("answers", answer);
        return service.sumbmitQuiz(map);
    }

    /**
     * 每日一答结果
     *
     * @param quizId
     * @param date
     * @return
     */

    public Observable<AnswerResultEvent> getResult(String quizId, String date) {
        // date is added only when non-null, so a call without a date carries only quizId.
        Map<String, String> map = new HashMap<>();
        map.put("quizId", quizId);
        if (date != null)
            map.put("date", date);
        return service.getResult(map);
    }

    public Observable<BillEvent> getRecordRankingList(String quizId, int pageIndex, int pageSize) {
        // Map-only call using the pageNum and pageSize key pair, with the fixed texts 0 and 100 as
        // their values.
        Map<String, String> map = new HashMap<>();
        map.put("quizId", quizId);
        map.put("pageNum", "0");
        map.put("pageSize", "100");
        return service.getRecordRankingList(map);
    }

    /**
     * 获取热门用户
     *
     * @return
     */
    public Observable<FollowTeam> getHotUser(int pageIndex, int pageCount, String context) {
        // title is added only for non-null context. The two-argument getHotUser below reaches the
        // same service method but never sends title.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        if (context != null)
            map.put("title", context);
        return service.getHotUser(map, getBody(gson.toJson(map)));
    }

    /**
     * 获取文章列表信息
     *
     * @return
     */
    public Observable<MediaEvent> getArticleList(int pageIndex, int pageCount, String context) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        if (context != null)
            map.put("title", context);
        // The map is serialized twice, once for this log line and once for the body, so the log
        // shows exactly the JSON that is sent.
        Log.i("MediaEvent", "getArticleList: " + gson.toJson(map));
        return service.getArticleList(map, getBody(gson.toJson(map)));
    }

    /**
     * 获取关注
     *
     * @return
     */
    public Observable<FollowTeam> getMyFocus() {
        // Map-only call with an empty map.
        Map<String, String> map = new HashMap<>();
        return service.getMyFocus(map);
    }

    /**
     * 获取未关注
     *
     * @param pageIndex
     * @param pageCount
     * @return
     */
    public Observable<FollowTeam> getMyNotFocus(int pageIndex, int pageCount) {
        // Sends only the two paging keys, in both map and body.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        return service.getMyNotFocus(map, getBody(gson.toJson(map)));
    }


    /**
     * 获取热门
     *
     * @return
     */
    public Observable<FollowTeam> getHotUser(int pageIndex, int pageSize) {
        // pageSize is stored under pageCount, so a call with (1, 20) sends pageIndex "1" and
        // pageCount "20".
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageSize + "");
        return service.getHotUser(map, getBody(gson.toJson(map)));
    }

    /**
     * 获取军事理论分类文章详情
     *
     * @param id
     * @return
     */
    public Observable<TheoryDetail> getTheoryDetails(String id) {
        // This wrapper calls service.getMilitaryTheoryDetail (singular), while
        // getMilitaryTheoryDetail below calls service.getMilitaryTheoryDetails (plural). Check
        // which service method is meant before editing either one.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return service.getMilitaryTheoryDetail(map, getBody(gson.toJson(map)));
    }

    /**
     * 军事理论 查看详情
     *
     * @param id
     * @return
     */
    public Observable<NewsDatailsInfo> getMilitaryTheoryDetail(String id) {
        // Goes through the plural service method and parses the result as NewsDatailsInfo rather
        // than TheoryDetail.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return service.getMilitaryTheoryDetails(map, getBody(gson.toJson(map)));
    }

    public Observable<SkillRulftEvent> getMilitarySkillsDetail(String id) {
        // A single id key, with the response parsed as SkillRulftEvent.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return service.getMilitarySkillsDetail(map, getBody(gson.toJson(map)));
    }


    public Observable<TrainingEvent> getListByPo(String id, int pageI, int pageSize) {
        // The id argument travels as courseId, and pageI and pageSize become pageIndex and
        // pageCount.
        Map<String, String> map = new HashMap<>();
        map.put("courseId", id);
        map.put("pageIndex", pageI + "");
        map.put("pageCount", pageSize + "");
        return service.getListByPo(map, getBody(gson.toJson(map)));
    }


    public Observable<NewsDetails> articleList_mbfc(int pageIndex, int pageCount, String title) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        // The surrounding null check means "" + title only ever sees a non-null string, so it
        // leaves the value unchanged. With null, no title key is sent.
        if (title != null)
            map.put("title", "" + title);
        return service.articleList_mbfc(map, getBody(gson.toJson(map)));
    }

    /**
     * Same parameters and null handling as articleList_mbfc. Only the endpoint differs.
     */
    public Observable<NewsDetails> articleList_yydb(int pageIndex, int pageCount, String title) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        if (title != null)
            map.put("title", "" + title);
        return service.articleList_yydb(map, getBody(gson.toJson(map)));
    }

    /**
     * Same parameters as articleList_mbfc, but the response is parsed as JoinEvent.
     */
    public Observable<JoinEvent> articleList_yzrw(int pageIndex, int pageCount, String title) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        if (title != null)
            map.put("title", "" + title);
        return service.articleList_yzrw(map, getBody(gson.toJson(map)));
    }


    /**
     * 马上报名
     *
     * @param pageIndex
     * @param pageCount
     * @param title
     * @return
     */
    public Observable<ApplyNowEvent> mains(int pageIndex, int pageCount, String title) {
        // Same paging and optional-title shape as the article lists, with the result parsed as
        // ApplyNowEvent.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        if (title != null)
            map.put("title", "" + title);
        return service.mains(map, getBody(gson.toJson(map)));
    }

    /**
     * details, applyDetails and voteDetails all send a single id key. They differ only in endpoint
     * and result type: ApplyDetails for this one, BaseEvent for the other two.
     */
    public Observable<ApplyDetails> details(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return service.details(map, getBody(gson.toJson(map)));
    }

    public Observable<BaseEvent> applyDetails(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return service.applyDetails(map, getBody(gson.toJson(map)));
    }

    public Observable<BaseEvent> voteDetails(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return service.voteDetails(map, getBody(gson.toJson(map)));
    }

    /**
     * 初赛题
     *
     * @param id
     * @return
     */
    public Observable<CompetitionAnswers> questions_answer(String id) {
        // The single id key is sent, and the response is parsed as CompetitionAnswers.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return service.questions_answer(map, getBody(gson.toJson(map)));
    }

    /**
     * 关注接口
     *
     * @param id
     * @return
     */
    public Observable<BaseEvent> doFocusOrDelete(String id) {
        // Map-only call: the id is sent under nationaldefenseId and no body is built.
        Map<String, String> map = new HashMap<>();
        map.put("nationaldefenseId", id);
        return service.doFocusOrDelete(map);
    }

    /**
     * 点赞接口
     *
     * @param id
     * @param type
     * @return
     */
    public Observable<BaseEvent> doLikeOrDelete(String id, String type) {
        // Map-only call with two keys, serviceId and type.
        Map<String, String> map = new HashMap<>();
        map.put("serviceId", id);
        map.put("type", type);
        return service.doLikeOrDelete(map);
    }

    /**
     * 获取新闻文章详情
     *
     * @param id
     * @return
     */
    public Observable<MediaInfoEvent> getArticleDetail(String id) {
        // The article id is sent under weMediaArticleId.
        Map<String, String> map = new HashMap<>();
        map.put("weMediaArticleId", id);
        return service.getArticleDetail(map, getBody(gson.toJson(map)));
    }

    /**
     * 获取新闻用户信息
     *
     * @param id
     * @return
     */
    public Observable<MediaUserEvent> getWeMediaUserInfo(String id) {
        // The user id is sent under weMediaUserId.
        Map<String, String> map = new HashMap<>();
        map.put("weMediaUserId", id);
        return service.getWeMediaUserInfo(map, getBody(gson.toJson(map)));
    }

        /**
         * 获取新闻视频列表
         *
         * @param pageIndex
         * @param pageContextSize
         * @param context
         * @return
         */
    public Observable<VideoEvent> getWeMediaVideoList(int pageIndex, int pageContextSize, String context) {
        // pageContextSize becomes pageCount, and title is included only for non-null context.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageContextSize + "");
        if (context != null)
            map.put("title", "" + context);
        return service.getWeMediaVideoList(map, getBody(gson.toJson(map)));
    }

    /**
     * 点击视频播放接口
     *
     * @param id
     * @return
     */
    public Observable<BaseEvent> clickWeMediaVideo(String id) {
        // As in militaryColletion, a null id is sent as the text null because of the ""
        // concatenation.
        Map<String, String> map = new HashMap<>();
        map.put("weMediaVideoId", "" + id);
        return service.clickWeMediaVideo(map, getBody(gson.toJson(map)));

    }

    /**
     * 关注列表获取数据接口
     *
     * @param pageIndex
     * @param pageCount
     * @param context
     * @return
     */
    public Observable<MediaEvent> getFocusContentList(int pageIndex, int pageCount, String context) {
        // Same paging and optional-title keys as getArticleList, without its log line and aimed at
        // a different endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        if (context != null)
            map.put("title", "" + context);
        return service.getFocusContentList(map, getBody(gson.toJson(map)));
    }

    /**
     * 获取文章信息列表
     *
     * @param id
     * @param pageIndex
     * @param pageCount
     * @param context
     * @return
     */
    public Observable<MediaEvent> getArticleListByWeMediaUserId(String id, int pageIndex, int pageCount, String context) {
        // weMediaUserId is always put, even when id is null, while title is conditional. Put order
        // has no effect on the JSON key order, which follows HashMap iteration.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        map.put("weMediaUserId", id);
        if (context != null)
            map.put("title", "" + context);

        return service.getArticleListByWeMediaUserId(map, getBody(gson.toJson(map)));
    }

    /**
     * 获取视频列表
     *
     * @param id
     * @param pageIndex
     * @param pageContextSize
     * @param context
     * @return
     */

    public Observable<VideoEvent> getVideoListByWeMediaUserId(String id, int pageIndex, int pageContextSize, String context) {
        // Mirrors getArticleListByWeMediaUserId for videos, with pageContextSize sent as
        // pageCount.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageContextSize + "");
        map.put("weMediaUserId", id);
        if (context != null)
            map.put("title", "" + context);
        return service.getVideoListByWeMediaUserId(map, getBody(gson.toJson(map)));

    }

    /**
     * 按模块获取轮播图
     *
     * @param moduleBanner
     * @return
     */
    public Observable<BannerList> bannerByModule(int moduleBanner) {
        Map<String, String> map = new HashMap<>();
        // The module number is sent as text, so module 3 becomes "3".
        map.put("module", "" + moduleBanner);
        return service.bannerByModule(map, getBody(gson.toJson(map)));
    }

    /**
     * 武器词库 （装备详情）
     *
     * @param bean_id 文章id
     * @return
     */
    public Observable<NewsDatailsInfo> weaponryDetail(String bean_id) {
        Map<String, String> map = new HashMap<>();
        // bean_id is sent under the generic id key.
        map.put("id", bean_id);
        return service.weaponryDetail(map, getBody(gson.toJson(map)));
    }

    /**
     * 首页推荐
     *
     * @param pageIndex
     * @param pageCount
     * @param title
     * @param isSignificant
     * @return
     */
    public Observable<Response<RecommendDatas>> recommend(int pageIndex, int pageCount, String title, int isSignificant) {
        // Only the two paging keys are put into the request. As with login, the response is
        // wrapped in Response.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        return service.recommend(map, getBody(gson.toJson(map)));
    }

    /**
     * 入伍指导
     **/

    public Observable<JoinArmyPhoneList> getConscriptDepartmentList(int pageIndex, int pageContextSize, String province, String city, String area) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageContextSize + "");
        // Each region level is added only when non-null. For example, province set with city and
        // area null yields three keys: pageIndex, pageCount and province.
        if (province != null)
            map.put("province", province);
        if (city != null)
            map.put("city", city);
        if (area != null)
            map.put("area", area);
        return service.getConscriptDepartmentList(map, getBody(gson.toJson(map)));

    }



    /**
     * 阿里OSS
     **/
    public Observable<OssData> createSTS() {
        // Empty map, so the JSON body is {}.
        Map<String, String> map = new HashMap<>();
        return service.createSTS(map, getBody(gson.toJson(map)));
    }

    /**
     * 保存用户信息
     **/

    public Observable<BaseEvent> setRoleInfo1(RequestBody file) {
        // The caller-built body is forwarded unchanged. No map or Gson step is involved.
        return service.setRoleInfo(file);
    }

    /*
    * 个人积分详情
    * */
    public Observable<PersonalNumber> getPersonalNumber() {
        // Empty map with a {} body.
        Map<String, String> map = new HashMap<>();
        return service.getPersonalNumber(map, getBody(gson.toJson(map)));
    }

    /**
     * 签到接口
     *
     * @return
     */
    public Observable<BaseEvent> signIn() {
        // Empty map with a {} body. The request itself carries no date or user field from this
        // layer.
        Map<String, String> map = new HashMap<>();
        return service.signIn(map, getBody(gson.toJson(map)));

    }

    public Observable<SginEvent> getlistByMonth(String month) {
        // month is stored as the caller formats it, with no conversion here.
        Map<String, String> map = new HashMap<>();
        map.put("month", month);
        return service.getlistByMonth(map, getBody(gson.toJson(map)));
    }

    /**
     * 获取签到情况
     *
     * @return
     */
    public Observable<Sgin> hasSigIn() {
        // Empty map with a {} body.
        Map<String, String> map = new HashMap<>();
        return service.hasSigIn(map, getBody(gson.toJson(map)));
    }

    /**
     * 按配置编码获取说明
     *
     * @param configCode
     * @return
     */
    public Observable<ExplainEvent> getDetailByType(String configCode) {
        // Map-only call sending configCode alone.
        Map<String, String> map = new HashMap<>();
        map.put("configCode", configCode);
        return service.getDetailByType(map);
    }

    /**
     * 每日答题记录
     *
     * @param pageIndex
     * @param pageCount
     * @return
     */
    public Observable<TakeAnswer> getUserRecordList(int pageIndex, int pageCount) {
        // A map-only call that, unlike the others, uses pageIndex and pageCount rather than
        // pageNum and pageSize.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        return service.getUserRecordList(map);
    }

    /**
     * 我的比赛列表
     *
     * @param pageIndex
     * @param pageCount
     * @return
     */

    public Observable<MyCompetitionEvent> getCompetitionList(int pageIndex, int pageCount) {
        // Calls service.getCompetitionListNew, not a service method with this wrapper's name.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        return service.getCompetitionListNew(map, getBody(gson.toJson(map)));
    }

    public Observable<VoteDetails> getVoteDetails(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return service.getVoteDetails(map, getBody(gson.toJson(map)));
    }

    public Observable<VoteListEvent> getVotePlayers(String id, String search, String pageIndex, String pageCount) {
        // The paging values arrive as strings and are stored unchanged, so the caller controls
        // their formatting. search has no null check.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("search", search);
        map.put("pageIndex", pageIndex);
        map.put("pageCount", pageCount);
        return service.getVotePlayers(map, getBody(gson.toJson(map)));
    }

    /**
     * 为选手投票
     *
     * @param PlayerUserID
     * @param commenpID     比赛id
     * @param userID
     * @return
     */
    public Observable<BaseEvent> VotePlayers(String PlayerUserID, String commenpID, String userID) {
        // The argument order does not match the key order. For VotePlayers("u9", "c1", "u2"), the
        // request sends id=c1, targetUserId=u9 and voteUserId=u2.
        Map<String, String> map = new HashMap<>();
        map.put("id", commenpID);
        map.put("targetUserId", PlayerUserID);
        map.put("voteUserId", userID);
        return service.VotePlayers(map, getBody(gson.toJson(map)));
    }


    public Observable<VotePlayerEvent> VotePlayersDetails(String competitionId, String userID) {
        // The competition id goes under id and the user under userId.
        Map<String, String> map = new HashMap<>();
        map.put("id", competitionId);
        map.put("userId", userID);
        return service.VotePlayersDetails(map, getBody(gson.toJson(map)));
    }

    /**
     * 文章评论
     *
     * @param conext
     * @return
     */
    public Observable<BaseEvent> addComment(String commentID, String conext, String type) {
        // addCommentDetail below sends the same three keys to a different endpoint. Note the
        // argument order here is (id, text, type) but there it is (id, type, text).
        Map<String, String> map = new HashMap<>();
        map.put("commentToId", commentID);
        map.put("type", type);
        map.put("content", conext);
        return service.addComment(map, getBody(gson.toJson(map)));
    }


    public Observable<BaseEvent> doCollectOrDelete(String type, String id, String userId) {
        // The item id is sent as innerId, alongside type and userId.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("innerId", id);
        map.put("userId", userId);
        return service.doCollectOrDelete(map, getBody(gson.toJson(map)));
    }

    public Observable<BaseEvent> addCommentDetail(String id, String type, String commentTextTemp) {
        Map<String, String> map = new HashMap<>();
        map.put("commentToId", id);
        map.put("type", type);
        map.put("content", commentTextTemp);
        return service.addCommentDetail(map, getBody(gson.toJson(map)));
    }

    public Observable<CommpentEvent> getCommentList(int pageInde, int pageSize, String id) {
        // pageInde and pageSize become pageIndex and pageCount, alongside id.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageInde + "");
        map.put("pageCount", pageSize + "");
        map.put("id", id);
        return service.getCommentList(map, getBody(gson.toJson(map)));
    }

    public Observable<NewsDatailsInfo> articleDetail(String id) {
        // A single id key, with the result parsed as NewsDatailsInfo.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return service.articleDetail(map, getBody(gson.toJson(map)));
    }

    public Observable<ScoreEvent> totalScore() {
        // Empty map with a {} body.
        Map<String, String> map = new HashMap<>();
        return service.totalScore(map, getBody(gson.toJson(map)));
    }

    public Observable<UserSroceList> getListByUser(int pageIndex, int pageCount) {
        // Sends only the two paging keys.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        return service.getListByUser(map, getBody(gson.toJson(map)));
    }

    /**
     * 分享
     *
     * @param userId         用户id
     * @param shareContentId 分享内容id
     * @param shareTo        分享到哪里
     * @param type           类型
     * @return
     */
    public Observable<UserShareEvent> sharePlayerDetail(String userId, String shareContentId, String shareTo, String type) {
        // Sends all four keys as given. shareInviteRegister reaches the same service method with
        // only two of them.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("shareContentId", shareContentId);
        map.put("shareTo", shareTo);
        map.put("type", type);
        return service.sharePlayerDetail(map, getBody(gson.toJson(map)));
    }

    /**
     * 邀请好友
     *
     * @param bean_id
     * @param title
     * @return
     */
    public Observable<UserShareEvent> shareInviteRegister(String bean_id, String title, int position) {
        // shareName starts empty and positions 0 to 3 select the four target names in order. Any
        // other position, such as 4 or -1, leaves shareTo as an empty string.
        String shareName = "";
        switch (position) {
            case 0:
                shareName = "wechat";
                break;
            case 1:
                shareName = "wechatTimeline";
                break;
            case 2:
                shareName = "QQFriend";
                break;
            case 3:
                shareName = "QQZone";
                break;
        }
        // Only shareContentId and shareTo are sent, and the map is logged before the request. The
        // title argument is not placed in the request.
        Map<String, String> map = new HashMap<>();
        map.put("shareContentId", bean_id);
        map.put("shareTo", shareName);
        Log.i(TAG, "shareInviteRegister: " + map.toString());
        return service.sharePlayerDetail(map, getBody(gson.toJson(map)));
    }

    /**
     * 记录
     *
     * @return
     */
    public Observable<TrainEvent> getRecord() {
        // Empty map with a {} body.
        Map<String, String> map = new HashMap<>();
        return service.getRecord(map, getBody(gson.toJson(map)));
    }

    /**
     * 演练课目
     *
     * @param pageIndex
     * @param pageContextSize
     * @param stringStringMap
     * @return
     */
    public Observable<PracticeEvent> getPracticeList(int pageIndex, int pageContextSize, String context, Map<String, String> stringStringMap) {
        // The extra filters are copied after the paging keys, so a filter entry with the same key
        // wins. For example, {"pageCount":"50"} replaces a pageContextSize of 10. A null filter
        // map leaves only the two paging keys.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageContextSize + "");
        if (stringStringMap != null)
            map.putAll(stringStringMap);
        return service.getPracticeList(map, getBody(gson.toJson(map)));
    }

    /**
     * 演练课目分类
     */
    public Observable<PracticeType> getPracticeDicts() {
        // Empty map with a {} body.
        Map<String, String> map = new HashMap<>();
        return service.getPracticeDicts(map, getBody(gson.toJson(map)));
    }

    /**
     * 演练课目详情
     */

    public Observable<PracticeDetails> getPracticeDetails(String id) {
        Map<String, String> map = new HashMap<>();
        // A single id key is sent.
        map.put("id", id);
        return service.getPracticeDetails(map, getBody(gson.toJson(map)));
    }

    public Observable<PracticeCourse> requestPracticeCourseList(int page, int pageCount, String practiceID) {
        // The practice id travels as id, beside the paging keys.
        Map<String, String> map = new HashMap<>();
        map.put("id", practiceID);
        map.put("pageIndex", page + "");
        map.put("pageCount", pageCount + "");
        return service.requestPracticeCourseList(map, getBody(gson.toJson(map)));
    }

    public Observable<BaseEvent> requestapplyC(String id, String name, String num, String phone, String date) {
        // The arguments are renamed on the wire: id becomes courseId, date becomes applyTime, num
        // becomes joinNumber and phone becomes tel. All five are stored as given.
        Map<String, String> map = new HashMap<>();
        map.put("courseId", id);
        map.put("applyTime", date);
        map.put("userName", name);
        map.put("joinNumber", num);
        map.put("tel", phone);
        return service.requestapplyC(map, getBody(gson.toJson(map)));
    }


    /*
    获取公益列表
     */
    public Observable<BenefitEvent> getPublicBenefitDetailList(int page, int pageCount) {
        // Sends only the two paging keys.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", page + "");
        map.put("pageCount", pageCount + "");
        return service.getPublicBenefitDetailList(map, getBody(gson.toJson(map)));
    }

    public Observable<BenefitDetail> getPublicBenefitDetail(String publicBenefitDetailId) {
        // A single publicBenefitDetailId key is sent.
        Map<String, String> map = new HashMap<>();
        map.put("publicBenefitDetailId", publicBenefitDetailId);
        return service.getPublicBenefitDetail(map, getBody(gson.toJson(map)));
    }

    public Observable<BeneDetailsEvent> getDonationDetailList(int pageIndex, int pageCount, String publicBenefitDetailId) {
        // Paging keys plus publicBenefitDetailId.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        map.put("publicBenefitDetailId", publicBenefitDetailId);
        return service.getDonationDetailList(map, getBody(gson.toJson(map)));
    }

    public Observable<Donation> getDonationList() {
        // Empty map with a {} body.
        Map<String, String> map = new HashMap<>();
        return service.getDonationList(map, getBody(gson.toJson(map)));
    }

    public Observable<BaseEvent> applyForPublicBenefit(String applyName, String phoneNumber, String helpName, String content) {
        // Sends four form fields stored as given.
        Map<String, String> map = new HashMap<>();
        map.put("applyName", applyName);
        map.put("phoneNumber", phoneNumber);
        map.put("helpName", helpName);
        map.put("content", content);
        return service.applyForPublicBenefit(map, getBody(gson.toJson(map)));
    }

    public Observable<DonationEvent> donationDetail(String id) {
        Map<String, String> map = new HashMap<>();
        // A single id key is sent.
        map.put("id", id);
        return service.donationDetail(map, getBody(gson.toJson(map)));
    }

    public Observable<LearningFile> categorys(String id) {
        Map<String, String> map = new HashMap<>();
        // A single id key, with the result parsed as LearningFile.
        map.put("id", id);
        return service.categorys(map, getBody(gson.toJson(map)));
    }

    public Observable<LearningTu> questions_categorys(String id, String category, int pageIndex, int pageCount) {
        Map<String, String> map = new HashMap<>();
        // category and id are sent with paging, and the result is parsed as LearningTu.
        map.put("id", id);
        map.put("category", category);
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageCount + "");
        return service.questions_categorys(map, getBody(gson.toJson(map)));
    }

    public Observable<WinPayEvent> createWxOrder(String id, String donationAmount, String isAnonymity, String comment) {
        // The amount and anonymity flag are forwarded as the caller's text, with no numeric check
        // here. createAliOrder below sends the same four keys and differs only in endpoint and
        // result type.
        Map<String, String> map = new HashMap<>();
        map.put("publicBenefitDetailId", id);
        map.put("donationAmount", donationAmount);
        map.put("isAnonymity", isAnonymity);
        map.put("comment", comment);
        return service.createWxOrder(map, getBody(gson.toJson(map)));
    }

    public Observable<AlipayEvent> createAliOrder(String id, String donationAmount, String isAnonymity, String comment) {
        Map<String, String> map = new HashMap<>();
        map.put("publicBenefitDetailId", id);
        map.put("donationAmount", donationAmount);
        map.put("isAnonymity", isAnonymity);
        map.put("comment", comment);

        // Same map as createWxOrder, but the response is parsed as AlipayEvent.
        return service.createAliOrder(map, getBody(gson.toJson(map)));
    }

    public Observable<SearchEvent> searchList(String search, int type, int page, int pageCount) {
        Map<String, String> map = new HashMap<>();
        // The raw search text is logged before it is stored under title. type is converted to
        // text, so 2 becomes "2".
        Log.i(TAG, "searchList: " + search);
        map.put("title", search);
        map.put("type", type + "");
        map.put("pageIndex", page + "");
        map.put("pageCount", pageCount + "");
        return service.searchList(map, getBody(gson.toJson(map)));
    }

    public Observable<WeMediaEvent> getWeMediaDetail(String id) {
        Map<String, String> map = new HashMap<>();
        // A single id key is sent.
        map.put("id", id);
        return service.getWeMediaDetail(map, getBody(gson.toJson(map)));
    }

    public Observable<ShareInfoEvent> getShareDetail(String id, int type, int position) {
        String shareName = "";
        // Same position-to-target switch as shareInviteRegister. Positions outside 0 to 3 send an
        // empty shareTo, and type goes as text.
        switch (position) {
            case 0:
                shareName = "wechat";
                break;
            case 1:
                shareName = "wechatTimeline";
                break;
            case 2:
                shareName = "QQFriend";
                break;
            case 3:
                shareName = "QQZone";
                break;
        }
        Map<String, String> map = new HashMap<>();
        map.put("shareContentId", id);
        map.put("type", type + "");
        map.put("shareTo", shareName);
        return service.getShareDetail(map, getBody(gson.toJson(map)));
    }

    public Observable<ShareInfoEvent> getShareDailyQuizRank(String id, int type, int position) {
        String shareName = "";
        // Builds the same three keys as getShareDetail and differs only in the service endpoint.
        switch (position) {
            case 0:
                shareName = "wechat";
                break;
            case 1:
                shareName = "wechatTimeline";
                break;
            case 2:
                shareName = "QQFriend";
                break;
            case 3:
                shareName = "QQZone";
                break;
        }
        Map<String, String> map = new HashMap<>();
        map.put("shareContentId", id);
        map.put("type", type + "");
        map.put("shareTo", shareName);
        return service.getShareDailyQuizRank(map, getBody(gson.toJson(map)));
    }

    public Observable<CompileEvent> userCommentList(int page, int pageCount) {
        Map<String, String> map = new HashMap<>();

        // Map-only call with the pageNum and pageSize pair and no body.
        map.put("pageNum", page + "");
        map.put("pageSize", pageCount + "");
        return service.userCommentList(map);
    }

    public Observable<BaseEvent> deleteCommentList(String ids) {
        Map<String, String> map = new HashMap<>();
        // All ids travel as one string value in a map-only call.
        map.put("ids", ids);
        return service.deleteCommentList(map);
    }

    public Observable<CollectTypeEvent> getCollectTypeByUser() {
        Map<String, String> map = new HashMap<>();
        // Map-only call with an empty map.
        return service.getCollectTypeByUser(map);
    }

    public Observable<CollectEvent> collectsByUserWithType(int page, int pageCount, String type) {
        Map<String, String> map = new HashMap<>();
        // Map-only call with pageNum, pageSize and type.
        map.put("pageNum", page + "");
        map.put("pageSize", pageCount + "");
        map.put("type", type);
        return service.collectsByUserWithType(map);
    }

    public Observable<BaseEvent> deleteCollectDetailList(String ids) {
        Map<String, String> map = new HashMap<>();
        // ids + "" only affects a null argument, which becomes the text null.
        map.put("ids", ids + "");
        return service.deleteCollectDetailList(map);
    }

    public Observable<EducationEvent> getMilitiaCourseList(int page, int pageCount) {
        Map<String, String> map = new HashMap<>();
        // Sends only the two paging keys.
        map.put("pageIndex", page + "");
        map.put("pageCount", pageCount + "");
        return service.getMilitiaCourseList(map, getBody(gson.toJson(map)));

    }

    public Observable<EducationDetails> getMilitiaCourseDetail(String id) {
        Map<String, String> map = new HashMap<>();
        // A single id key is sent.
        map.put("id", id);
        return service.getMilitiaCourseDetail(map, getBody(gson.toJson(map)));
    }

    public Observable<ImageDatas> moduleImgCoverUrl() {
        // Empty map with a {} body.
        Map<String, String> map = new HashMap<>();
        return service.moduleImgCoverUrl(map, getBody(gson.toJson(map)));
    }

    public Observable<LikeEvent> getMyLike(int page, int pageCount) {
        // Map-only call with the pageNum and pageSize pair.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", page + "");
        map.put("pageSize", pageCount + "");
        return service.getMyLike(map);
    }

    public Observable<SystemEvent> getMessageList(int page, int pageCount, String time) {
        Map<String, String> map = new HashMap<>();
        // A null time becomes "0", so lastReadTime is present in every request. userId is read
        // from AccountUtil at call time, so it reflects the account current at that moment.
        if (time != null)
            map.put("lastReadTime", time);
        else
            map.put("lastReadTime", "0");
        map.put("pageNum", page + "");
        map.put("pageSize", pageCount + "");
        map.put("userId", AccountUtil.getUserID());
        // The logged JSON includes the user id and read time.
        Log.i(TAG, "getMessageList: " + gson.toJson(map));
        return service.getMessageList(map);
    }

    public Observable<AdmireEvent> getMyGainLike(int page, int pageCount) {
        // Map-only call with the pageNum and pageSize pair.
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", page + "");
        map.put("pageSize", pageCount + "");
        return service.getMyGainLike(map);
    }

    public Observable<BaseEvent> addTrainingResult(String id, List<String> ossPath, String context) {
        // Joins the paths with "|" and adds no trailing separator. For example, [a.jpg, b.jpg]
        // gives "a.jpg|b.jpg", one path stays as is, and an empty list gives "". A null list
        // throws at size().
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < ossPath.size(); i++) {
            if (i == ossPath.size() - 1) {
                sb.append(ossPath.get(i));
            } else {
                sb.append(ossPath.get(i)).append("|");
            }
        }
        // The joined paths are sent as imgCoverUrl, the text as content and the id as courseId.
        Map<String, String> map = new HashMap<>();
        map.put("content", context);
        map.put("courseId", id);
        map.put("imgCoverUrl", sb.toString());
        return service.addTrainingResult(map, getBody(gson.toJson(map)));
    }

    public Observable<DrillEvent> getDetail(String id) {
        // A single id key, with the result parsed as DrillEvent.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        return service.getDetail(map, getBody(gson.toJson(map)));
    }

    /**
     * 同步学习时间
     *
     * @param event
     * @return
     */
    public Observable<BaseEvent> updateUserCourse(CurrEvent event) {
        Map<String, String> map = new HashMap<>();
        // Progress above 95 is written back into the caller's event as 100. The caller's object
        // therefore changes, and later fields below see 100. For example, 96 sends courseSpeed
        // "1.0".
        if (event.progress > 95) {
            event.progress = 100;
        }
        map.put("courseId", event.id);
        map.put("type", "" + event.type);
        // courseSpeed is progress as a fraction, so 50 sends 0.5, while consume carries the same
        // progress value unscaled.
        map.put("courseSpeed", "" + event.progress / 100.0);
        map.put("consume", "" + event.progress);
        map.put("studyDuration", "" + event.duration);
        return service.updateUserCourse(map, getBody(gson.toJson(map)));
    }

    public Observable<SkillEvent> getMilitaryTheoryTypes(int pageIndex, int pageContextSize) {
        // Sends only the two paging keys, with the result parsed as SkillEvent.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageContextSize + "");
        return service.getMilitaryTheoryTypes(map, getBody(gson.toJson(map)));
    }

    public Observable<NewsDetails> recommendList(String id, int pageIndex, int pageContextSize, String context) {
        Map<String, String> map = new HashMap<>();
        // The id is logged first and then sent as subjectId with paging. The context argument is
        // not put into the request.
        Log.i(TAG, "recommendList: ---》" + id);

        map.put("subjectId", id);
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageContextSize + "");
        return service.recommendList(map, getBody(gson.toJson(map)));
    }

    public Observable<NewsDetails> WeMediaSubject(String id, int pageIndex, int pageContextSize, String context) {
        // Builds the same map, and even logs the same label, as recommendList, but calls
        // service.MediaSubject.
        Map<String, String> map = new HashMap<>();
        Log.i(TAG, "recommendList: ---》" + id);

        map.put("subjectId", id);
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageContextSize + "");
        return service.MediaSubject(map, getBody(gson.toJson(map)));
    }


    public Observable<RedTableEvent> military(int pageIndex, int pageContextSize, String typeId) {
        // Only the paging keys are sent. militarylist below is the variant that adds typeId under
        // type.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageContextSize + "");
        return service.military(map, getBody(gson.toJson(map)));
    }

    public Observable<RedTableEvent> militarylist(int pageIndex, int pageContextSize, String typeId) {
        // typeId is stored under type with no null check.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageContextSize + "");
        map.put("type", typeId);
        return service.militarylist(map, getBody(gson.toJson(map)));
    }


    public Observable<ReTableDetails> getRedTableDetails(String bean_id) {
        // getRedTableDetails, literatureDetail and defenseDetail each send a single id key and
        // parse ReTableDetails. Only the endpoint differs.
        Map<String, String> map = new HashMap<>();
        map.put("id", bean_id);
        return service.getRedTableDetails(map, getBody(gson.toJson(map)));
    }

    public Observable<ReTableDetails> literatureDetail(String bean_id) {
        Map<String, String> map = new HashMap<>();
        // Same single-id request as getRedTableDetails, sent to the literature detail endpoint.
        map.put("id", bean_id);
        return service.literatureDetail(map, getBody(gson.toJson(map)));
    }


    public Observable<ReTableDetails> defenseDetail(String bean_id) {
        Map<String, String> map = new HashMap<>();
        // Same single-id request, sent to the defense detail endpoint.
        map.put("id", bean_id);
        return service.defenseDetail(map, getBody(gson.toJson(map)));
    }


    public Observable<StudyDataEvent> literatureList(int pageIndex, int pageContextSize) {
        // Sends only the two paging keys. defenseList below is identical apart from its endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageContextSize + "");
        return service.literatureList(map, getBody(gson.toJson(map)));
    }

    public Observable<StudyDataEvent> defenseList(int pageIndex, int pageContextSize) {
        // Same paging-only request as literatureList, with the result also parsed as
        // StudyDataEvent.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageCount", pageContextSize + "");
        return service.defenseList(map, getBody(gson.toJson(map)));
    }


}
