/*
 * Builds one shared Retrofit client on an OkHttp stack with 30-second timeouts and a header
 * interceptor that copies the stored account token into an Authorization header, then exposes one
 * public method per server endpoint. Each endpoint method asks the generated APIService for a cold
 * Observable and hands it to sub, which runs the request on the IO scheduler and delivers the
 * result to the caller's subscriber on the Android main thread. The instance is created lazily
 * through a holder class, so the client and service proxy are built once and shared by every
 * caller of getInstance. Two private helpers check a response for an expired-token marker and
 * fetch a fresh token synchronously, saving it for later requests.
 */
package cn.melvirio.garmerix.second.net.rxjava;

import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.net.progress.HttpInterceptor;
import cn.melvirio.garmerix.second.net.subscribers.ProgressSubscriber;

import com.garmeRix.baselibrary.base.AccountUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpMethods {

    /**
     * Retrofit rejects a base URL that does not end in a slash, and relative endpoint paths
     * declared in APIService are resolved against this value.
     */
    public static final String BASE_URL = "https://api.server.example:8899/";

    /**
     * Built by concatenation when the class loads; the caller appends the activity id right after
     * "active_id=", so id 42 ends the URL with "active_id=42".
     */
    public static final String SHARE_URL = BASE_URL + "api/index/activeContent?active_id=";

    /**
     * The same host without the trailing slash, so any image path appended to it must bring its
     * own leading slash, as in "/a.png".
     */
    public static final String BASE_IMG_URL = "https://api.server.example:8899";

    /**
     * Ends in "token=", so the caller appends the token text directly; since it follows "#/?", the
     * token sits in the URL fragment rather than the HTTP query.
     */
    public static final String BASE_SIGN_URL = "https://api.server.example:8899/h5#/?token=";

    public static final int SUCCESS_CODE = 200;//网络请求成功

     /**
      * Used separately for connect, read and write, and each limit applies to its own phase rather
      * than to the whole call.
      */
     private static final int DEFAULT_TIMEOUT = 30;//默认超时时间

    /**
     * Both fields are set once in the private constructor and never reassigned; apiService is the
     * proxy every endpoint method below calls.
     */
    private Retrofit retrofit;
    private APIService apiService;

    //构造方法私有
    private HttpMethods() {

        // Added to the builder before the header interceptor, and OkHttp runs application
        // interceptors in the order they were added, so this one sees each request before the
        // Authorization header is set.
        HttpInterceptor loggingInterceptor = new HttpInterceptor();
        loggingInterceptor.setLevel(HttpInterceptor.Level.BODY);
        //手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The builder only collects settings here; builder.build() inside the Retrofit setup turns
        // it into the single client every request uses.
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() { // 添加头信息拦截器
                    // Runs for every request and reads the token each time, so a token saved
                    // later, for example by getNewToken, is sent on the next request without
                    // rebuilding the client.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder requestBuilder = null;
                        // When getToken returns null the request passes through with no
                        // Authorization header at all.
                        if (AccountUtil.getToken() != null) {    // 添加头信息
                            // header() replaces any Authorization value the endpoint may already
                            // have set instead of adding a second one; method and body are copied
                            // from the original unchanged.
                            requestBuilder = original.newBuilder().header("Authorization", AccountUtil.getToken())
                                    .method(original.method(), original.body());
                        } else {
                            // An unchanged copy, so both branches reach the same build and proceed
                            // steps.
                            requestBuilder = original.newBuilder()
                                    .method(original.method(), original.body());
                        }
                        Request request = requestBuilder.build();
                        // Hands the rebuilt request to the next interceptor or the network and
                        // returns its response untouched.
                        return chain.proceed(request);
                    }
                });
        //创建retrofit对象
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ResponseConvertFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();

        // create returns a dynamic proxy for APIService; with RxJava2CallAdapterFactory its
        // methods return Observables that start the HTTP call only when something subscribes.
        apiService = retrofit.create(APIService.class);
    }


    /**
     * Returns true only when the text is a JSON object with a "data" key whose string form is
     * exactly "UNAUTHORIZED"; text that is not a JSON object throws JSONException.
     */
    private boolean isTokenExpired(String response) throws JSONException, IOException {
        JSONObject js = new JSONObject(response);
        // Traced: {"data":"UNAUTHORIZED"} gives true, {"data":"ok"} gives false, and {"code":401}
        // has no "data" key so the has check sends it to false.
        return js.has("data") ? js.optString("data").equals("UNAUTHORIZED") : false;
    }

    /**
     * Blocks the calling thread until the refresh request finishes, because execute() is
     * synchronous; on Android that means it has to run off the main thread.
     */
    private String getNewToken() throws IOException {

        // Goes through a separate service from ServiceGenerator instead of apiService, with the
        // user id from AccountUtil as the only argument.
        GitHubClient client = ServiceGenerator.createService(GitHubClient.class);
        Call<ResponseBody> call = client.uploadToken(AccountUtil.getUserID());
        // body() holds the body of a successful response, and string() reads it completely and
        // closes it, so the body can be read only once.
        ResponseBody tokenEvent = call.execute().body();
        String token;
        try {
            JSONObject js = new JSONObject(tokenEvent.string());
            // The token is saved before it is returned, so the header interceptor sends it on the
            // next request; if "data" is missing, getString throws before saving and the method
            // returns an empty string.
            AccountUtil.saveToken(js.getString("data"));
            token = js.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
            token = "";
        }
        return token;
    }

    /**
     * The first call loads SingletonHolder, whose static initializer builds the instance; JVM
     * class initialization runs that once even when several threads call this at the same time.
     */
    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Loading HttpMethods itself does not build the client; only getInstance touches this holder
     * and triggers construction.
     */
    private static class SingletonHolder {
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    /**
     * Unlike the map-based methods below, passes the mobile number and uid to APIService as
     * separate arguments.
     */
    public void user_Code(ProgressSubscriber subscriber, String mobile, int uid) {
        // This line only builds the Observable; no network traffic happens until sub subscribes to
        // it.
        Observable observable = apiService.user_Code(mobile, uid);
        sub(subscriber, observable);
    }


    /**
     * Takes a raw Observable, so the endpoint's element type is not checked here and the
     * subscriber has to accept whatever that endpoint emits.
     */
    private void sub(Observer<BaseBean> subscriber, Observable observable) {

        // subscribeOn moves the request to an IO thread, observeOn moves onNext, onError and
        // onComplete to the main thread, and unsubscribeOn runs disposal, which cancels the
        // underlying call, on IO as well. Subscribing here starts the request at once and returns
        // no handle, so cancelling has to go through the subscriber.
        observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 图表埋点次数（分别算做发起方和接收方的记录）
     *
     * @param subscriber
     * @param argMap
     */
    public void getAcademicCharts(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        // argMap is handed on unchanged; how its keys and values become request parameters is
        // fixed by the matching APIService declaration.
        Observable observable = apiService.getAcademicCharts(argMap);
        sub(subscriber, observable);
    }

    /**
     * 视频点赞
     *
     * @param subscriber
     * @param argMap
     */
    public void videoGiveTheThumbsup(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.videoGiveTheThumbsup(argMap);
        sub(subscriber, observable);
    }

    /**
     * 文章，视频，视频评论的点赞
     *
     * @param subscriber
     * @param argMap
     */
    public void like(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        // Returns immediately; the result or error reaches the subscriber later on the main
        // thread, so code after this call cannot assume the like has been applied.
        Observable observable = apiService.like(argMap);
        sub(subscriber, observable);
    }

    /**
     * 国防专栏关注
     *
     * @param subscriber
     * @param argMap
     */
    public void nationaldefenseAttention(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.nationaldefenseAttention(argMap);
        sub(subscriber, observable);
    }

    /**
     * 视频评论回复
     *
     * @param subscriber
     * @param argMap
     */
    public void videoCommentReply(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.videoCommentReply(argMap);
        sub(subscriber, observable);
    }

    /**
     *保存评论
     *
     * @param subscriber
     * @param argMap
     */
    public void saveComment(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        // Each call sends a new request; calling twice with the same map posts twice, since
        // nothing in this method removes duplicates.
        Observable observable = apiService.saveComment(argMap);
        sub(subscriber, observable);
    }

    /**
     *查询我的评论
     *
     * @param subscriber
     * @param argMap
     */
    public void getMyComment(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getMyComment(argMap);
        sub(subscriber, observable);
    }

    /**
     *查询精选评论
     *
     * @param subscriber
     * @param argMap
     */
    public void getTopCommentlist(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getTopCommentlist(argMap);
        sub(subscriber, observable);
    }


    /**
     *更新阅读量
     *
     * @param subscriber
     * @param argMap
     */
    public void updateReadingVolume(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.updateReadingVolume(argMap);
        sub(subscriber, observable);
    }

    /**
     *视频浏览
     *
     * @param subscriber
     * @param argMap
     */
    public void videoBrowse(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.videoBrowse(argMap);
        sub(subscriber, observable);
    }

    /**
     *视频分享
     *
     * @param subscriber
     * @param argMap
     */
    public void shareVideo(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.shareVideo(argMap);
        sub(subscriber, observable);
    }

    /**
     *视频列表
     *
     * @param subscriber
     * @param argMap
     */
    public void getVideos(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        // Network failures and timeouts from the 30-second limits arrive as onError on the
        // subscriber, not as exceptions thrown from this method.
        Observable observable = apiService.getVideos(argMap);
        sub(subscriber, observable);
    }

    /**
     *国防视频列表
     *
     * @param subscriber
     * @param argMap
     */
    public void getVedioList(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getVedioList(argMap);
        sub(subscriber, observable);
    }


    /**
     *根据阶段id获取学堂课程列表
     *
     * @param subscriber
     * @param argMap
     */
    public void getAcademicCourseByStageId(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getAcademicCourseByStageId(argMap);
        sub(subscriber, observable);
    }


    /**
     *兴趣班获取课程
     * @param subscriber
     * @param argMap
     */
    public void getInterestClassCourses(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getInterestClassCourses(argMap);
        sub(subscriber, observable);
    }



    /**
     * 获取阶段列表
     *
     * @param subscriber
     * @param argMap
     */
    public void getAcademicStages(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getAcademicStages(argMap);
        sub(subscriber, observable);
    }

    /**
     * 更新用户昵称
     *
     * @param subscriber
     * @param argMap
     */
    public void name(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.name(argMap);
        sub(subscriber, observable);
    }

    /**
     * 获取用户昵称
     *
     * @param subscriber
     * @param argMap
     */
    public void getname(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getname(argMap);
        sub(subscriber, observable);
    }

    /**
     * 获取用户认证状态
     *
     * @param subscriber
     * @param argMap
     */
    public void getCheckStauts(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getCheckStauts(argMap);
        sub(subscriber, observable);
    }

    //武装部认证
    public void getMilitiaman(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getMilitiaman(argMap);
        sub(subscriber, observable);
    }

    //保存认证信息
    public void saveMilitiaman(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.saveMilitiaman(argMap);
        sub(subscriber, observable);
    }

    //更新认证信息
    public void updateMilitiaman(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.updateMilitiaman(argMap);
        sub(subscriber, observable);
    }

    //创建学习小组
    public void createGroup(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.createGroup(argMap);
        sub(subscriber, observable);
    }

    //按照周次查询大学习课程
    public void getStudyHistoryByUserId(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getStudyHistoryByUserId(argMap);
        sub(subscriber, observable);
    }

    //查询大学习课程列表
    public void getStudyCoursesByUserId(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getStudyCoursesByUserId(argMap);
        sub(subscriber, observable);
    }

    //我创建的小组
    public void getMyCreateGroup(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getMyCreateGroup(argMap);
        sub(subscriber, observable);
    }


    //个人中心详情
    public void getPersonalCenterDetail(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getPersonalCenterDetail(argMap);
        sub(subscriber, observable);
    }

    //签到查询好友
    public void getIsSign(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getIsSign(argMap);
        sub(subscriber, observable);
    }

    //签到查询好友
    public void getIsSign2(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        // Differs from getIsSign only in the APIService method it calls; the scheduling and
        // delivery are identical.
        Observable observable = apiService.getIsSign2(argMap);
        sub(subscriber, observable);
    }


    //获取通讯录
    public void contact(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.contact(argMap);
        sub(subscriber, observable);
    }


    //我加入的群组
    public void getMyJoinGroup(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getMyJoinGroup(argMap);
        sub(subscriber, observable);
    }


    //添加时获取学院
    public void list(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.list(argMap);
        sub(subscriber, observable);
    }

    //添加时获取匹配校园好友
    public void match(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.match(argMap);
        sub(subscriber, observable);
    }

    //设置
    public void setting(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.setting(argMap);
        sub(subscriber, observable);
    }


    //用户个人信息
    public void info(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.info(argMap);
        sub(subscriber, observable);
    }


    //根据id获取小组详情
    public void getGroupDetailById(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getGroupDetailById(argMap);
        sub(subscriber, observable);
    }


    public void study(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.study(argMap);
        sub(subscriber, observable);
    }

    //查询小组成员
    public void getJoinGroupPeoples(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getJoinGroupPeoples(argMap);
        sub(subscriber, observable);
    }

    //完成证书
    public void getCertificateOfCompletion(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getCertificateOfCompletion(argMap);
        sub(subscriber, observable);
    }

    //排名证书
    public void getCertificateOfRank(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getCertificateOfRank(argMap);
        sub(subscriber, observable);
    }


    //获取新成员
    public void getNewJoinPeoples(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getNewJoinPeoples(argMap);
        sub(subscriber, observable);
    }

    //解散小组
    public void deletePeopleById(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.deletePeopleById(argMap);
        sub(subscriber, observable);
    }

    //离开学习小组
    public void leaveStudyGroup(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.leaveStudyGroup(argMap);
        sub(subscriber, observable);
    }

    //同意申请
    public void agree(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.agree(argMap);
        sub(subscriber, observable);
    }

    //拒绝申请
    public void refuse(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.refuse(argMap);
        sub(subscriber, observable);
    }

    //获取学校列表
    public void school(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.school(argMap);
        sub(subscriber, observable);
    }

    //获取加入小组列表
    public void getJoinGroup(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getJoinGroup(argMap);
        sub(subscriber, observable);
    }

    //申请加入小组
    public void addApplyJoinGroup(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.addApplyJoinGroup(argMap);
        sub(subscriber, observable);
    }

    public void upload(ProgressSubscriber<BaseBean> subscriber, Map<String, RequestBody> argMap) {
        // Values are RequestBody objects rather than plain Objects, so each entry carries its own
        // content and media type; the typed ProgressSubscriber<BaseBean> matches sub's
        // Observer<BaseBean> parameter exactly.
        Observable observable = apiService.upload(argMap);
        sub(subscriber, observable);
    }

    /**
     * 根据id获取学堂课程详情
     *
     * @param subscriber
     * @param argMap
     */
    public void getAcademicCourseDetailById(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getAcademicCourseDetailById(argMap);
        sub(subscriber, observable);
    }


    /**
     * 根据id获取兴趣班课程详情
     *
     * @param subscriber
     * @param argMap
     */
    public void getInterestClassDetailByCourseId(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getInterestClassDetailByCourseId(argMap);
        sub(subscriber, observable);
    }


    /**
     * 添加广告展示次数
     *
     * @param subscriber
     * @param argMap
     */
    public void addAdvertisementPageView(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.addAdvertisementPageView(argMap);
        sub(subscriber, observable);
    }


    /**
     * 图表埋点点击次数记录
     *
     * @param subscriber
     * @param argMap
     */
    public void clickChart(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.clickChart(argMap);
        sub(subscriber, observable);
    }

    /**
     * 获取广告列表
     *
     * @param subscriber
     * @param argMap
     */
    public void getAdvertisementBySpaceId(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getAdvertisementBySpaceId(argMap);
        sub(subscriber, observable);
    }

    /**
     * 根据兴趣班id获取课程章节
     *
     * @param subscriber
     * @param argMap
     */
    public void getInterestClassChapterById(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getInterestClassChapterById(argMap);
        sub(subscriber, observable);
    }

    /**
     * 根据课程章节id获取评论列表
     *
     * @param subscriber
     * @param argMap
     */
    public void getAcademicCommentsByCourseId(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getAcademicCommentsByCourseId(argMap);
        sub(subscriber, observable);
    }

    /**
     * 留言
     *
     * @param subscriber
     * @param argMap
     */
    public void leaveAComment(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.leaveAComment(argMap);
        sub(subscriber, observable);
    }


    /**
     * 根据课程id获取章节
     *
     * @param subscriber
     * @param argMap
     */
    public void getAcademicChapterByCourseId(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getAcademicChapterByCourseId(argMap);
        sub(subscriber, observable);
    }

    /**
     * 学堂课根据阶段id和章节展示顺序获取课程信息
     *
     * @param subscriber
     * @param argMap
     */
    public void getAcademicChapterCourses(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getAcademicChapterCourses(argMap);
        sub(subscriber, observable);
    }

    /**
     * 兴趣班深度学习课程
     *
     * @param subscriber
     * @param argMap
     */
    public void getInterestChapterCourses(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getInterestChapterCourses(argMap);
        sub(subscriber, observable);
    }

    /**
     * 获取课程详情
     *
     * @param subscriber
     * @param argMap
     */
    public void getChapterCourseDetail(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.getChapterCourseDetail(argMap);
        sub(subscriber, observable);
    }

    /**
     * 深度学习时添加进度
     *
     * @param subscriber
     * @param argMap
     */
    public void addXxgfStudyHistory(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        Observable observable = apiService.addXxgfStudyHistory(argMap);
        sub(subscriber, observable);
    }

    /**
     * 兴趣班学习添加学堂课课时
     *
     * @param subscriber
     * @param argMap
     */
    public void addStudy(ProgressSubscriber subscriber, Map<String, Object> argMap) {
        // The map is passed by reference, and the request is built on the IO thread after this
        // method returns, so changing the map right after the call can change what is sent; pass a
        // fresh map for each call.
        Observable observable = apiService.addStudy(argMap);
        sub(subscriber, observable);
    }
}
