/*
 * Declares the app's server endpoints for Retrofit, which turns each abstract method into an HTTP
 * request whose path comes from the method annotation. GET methods send their map as URL query
 * parameters. Form-encoded POST methods send their map as form fields in the body. The upload
 * method sends a multipart body built from the RequestBody parts it is given. Each call returns an
 * RxJava Observable; with Retrofit's RxJava adapter nothing is sent until it is subscribed, and
 * the response body is converted into the declared type, mostly a BaseBean wrapper around one bean
 * or a list.
 */
package cn.melvirio.garmerix.second.net.rxjava;

import cn.melvirio.garmerix.fragment.event.JyCollegeEvent;
import cn.melvirio.garmerix.second.bean.ActivityCenterBean;
import cn.melvirio.garmerix.second.bean.AddGfBean;
import cn.melvirio.garmerix.second.bean.BannerBean;
import cn.melvirio.garmerix.second.bean.CerBean;
import cn.melvirio.garmerix.second.bean.CourseCatalogBean;
import cn.melvirio.garmerix.second.bean.CourseCatalogItemBean;
import cn.melvirio.garmerix.second.bean.CourseEvaBean;
import cn.melvirio.garmerix.second.bean.CourseFirstVideoBean;
import cn.melvirio.garmerix.second.bean.CourseMsgBean;
import cn.melvirio.garmerix.second.bean.GFVideoBean;
import cn.melvirio.garmerix.second.bean.GfCourseBean;
import cn.melvirio.garmerix.second.bean.GroupBean;
import cn.melvirio.garmerix.second.bean.HabbitCourseBean;
import cn.melvirio.garmerix.second.bean.JyContactBean;
import cn.melvirio.garmerix.second.bean.JyInfoBean;
import cn.melvirio.garmerix.second.bean.MbStateBean;
import cn.melvirio.garmerix.second.bean.MbVerifyBean;
import cn.melvirio.garmerix.second.bean.MessageGFBean;
import cn.melvirio.garmerix.second.bean.MyCourseBean;
import cn.melvirio.garmerix.second.bean.RealNameBean;
import cn.melvirio.garmerix.second.bean.ScoreBean;
import cn.melvirio.garmerix.second.bean.ScoreBean2;
import cn.melvirio.garmerix.second.bean.SearchSchoolBean;
import cn.melvirio.garmerix.second.bean.StudyHistoryBean;
import cn.melvirio.garmerix.second.bean.StudyTeamBean;
import cn.melvirio.garmerix.second.bean.StudyTeamMsgBean;
import cn.melvirio.garmerix.second.bean.TeamManagerListBean;
import cn.melvirio.garmerix.second.bean.TodayRankingBean;
import cn.melvirio.garmerix.second.bean.TokenEvent;
import cn.melvirio.garmerix.second.bean.UploadBean;
import cn.melvirio.garmerix.second.bean.VideoAdBean;
import cn.melvirio.garmerix.second.bean.XhMsgBean;
import cn.melvirio.garmerix.second.net.entity.BaseBean;
import cn.melvirio.garmerix.second.video.DTBean;
import cn.melvirio.garmerix.second.video.MessageBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * Kept package-private, so only code in this package can hand it to Retrofit.create. Paths without
 * a leading slash are resolved relative to the base URL, while the path of
 * addAdvertisementPageView starts with a slash and so resolves from the host root, dropping any
 * path segment the base URL carries. Map values are turned into strings by the configured
 * converter (toString by default), and Retrofit rejects a null map, null key or null value with an
 * IllegalArgumentException. Methods typed as raw BaseBean leave the payload type unchecked, so
 * only the wrapper's own fields have a known type.
 */
interface APIService {
    @FormUrlEncoded
    @POST("k12/user/sms")
    Observable<BaseBean> user_Code(@Field("mobile") String phone,
                                   @Field("uid") int uid);

    /**
     * 更新用户Token
     */
    @GET("xxgf-api/user/update/token")
    Observable<TokenEvent> uploadToken(@QueryMap Map<String, Object> params);

    /**
     * 上传文件
     */
    @Multipart
    @POST("xxgf-api/common/uploadFile")
    Observable<BaseBean<UploadBean>> upload(@PartMap Map<String, RequestBody> params);

    /**
     * 视频轮播广告
     */
    @GET("xxgf-api/advertisement/getAdvertisementBySpaceId")
    Observable<BaseBean<List<VideoAdBean>>> getAdvertisementBySpaceId(@QueryMap Map<String, Object> params);

    /**
     * 视频顶|踩
     */
    @FormUrlEncoded
    @POST("xxgf-api/videoHot/videoGiveTheThumbsup")
    Observable<BaseBean> videoGiveTheThumbsup(@FieldMap Map<String, Object> params);

