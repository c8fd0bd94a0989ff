/*
 * Declares the Retrofit endpoints for the user's identity records. Real-name authentication,
 * militia card and student information each have a fetch, an add and an update call, and one more
 * call lists the user's certificate types. Every method is a POST that takes its parameters twice,
 * as a query map and as a request body. The presenters shown build that body by serializing the
 * same map to JSON. Fetches return a CardEvent or UserCardEvent, and writes return a BaseEvent.
 */
package cn.melvirio.garmerix.userInfo.api;

import cn.melvirio.garmerix.userInfo.event.CardEvent;
import cn.melvirio.garmerix.userInfo.event.UserCardEvent;

import com.garmeRix.baselibrary.entity.BaseEvent;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Each call returns a cold Observable, so nothing is sent until a caller subscribes, and the
 * caller picks threads with subscribeOn and observeOn. The certificate-types path has no leading
 * slash, so Retrofit resolves it against the base URL's path, while the others resolve against the
 * host root.
 */
public interface ApiUserServer {

    /***
     * 获取用户实名认证信息
     * @param map
     * @return
     */
    @POST("/app/certificate/getAuthenticationInformation")
    Observable<CardEvent> getAuthenticationInformation(@QueryMap Map<String, String> map,
                                                       @Body RequestBody body);

    /***
     * 实名认证
     * @param map
     * @return
     */
    @POST("/app/certificate/addUserRealnameInformation")
    Observable<BaseEvent> addAuthenticationInformation(@QueryMap Map<String, String> map,
                                                       @Body RequestBody body);

    /***
     * 更新用户实名认证信息
     * @param map
     * @return
     */
    @POST("/app/certificate/updateAuthenticationInformation")
    Observable<BaseEvent> updateAuthenticationInformation(@QueryMap Map<String, String> map,
                                                          @Body RequestBody body);

    /***
     * 获取民兵信息
     * @param map
     * @return
     */
    @POST("/app/getMilitiaCardInformation")
    Observable<CardEvent> getMilitiaCardInformation(@QueryMap Map<String, String> map,
                                                       @Body RequestBody body);

    /***
     * 添加民兵证件
     * @param map
     * @return
     */
    @POST("/app/addMilitiaCard")
    Observable<BaseEvent> addMilitiaCard(@QueryMap Map<String, String> map,
                                                       @Body RequestBody body);

    /***
     * 更新民兵信息
     * @param map
     * @return
     */
    @POST("/app/updateMilitiaCard")
    Observable<BaseEvent> updateMilitiaCard(@QueryMap Map<String, String> map,
                                         @Body RequestBody body);

    /***
     * 获取用户证件类型列表
     * @param map
     * @return
     */
    @POST("app/certificate/userCertificateTypes")
    Observable<UserCardEvent> getUserCertificateTypes(@QueryMap Map<String,String> map,
                                                      @Body RequestBody body);

    /***
     * 获取学生信息
     */
    @POST("/app/student/informationByUser")
    Observable<CardEvent> informationByUser(@QueryMap Map<String,String> map,
                                            @Body RequestBody body);

    /***
     * 添加学生信息
     */
    @POST("/app/student/addInformation")
    Observable<BaseEvent> addInformation(@QueryMap Map<String,String> map,
                                            @Body RequestBody body);

    /***
     * 更新学生信息
     */
    @POST("/app/student/updateInformation")
    Observable<BaseEvent> updateInformation(@QueryMap Map<String,String> map,
                                         @Body RequestBody body);
}
