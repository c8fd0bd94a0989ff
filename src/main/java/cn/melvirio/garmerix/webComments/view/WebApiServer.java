/*
 * Retrofit description of the online review endpoints. Every method is a POST that takes a string
 * map, sent as URL query parameters through @QueryMap, plus a RequestBody sent as the raw body,
 * and returns an RxJava Observable of the response type. The presenters here fill both from the
 * same map, with the body being its Gson JSON. Paths begin with a slash, so Retrofit resolves them
 * against the host root of the base URL and drops any path segment the base URL carries.
 */
package cn.melvirio.garmerix.webComments.view;

import cn.melvirio.garmerix.userInfo.event.CardEvent;
import cn.melvirio.garmerix.webComments.entity.OpinionsDetails;
import cn.melvirio.garmerix.webComments.entity.OpinionsEvent;
import cn.melvirio.garmerix.webComments.entity.TaskDetailsEvent;
import cn.melvirio.garmerix.webComments.entity.TaskHeader;
import cn.melvirio.garmerix.webComments.entity.TaskTargetEvent;
import cn.melvirio.garmerix.webComments.entity.WebTaskEvent;

import com.garmeRix.baselibrary.entity.BaseEvent;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface WebApiServer {
    /**
     * Returns the shared BaseEvent type rather than a task-specific response.
     */
    @POST("/app/online-review/task/create")
    Observable<BaseEvent> getTaskCreate(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * Called by WebTaskListPresenter.requestTaskInit with a map that holds only "type".
     */
    @POST("/app/online-review/task/init")
    Observable<TaskHeader> getTaskInit(@QueryMap Map<String, String> map, @Body RequestBody body);
    //任务列表
    @POST("/app/online-review/task/list")
    Observable<WebTaskEvent> getTaskList(@QueryMap Map<String, String> map, @Body RequestBody body);
    //任务详情
    @POST("/app/online-review/task/details")
    Observable<TaskDetailsEvent> getTaskDetails(@QueryMap Map<String, String> map, @Body RequestBody body);
    //填报任务
    @POST("/app/online-review/task/report")
    Observable<BaseEvent> getTaskReport(@QueryMap Map<String, String> map, @Body RequestBody body);
    //填报任务详情
    @POST("/app/online-review/task/report/details")
    Observable<TaskDetailsEvent> getTaskReportDetails(@QueryMap Map<String, String> map, @Body RequestBody body);
    //任务日志
    @POST("/app/online-review/task/flow/list")
    Observable<WebTaskEvent> getTaskFlow(@QueryMap Map<String, String> map, @Body RequestBody body);
    //查询项目地址
    @POST("/app/online-review/task/user/target/list")
    Observable<TaskTargetEvent> getTaskTarget(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * This method and the next two use the /app/onlineReview prefix, not /app/online-review like
     * the rest.
     */
    @POST("/app/onlineReview/updateOnlineReviewUser")
    Observable<BaseEvent> updateOnlineReviewUser(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("/app/onlineReview/addOnlineReviewUser")
    Observable<BaseEvent> addOnlineReviewUser(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * Unlike its neighbours, which return BaseEvent, this method yields a CardEvent from the
     * userInfo package.
     */
    @POST("/app/onlineReview/getOnlineReviewinformationById")
    Observable<CardEvent> getOnlineReviewinformationById(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("/app/online-review/task/send")
    Observable<BaseEvent> getsendTask(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("/app/online-review/task/receive")
    Observable<BaseEvent> getReceiveTask(@QueryMap Map<String, String> map, @Body RequestBody body);

    /**
     * The unsafe endpoints return OpinionsEvent for the list, OpinionsDetails for one item and
     * BaseEvent for create.
     */
    @POST("/app/online-review/unsafe/list")
    Observable<OpinionsEvent> getUnsafeList(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("/app/online-review/unsafe/details")
    Observable<OpinionsDetails> getUnsafedetails(@QueryMap Map<String, String> map, @Body RequestBody body);

    @POST("/app/online-review/unsafe/create")
    Observable<BaseEvent> getUnsafeCreate(@QueryMap Map<String, String> map, @Body RequestBody body);
}