    /**
     * 评论回复
     */
    @FormUrlEncoded
    @POST("xxgf-api/videoHot/videoCommentReply")
    Observable<BaseBean> videoCommentReply(@FieldMap Map<String, Object> params);

    /**
     * 关注
     */
    @GET("xxgf-api/homepage/like")
    Observable<BaseBean> like(@QueryMap Map<String, Object> params);

    /**
     * 我的评论回复
     */
    @GET("xxgf-api/videoHot/getVideoComments")
    Observable<BaseBean<List<MessageBean>>> getMyComment(@QueryMap Map<String, Object> params);

    /**
     * 视频列表--动态列表
     */
    @GET("xxgf-api/api/nationaldefense/getVedioList")
    Observable<BaseBean<List<GFVideoBean>>> getVedioList(@QueryMap Map<String, Object> params);

    /**
     * 获取动态
     */
    @GET("xxgf-api/videoHot/getVideos")
    Observable<BaseBean<List<DTBean>>> getVideos(@QueryMap Map<String, Object> params);

    /**
     * 视频浏览量
     */
    @FormUrlEncoded
    @POST("xxgf-api/api/nationaldefense/updateReadingVolume")
    Observable<BaseBean> updateReadingVolume(@FieldMap Map<String, Object> params);

    /**
     * 视频浏览量
     */
    @FormUrlEncoded
    @POST("xxgf-api/videoHot/videoBrowse")
    Observable<BaseBean> videoBrowse(@FieldMap Map<String, Object> params);

    /**
     * 视频分享量
     */
    @FormUrlEncoded
    @POST("xxgf-api/videoHot/shareVideo")
    Observable<BaseBean> shareVideo(@FieldMap Map<String, Object> params);


    /**
     * 进入广告页广告量
     */
    @FormUrlEncoded
    @POST("/xxgf-api/advertisement/updateAdvertisementRecord")
    Observable<BaseBean> addAdvertisementPageView(@FieldMap Map<String, Object> params);

    /**
     * 转发评论展示
     */
    @GET("xxgf-api/homepage/getTopCommentlist")
    Observable<BaseBean<List<MessageGFBean>>> getTopCommentlist(@QueryMap Map<String, Object> params);

    /**
     * 评论保存
     */
    @GET("xxgf-api/homepage/saveComment")
    Observable<BaseBean> saveComment(@QueryMap Map<String, Object> params);

    /**
     * 高校学习—主题轮播
     */
    @GET("xxgf-api/study/getAcademicCharts")
    Observable<BaseBean<List<BannerBean>>> getAcademicCharts(@QueryMap Map<String, Object> params);

    /**
     * 高校学习—主题
     */
    @GET("xxgf-api/study/getAcademicStages")
    Observable<BaseBean<List<JyCollegeEvent>>> getAcademicStages(@QueryMap Map<String, Object> params);

    /**
     * 高校学习—课程
     */
    @GET("xxgf-api/study/getAcademicCourseByStageId")
    Observable<BaseBean<List<GfCourseBean>>> getAcademicCourseByStageId(@QueryMap Map<String, Object> params);

    /**
     * 新增高校课程学习记录
     */
    @FormUrlEncoded
    @POST("xxgf-api/study/addStudy")
    Observable<BaseBean> addStudy(@FieldMap Map<String, Object> params);

    /**
     * 高校学习--课程目录
     */
    @GET("xxgf-api/study/getAcademicChapterByCourseId")
    Observable<BaseBean<List<CourseCatalogBean>>> getAcademicChapterByCourseId(@QueryMap Map<String, Object> params);

    /**
     * 课程详情 -- 课程列表
     */
    @GET("xxgf-api/study/getAcademicChapterCourses")
    Observable<BaseBean<List<CourseCatalogItemBean>>> getAcademicChapterCourses(@QueryMap Map<String, Object> params);

    /**
     * 课程详情—课程信息
     */
    @GET("xxgf-api/study/getAcademicCourseDetailById")
    Observable<BaseBean<List<CourseMsgBean>>> getAcademicCourseDetailById(@QueryMap Map<String, Object> params);

    /**
     * 课程评价
     */
    @GET("xxgf-api/study/getAcademicCommentsByCourseId")
    Observable<BaseBean<List<CourseEvaBean>>> getAcademicCommentsByCourseId(@QueryMap Map<String, Object> params);

    /**
     * 手机号码验证
     */
    @FormUrlEncoded
    @POST("xxgf-api/api/militiaman/getCheckStauts")
    Observable<BaseBean<MbStateBean>> getCheckStauts(@FieldMap Map<String, Object> params);

    /**
     * 民兵更新
     */
    @FormUrlEncoded
    @POST("xxgf-api/militiaman/updateMilitiaman")
    Observable<BaseBean<MbStateBean>> updateMilitiaman(@FieldMap Map<String, Object> params);

    /**
     * 保存民兵
     */
    @FormUrlEncoded
    @POST("xxgf-api/api/militiaman/saveMilitiaman")
    Observable<BaseBean<MbStateBean>> saveMilitiaman(@FieldMap Map<String, Object> params);

    /**
     * 民兵验证
     */
    @FormUrlEncoded
    @POST("xxgf-api/api/militiaman/getMilitiaman")
    Observable<BaseBean<MbVerifyBean>> getMilitiaman(@FieldMap Map<String, Object> params);

    /**
     * 签到
     */
    @FormUrlEncoded
    @POST("xxgf-api/homepage/getIsSign")
    Observable<BaseBean<ScoreBean>> getIsSign(@FieldMap Map<String, Object> params);

    /**
     * 更新user实名认证电话
     */
    @FormUrlEncoded
    @POST("xxgf-api/user/real/name")
    Observable<BaseBean> name(@FieldMap Map<String, Object> params);

    /**
     * 获取积分
     */
    @GET("xxgf-api/homepage/getHomePageDetail")
    Observable<BaseBean<ScoreBean2>> getIsSign2(@QueryMap Map<String, Object> params);

    /**
     * 获取个人积分排行
     */
    @GET("xxgf-api/studyGroup/getCertificateOfCompletionRanking")
    Observable<BaseBean<List<TodayRankingBean>>> getCertificateOfRank(@QueryMap Map<String, Object> params);

    /**
     * 获取结业证书内容
     */
    @GET("xxgf-api/studyGroup/getCertificateOfCompletion")
    Observable<BaseBean<CerBean>> getCertificateOfCompletion(@QueryMap Map<String, Object> params);

    /**
     * 获取播放记录
     */
    @GET("xxgf-api/study/getStudyHistoryByUserId")
    Observable<BaseBean<List<StudyHistoryBean>>> getStudyHistoryByUserId(@QueryMap Map<String, Object> params);

    /**
     * 我的课程
     */
    @GET("xxgf-api/study/getStudyCoursesByUserId")
    Observable<BaseBean<List<MyCourseBean>>> getStudyCoursesByUserId(@QueryMap Map<String, Object> params);

    /**
     * 动态社会头条
     */
    @FormUrlEncoded
    @POST("xxgf-api/api/push/tip/study")
    Observable<BaseBean> study(@FieldMap Map<String, Object> params);

    /**
     * 兴趣课程学习
     */
    @GET("xxgf-api/study/getInterestClassCourses")
    Observable<BaseBean<List<HabbitCourseBean>>> getInterestClassCourses(@QueryMap Map<String, Object> params);

    /**
     * 课程详情 -- 课程列表
     */
    @GET("xxgf-api/study/getInterestChapterCourses")
    Observable<BaseBean<List<CourseCatalogItemBean>>> getInterestChapterCourses(@QueryMap Map<String, Object> params);

    /**
     * 兴趣课程目录
     */
    @GET("xxgf-api/study/getInterestClassChapterById")
    Observable<BaseBean<List<CourseCatalogBean>>> getInterestClassChapterById(@QueryMap Map<String, Object> params);

    /**
     * 兴趣课程详情
     */
    @GET("xxgf-api/study/getInterestClassDetailByCourseId")
    Observable<BaseBean<List<CourseMsgBean>>> getInterestClassDetailByCourseId(@QueryMap Map<String, Object> params);


    /**
     * 获取用户名称
     */
    @GET("xxgf-api/user/real/name/")
    Observable<BaseBean<RealNameBean>> getname(@QueryMap Map<String, Object> map);

    /**
     * 添加历史记录
     */
    @FormUrlEncoded()
    @POST("xxgf-api/study/addXxgfStudyHistory")
    Observable<BaseBean> addXxgfStudyHistory(@FieldMap Map<String, Object> params);

    /**
     * 添加评论
     */
    @FormUrlEncoded()
    @POST("xxgf-api/study/leaveAComment")
    Observable<BaseBean> leaveAComment(@FieldMap Map<String, Object> params);

    /**
     * 添加图标记录
     */
    @FormUrlEncoded()
    @POST("xxgf-api/study/clickChart")
    Observable<BaseBean> clickChart(@FieldMap Map<String, Object> params);

    /**
     * 习动国防--分享量
     */
    @FormUrlEncoded()
    @POST("xxgf-api/api/nationaldefense/nationaldefenseAttention")
    Observable<BaseBean> nationaldefenseAttention(@FieldMap Map<String, Object> params);

    /**
     * 关注小组
     */
    @FormUrlEncoded()
    @POST("xxgf-api/studyGroup/addApplyJoinGroup")
    Observable<BaseBean> addApplyJoinGroup(@FieldMap Map<String, Object> params);

    /**
     * 我关注的小组----小组创建
     */
    @GET("xxgf-api/studyGroup/getMyCreateGroup")
    Observable<BaseBean<List<StudyTeamBean>>> getMyCreateGroup(@QueryMap Map<String, Object> params);

    /**
     * 我关注的小组----关注小组
     */
    @GET("xxgf-api/studyGroup/getMyJoinGroup")
    Observable<BaseBean<List<StudyTeamBean>>> getMyJoinGroup(@QueryMap Map<String, Object> params);

    /**
     * 进入管理页面
     */
    @GET("xxgf-api/studyGroup/getNewJoinPeoples")
    Observable<BaseBean<List<TeamManagerListBean>>> getNewJoinPeoples(@QueryMap Map<String, Object> params);

    /**
     * 进入管理页面
     */
    @GET("xxgf-api/studyGroup/getJoinGroupPeoples")
    Observable<BaseBean<List<TeamManagerListBean>>> getJoinGroupPeoples(@QueryMap Map<String, Object> params);

    /**
     * 进入管理页面
     */
    @GET("xxgf-api/studyGroup/getJoinGroup")
    Observable<BaseBean<List<GroupBean>>> getJoinGroup(@QueryMap Map<String, Object> params);

    /**
     * 同意小组
     */
    @FormUrlEncoded()
    @POST("xxgf-api/studyGroup/agree")
    Observable<BaseBean> agree(@FieldMap Map<String, Object> params);

    /**
     * 拒绝小组
     */
    @FormUrlEncoded()
    @POST("xxgf-api/studyGroup/refuse")
    Observable<BaseBean> refuse(@FieldMap Map<String, Object> params);

    /**
     * 创建小组
     */
    @FormUrlEncoded()
    @POST("xxgf-api/studyGroup/createGroup")
    Observable<BaseBean> createGroup(@FieldMap Map<String, Object> params);

    /**
     * 用户参与的活动
     */
    @GET("xxgf-api/activity/match/user/match")
    Observable<BaseBean<List<ActivityCenterBean>>> match(@QueryMap Map<String, Object> params);

    /**
     * 离开小组
     */
    @FormUrlEncoded()
    @POST("xxgf-api/studyGroup/leaveStudyGroup")
    Observable<BaseBean> leaveStudyGroup(@FieldMap Map<String, Object> params);

    /**
     * 删除小组成员
     */
    @FormUrlEncoded()
    @POST("xxgf-api/studyGroup/deletePeopleById")
    Observable<BaseBean> deletePeopleById(@FieldMap Map<String, Object> params);

    /**
     * 学习小组
     */
    @GET("xxgf-api/studyGroup/getGroupDetailById")
    Observable<BaseBean<StudyTeamMsgBean>> getGroupDetailById(@QueryMap Map<String, Object> params);

    /*********************************************高校专享**********************************************************/

    /**
     * 高校获取党团微信
     */
    @GET("xxgf-api/dict/contact")
    Observable<BaseBean<JyContactBean>> contact(@QueryMap Map<String, Object> map);

    /**
     * 个人高校信息
     */
    @GET("xxgf-api/api/militiaman/getPersonalCenterDetail")
    Observable<BaseBean<JyInfoBean>> getPersonalCenterDetail(@QueryMap Map<String, Object> map);

    /**
     * 设置高校
     */
    @GET("xxgf-api/study/school")
    Observable<BaseBean<List<SearchSchoolBean>>> school(@QueryMap Map<String, Object> map);

    /*********************************************新增 助家增收**********************************************************/

    /**
     * 获取活动列表
     */
    @GET("xxgf-api/association/vip/list")
    Observable<BaseBean<List<AddGfBean>>> list(@QueryMap Map<String, Object> map);

    /**
     * 获取活动详情
     */
    @GET("xxgf-api/association/vip/info")
    Observable<BaseBean<AddGfBean>> info(@QueryMap Map<String, Object> map);

    /**
     * 查询协会相关配置
     */
    @GET("xxgf-api/association/vip/setting")
    Observable<BaseBean<List<XhMsgBean>>> setting(@QueryMap Map<String, Object> map);

    /**
     * 章节课程详情
     */
    @GET("xxgf-api/study/getChapterCourseDetail")
    Observable<BaseBean<List<CourseFirstVideoBean>>> getChapterCourseDetail(@QueryMap Map<String, Object> params);

}
