/*
 * Declares the app's HTTP contract as one Retrofit interface, grouped by screen: home, courseware,
 * service, study, research, login, favourites, comments, donations, sign-in, daily quiz,
 * competitions and self-media. Retrofit builds the implementation, and each method becomes one
 * request whose path comes from its annotation. Most POST methods send a query map plus a raw
 * RequestBody. The form-encoded POSTs send their map as form fields, and the GETs send only a
 * query map. The declared result type decides what the response body is converted into, so some
 * paths appear under several methods with different result types.
 */
package cn.melvirio.garmerix.api;

import cn.melvirio.garmerix.activity.table.TableEvent;
import cn.melvirio.garmerix.entity.AdmireEvent;
import cn.melvirio.garmerix.entity.AlipayEvent;
import cn.melvirio.garmerix.entity.AnswerRanking;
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
import cn.melvirio.garmerix.entity.DonationEvent;
import cn.melvirio.garmerix.entity.DrillEvent;
import cn.melvirio.garmerix.entity.EducationDetails;
import cn.melvirio.garmerix.entity.EducationEvent;
import cn.melvirio.garmerix.entity.EveryDayEvent;
import cn.melvirio.garmerix.entity.ExplainEvent;
import cn.melvirio.garmerix.entity.GroupInfo;
import cn.melvirio.garmerix.entity.ImageDatas;
import cn.melvirio.garmerix.entity.JoinEvent;
import cn.melvirio.garmerix.entity.LearningTu;
import cn.melvirio.garmerix.entity.LikeEvent;
import cn.melvirio.garmerix.entity.MediaInfoEvent;
import cn.melvirio.garmerix.entity.ModelItem;
import cn.melvirio.garmerix.entity.MyCompetitionEvent;
import cn.melvirio.garmerix.entity.NewsDatailsInfo;
import cn.melvirio.garmerix.entity.OssData;
import cn.melvirio.garmerix.entity.PapersEvent;
import cn.melvirio.garmerix.entity.PersonalNumber;
import cn.melvirio.garmerix.entity.PracticeCourse;
import cn.melvirio.garmerix.entity.PracticeDetails;
import cn.melvirio.garmerix.entity.PracticeType;
import cn.melvirio.garmerix.entity.PractiseEvent;
import cn.melvirio.garmerix.entity.Production;
import cn.melvirio.garmerix.entity.QuestionEvent;
import cn.melvirio.garmerix.entity.RecommendDatas;
import cn.melvirio.garmerix.entity.ScoreEvent;
import cn.melvirio.garmerix.entity.SearchEvent;
import cn.melvirio.garmerix.entity.Sgin;
import cn.melvirio.garmerix.entity.SginEvent;
import cn.melvirio.garmerix.entity.ShareInfoEvent;
import cn.melvirio.garmerix.entity.SheetEvent;
import cn.melvirio.garmerix.entity.SkillEvent;
import cn.melvirio.garmerix.entity.SkillRulftEvent;
import cn.melvirio.garmerix.entity.SystemEvent;
import cn.melvirio.garmerix.entity.TakeAnswer;
import cn.melvirio.garmerix.entity.TheoryDetail;
import cn.melvirio.garmerix.entity.TheoryEvent;
import cn.melvirio.garmerix.entity.TrainingEvent;
import cn.melvirio.garmerix.entity.UsEvent;
import cn.melvirio.garmerix.entity.UserGroupEvent;
import cn.melvirio.garmerix.entity.UserInfoEvent;
import cn.melvirio.garmerix.entity.UserShareEvent;
import cn.melvirio.garmerix.entity.UserSroceList;
import cn.melvirio.garmerix.entity.Version;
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
import cn.melvirio.garmerix.second.bean.StudyBannerList;
import cn.melvirio.garmerix.second.bean.TokenEvent;

import com.garmeRix.baselibrary.entity.BaseEvent;
import com.garmeRix.baselibrary.entity.UserEvent;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Paths that begin with a slash resolve from the host root and ignore any path in the base URL.
 * Paths without one, such as those under app/practice or app/publicBenefit, are appended to the
 * base URL's path, so changing that path moves only the second group. An Observable method sends
 * nothing until it is subscribed, and each new subscription sends the request again. Methods typed
 * Observable of Response expose the HTTP status and headers for the caller to inspect. Methods
 * typed with the bare entity emit only the converted body.
 */
public interface ApiService {
	/**
	 * 首页
	 */
	//首页申请公益
	@POST("/app/publicBenefit/applyForPublicBenefit")
	Observable<BaseEvent> applyForPublicBenefit(@QueryMap Map<String, String> map,
												@Body RequestBody body);

	//首页 轮播图
	@POST("/app/banner/bannerByModule")
	Observable<BannerList> bannerByModule(@QueryMap Map<String, String> map,
                                          @Body RequestBody body);

	//首页 搜索学校
	@POST("/app/School/getSchoolByName")
	Observable<SearchEvent> searchSchool(@QueryMap Map<String, String> map,
										 @Body RequestBody body);

	//首页 获取公益说明 + 模式顶部小图
	@POST("app/appVersion/moduleImgCoverUrl")
	Observable<ImageDatas> moduleImgCoverUrl(@QueryMap Map<String, String> map,
                                             @Body RequestBody body);

	//首页 推荐 录播 消息 新闻 列表
	@POST("/app/recommend/subject/list")
	Observable<Response<RecommendDatas>> recommend(@QueryMap Map<String, String> map,
												   @Body RequestBody body);
	//推荐二级页面
	@POST("/app/recommend/content/list")
	Observable<NewsDetails> recommendList(@QueryMap Map<String, String> map,
											   @Body RequestBody body);
	//首页 录播 录播科目课程
	@POST("/app/article/articleList_yydb")
	Observable<NewsDetails> articleList_yydb(@QueryMap Map<String, String> map,
											 @Body RequestBody body);

	/**
	 * 课件
	 */

	//课件 获取课件 一级列表
	@POST("/app/competition/categorys")
	Observable<LearningFile> categorys(@QueryMap Map<String, String> map,
                                       @Body RequestBody body);

	//课件 获取科目 二级列表
	@POST("/app/competition/questions")
	Observable<LearningTu> questions_categorys(@QueryMap Map<String, String> map,
											   @Body RequestBody body);
	//题目详情
	@POST("/app/competition/qa/questions")
	Observable<CompetitionAnswers> questions_answer(@QueryMap Map<String, String> map,
											   @Body RequestBody body);

	/**
	 * 服务
	 */
	//服务 八一风采
	@POST("/app/pavilion/getPavilionList")
	Observable<NewsDetails> getPavilionList(@QueryMap Map<String, String> map,
											@Body RequestBody body);
	//八一风采 详情
	@POST("/app/pavilion/getDetail")
	Observable<NewsDatailsInfo> pavilion(@QueryMap Map<String, String> map,
											@Body RequestBody body);

	//军事理论 类型列表
	@POST("app/militaryTheory/getMilitaryTheoryTypes")
	Observable<cn.melvirio.garmerix.fragment.event.TheoryEvent> getMilitaryTheoryList(@QueryMap Map<String, String> map,
													   @Body RequestBody body);
	//军事理论 类型列表
	@POST("app/militaryTheory/getMilitaryTheoryTypes")
	Observable<SkillEvent> getMilitaryTheoryTypes(@QueryMap Map<String, String> map,
												  @Body RequestBody body);
	//军事技能 类型列表
	@POST("app/militarySkills/getMilitarySkillsTypes")
	Observable<cn.melvirio.garmerix.fragment.event.TheoryEvent> getMlilitarySkillsList(@QueryMap Map<String, String> map,
																						@Body RequestBody body);
	//服务 军事理论 列表
	@POST("/app/militaryTheory/getMilitaryTheoryList")
	Observable<TheoryEvent> getMilitaryTheory(@QueryMap Map<String, String> map,
											  @Body RequestBody body);
	//军事理论详情
	@POST("/app/militaryTheory/getMilitaryTheoryDetail")
	Observable<TheoryDetail> getMilitaryTheoryDetail(@QueryMap Map<String, String> map,
													 @Body RequestBody body);
	//文章列表
	@POST("/app/article/articleList_mbfc")
	Observable<NewsDetails> articleList_mbfc(@QueryMap Map<String, String> map,
											 @Body RequestBody body);

	//军事理论详情
	@POST("/app/militaryTheory/getMilitaryTheoryDetail")
	Observable<NewsDatailsInfo> getMilitaryTheoryDetails(@QueryMap Map<String, String> map,
											 @Body RequestBody body);
	//推荐 自媒体文章列表
	@POST("/app/recommend/wemedia/article/list")
	Observable<NewsDetails> MediaSubject(@QueryMap Map<String, String> map,
															 @Body RequestBody body);

	//服务 军事技能
	@POST("/app/militarySkills/getMlilitarySkillsList")
	Observable<SkillEvent> getMlilitarySkills(@QueryMap Map<String, String> map,
														   @Body RequestBody body);
	//军事技能 详情
	@POST("/app/militarySkills/getMilitarySkillsDetail")
	Observable<SkillRulftEvent> getMilitarySkillsDetail(@QueryMap Map<String, String> map,
													  @Body RequestBody body);
	//服务 征兵入伍
	@POST("/app/conscriptDepartment/getConscriptDepartmentList")
	Observable<JoinArmyPhoneList> getConscriptDepartmentList(@QueryMap Map<String, String> map,
															 @Body RequestBody body);
	//军事收藏 列表
	@POST("/app/militaryColletion/getMilitaryCollectionList")
	Observable<NewsDetails> getMilitaryCollectionList(@QueryMap Map<String, String> map,
											@Body RequestBody body);
	//服务 军事装备
	@POST("/app/weaponry/weaponryList")
	Observable<NewsDetails> getWeaponryList(@QueryMap Map<String, String> map,
														 @Body RequestBody body);
	//军事装备详情
	@POST("/app/weaponry/weaponryDetail")
	Observable<NewsDatailsInfo> weaponryDetail(@QueryMap Map<String, String> map,
													  @Body RequestBody body);
	//服务 预备役 民兵课程
	@POST("app/militia/getMilitiaCourseList")
	Observable<EducationEvent> getMilitiaCourseList(@QueryMap Map<String, String> map,
													@Body RequestBody body);
	//民兵 课程详情
	@POST("app/militia/getMilitiaCourseDetail")
	Observable<EducationDetails> getMilitiaCourseDetail(@QueryMap Map<String, String> map,
														@Body RequestBody body);
	/**
	 * 学习
	 */
	//学习 国防教育 国防教育研究
	@POST("/app/study/national/defense/research/list")
	Observable<StudyDataEvent> defenseList(@QueryMap Map<String, String> map,
                                           @Body RequestBody body);
	//国防研究教育 详情
	@POST("/app/study/national/defense/research/details")
	Observable<ReTableDetails> defenseDetail(@QueryMap Map<String, String> map,
											 @Body RequestBody body);
	//比赛报名
	@POST("/app/competition/apply")
	Observable<BaseEvent> competitionApply(@QueryMap Map<String, String> map,
										   @Body RequestBody body);
	//国防著作 文章列表
	@POST("/app/study/national/defense/literature/list")
	Observable<StudyDataEvent> literatureList(@QueryMap Map<String, String> map,
											  @Body RequestBody body);
	//国防著作 文章详情
	@POST("/app/study/national/defense/literature/details")
	Observable<ReTableDetails> literatureDetail(@QueryMap Map<String, String> map,
										 @Body RequestBody body);

	//学术图表
	@POST("/xxgf-api/study/getAcademicCharts")
	Observable<StudyBannerList> getAcademicCharts(@QueryMap Map<String, String> map,
												  @Body RequestBody body);

	//我的比赛列表
	@POST("/app/match/list/userId")
	Observable<MyCompetitionEvent> getCompetitionListNew(@QueryMap Map<String, String> map,
										 @Body RequestBody body);
	//学习首页
	@POST("/app/study/home")
	Observable<PractiseEvent> studyHome(@QueryMap Map<String, String> map,
                                        @Body RequestBody body);
	//军校比赛列表
	@POST("/app/article/articleList_yzrw")
	Observable<JoinEvent> articleList_yzrw(@QueryMap Map<String, String> map,
												   @Body RequestBody body);
	//练习 列表
	@POST("app/practice/getList")
	Observable<PracticeEvent> getPracticeList(@QueryMap Map<String, String> map,
											  @Body RequestBody body);
	//练习 类别列表
	@POST("app/practice/getDicts")
	Observable<PracticeType> getPracticeDicts(@QueryMap Map<String, String> map,
											  @Body RequestBody body);
	//练习 详情
	@POST("app/practice/getDetail")
	Observable<PracticeDetails> getPracticeDetails(@QueryMap Map<String, String> map,
												   @Body RequestBody body);
	//练习课程列表
	@POST("app/practice/getCourseList")
	Observable<PracticeCourse> requestPracticeCourseList(@QueryMap Map<String, String> map,
														 @Body RequestBody body);
	//申请上课
	@POST("app/practice/applyCourse")
	Observable<BaseEvent> requestapplyC(@QueryMap Map<String, String> map,
										@Body RequestBody body);
	//获取学习桌 列表
	@POST("/app/user/course-schedule/listByDay")
	Observable<TableEvent> requsetTableList(@QueryMap Map<String, String> map,
                                            @Body RequestBody body);
	//修改学习桌
	@POST("/app/user/course-schedule/modify")
	Observable<BaseEvent> amendTable(@QueryMap Map<String, String> map,
                                     @Body RequestBody body);
	//删除学习桌内容
	@POST("/app/user/course-schedule/delete")
	Observable<BaseEvent> deleteTable(@QueryMap Map<String, String> map,
                                      @Body RequestBody body);
	//创建学习桌
	@POST("/app/user/course-schedule/create")
	Observable<BaseEvent> createTable(@QueryMap Map<String, String> map,
                                      @Body RequestBody body);
	/**
	 * 研究
	 */
	//军事学习 类型列表
	@POST("/app/study/military/study/type/list")
	Observable<RedTableEvent> military(@QueryMap Map<String, String> map,
													 @Body RequestBody body);

	//红桌文章列表
	@POST("/app/study/military/study/list")
	Observable<RedTableEvent> militarylist(@QueryMap Map<String, String> map,
										   @Body RequestBody body);
	/**
	 * Fetches one article from the military-study list that militarylist returns. It converts the
	 * result into ReTableDetails, the same type used by defenseDetail and literatureDetail. This
	 * lets one detail screen or parser serve all three study lists. If the server changes the
	 * shape of any one of these three detail responses, the shared ReTableDetails type must still
	 * fit the other two. Otherwise those calls fail during conversion instead of at the network
	 * level. As with the other paired methods here, the query map carries the common parameters
	 * and the body carries the article key.
	 */
	@POST("/app/study/military/study/details")
	Observable<ReTableDetails> getRedTableDetails(@QueryMap Map<String, String> map,
										 @Body RequestBody body);
	/**
	 * 登陆注册
	 */
	//获取OSS临时凭证
	@POST("/app/oss/createSTS")
	Observable<OssData>  createSTS(@QueryMap Map<String, String> map,
								   @Body RequestBody body);
	//地区版本
	@POST("/app/area/getAllAreaVersion")
	Observable<Version> getVersion(@QueryMap Map<String, String> map,
								   @Body RequestBody body);

	//密码登录
	@POST("/app/user/loginWithPassword")
	Observable<Response<UserEvent>> loginWithPassword(@QueryMap Map<String, String> map,
                                                      @Body RequestBody body);

	//校验token
	@POST("/app/util/verifyToken")
	Observable<BaseEvent> verifyToken(@Header("isTokenUpdate") String isTokenUpdate,
									  @QueryMap Map<String, String> map,
									  @Body RequestBody body);

	//更新token
	@GET("/xxgf-api/user/update/token")
	Observable<TokenEvent> verifyTokenNew(@QueryMap Map<String, String> map);

	//个人信息 获取用户的总分
	@POST("/app/score/totalScore")
	Observable<ScoreEvent> totalScore(@QueryMap Map<String, String> map,
                                            @Body RequestBody body);

	//获取用户的各软能力
	@POST("/app/score/getListByUser")
	Observable<UserSroceList> getListByUser(@QueryMap Map<String, String> map,
											@Body RequestBody body);

	//获取用户的各软能力 训练 log统计
	@POST("/app/trainingResult/getListByPo")
	Observable<TrainingEvent> getListByPo(@QueryMap Map<String, String> map,
										  @Body RequestBody body);

	//训练结果详情
	@POST("/app/trainingResult/getDetail")
	Observable<DrillEvent> getDetail(@QueryMap Map<String, String> map,
									 @Body RequestBody body);

	//获取用户的各软能力 训练 log统计
	@POST("/app/trainingResult/addTrainingResult")
	Observable<BaseEvent> addTrainingResult(@QueryMap Map<String, String> map,
                                            @Body RequestBody body);

	/**
	 * 我的收藏
	 */
	//我的收藏
	@GET("/xxgf-api/api/militiaman/getMyCollect")
	Observable<CollectEvent> collectsByUserWithType(@QueryMap Map<String, String> map);

	//删除我的评论
	@FormUrlEncoded
	@POST("/xxgf-api/api/militiaman/delCommetn")
	Observable<BaseEvent> deleteCommentList(@FieldMap Map<String, String> map);

	//我的评论
	@GET("/xxgf-api/api/militiaman/getMyComment")
	Observable<CompileEvent> userCommentList(@QueryMap Map<String, String> map);

	//删除收藏
	@FormUrlEncoded
	@POST("/xxgf-api/api/militiaman/delCollect")
	Observable<BaseEvent> deleteCollectDetailList(@FieldMap Map<String, String> map);

	//我的关注
	@GET("/xxgf-api/api/nationaldefense/getAttentionNationaldefenseList")
	Observable<FollowTeam> getMyFocus(@QueryMap Map<String, String> map);

	//关注或取消关注
	@FormUrlEncoded
	@POST("/xxgf-api/api/nationaldefense/nationaldefenseAttention")
	Observable<BaseEvent> doFocusOrDelete(@FieldMap Map<String, String> map);

	//我的点赞
	@GET("/xxgf-api/api/militiaman/getMyLike")
	Observable<LikeEvent> getMyLike(@QueryMap Map<String, String> map);

	//获得的赞
	@GET("/xxgf-api/api/militiaman/getMyPraised")
	Observable<AdmireEvent> getMyGainLike(@QueryMap Map<String, String> map);

	//系统消息
	@GET("/xxgf-api/api/militiaman/getSystemMessage")
	Observable<SystemEvent> getMessageList(@QueryMap Map<String, String> map);


	//官网 所有有文章tag
	@POST("/app/tag/tags")
	Observable<TagsEvent> getTags(@QueryMap Map<String, String> map,
								  @Body RequestBody body);

	//军事收藏 详情
	@POST("/app/militaryColletion/getDetail")
	Observable<NewsDatailsInfo> militaryColletion(@QueryMap Map<String, String> map,
													 @Body RequestBody body);

	//资讯列表
	@POST("/app/article/articleList_rd")
	Observable<NewsDetails> getNewsDetails(@QueryMap Map<String, String> map,
                                           @Body RequestBody body);

	//资讯文章详情
	@POST("/app/article/articleDetail")
	Observable<NewsDatailsInfo> articleDetail(@QueryMap Map<String, String> map,
											  @Body RequestBody body);

	//记录阅读记录 更新阅读记录
	@POST("/app/readRecord/update")
	Observable<BaseEvent> readRecordUpdate(@QueryMap Map<String, String> map,
										   @Body RequestBody body);
	//收藏 训练 或文章
	@POST("/app/collect/doCollectOrDelete")
	Observable<BaseEvent> doCollectOrDelete(@QueryMap Map<String, String> map,
											@Body RequestBody body);
	//收藏类型
	@GET("/xxgf-api/api/militiaman/getCollectTypeByUser")
	Observable<CollectTypeEvent> getCollectTypeByUser(@QueryMap Map<String, String> map);

	//点赞
	@GET("/xxgf-api/homepage/like")
	Observable<BaseEvent> doLikeOrDelete(@QueryMap Map<String, String> map);

	//个人中心统计
	@POST("/app/personalCenter/getPersonalNumber")
	Observable<PersonalNumber> getPersonalNumber(@QueryMap Map<String, String> map,
												 @Body RequestBody body);

	//个人信息
	@GET("/xxgf-api/user/user/info")
	Observable<Response<UserInfoEvent>> getUserInfo(@QueryMap Map<String, String> map);
	//设置角色信息
	@POST("/xxgf-api/user/user/info")
	Observable<BaseEvent> setRoleInfo(@Body RequestBody body);

	//关于我们
	@POST("/app/sys/aboutUs")
	Observable<UsEvent> aboutUs(@QueryMap Map<String, String> map,
								@Body RequestBody body);

	//获取二维码生成id
	@POST("app/share/shareDetail")
	Observable<ShareInfoEvent> getShareDetail(@QueryMap Map<String, String> map,
											@Body RequestBody body);

	//获取二维码生成id 真人排位赛 - 参赛选手信息
	@POST("/app/share//sharePlayerDetail")
	Observable<UserShareEvent> sharePlayerDetail(@QueryMap Map<String, String> map,
												 @Body RequestBody body);

	//获取二维码生成id 签到分享
	@POST("app/share/shareDailyQuizRank")
	Observable<ShareInfoEvent> getShareDailyQuizRank(@QueryMap Map<String, String> map,
													 @Body RequestBody body);

	//下载文件
	@GET
	Call<ResponseBody> downloadAddress(@Url String url);



	/**
	 * Runs a free-text search across titles and contents. The result is converted into
	 * SearchEvent, the same type searchSchool uses for its school-name lookup, so both searches
	 * share one response model. The two endpoints return the same declared type, so any field
	 * added for one search must be optional, or it must also exist in the other endpoint's JSON.
	 * The path begins with a slash, so it resolves from the host root. Both maps and the body are
	 * required parameters in the signature, so callers must still pass them even when the search
	 * needs no extra query parameters.
	 */
	@POST("/app/search/searchWithTitleAndContent")
	Observable<SearchEvent> searchList(@QueryMap Map<String, String> map,
									   @Body RequestBody body);

	/**
	 * Fetches the current user's course or training record as a TrainEvent. The path has no
	 * leading slash, so it is resolved relative to the base URL's own path, unlike the
	 * slash-prefixed paths near it. It pairs with updateUserCourse below, which writes progress to
	 * the same userCourse resource. A screen that updates progress and then calls this method sees
	 * the new state only after the update's Observable has completed. Subscribing to both at once
	 * gives no ordering guarantee between the two requests.
	 */
	@POST("app/userCourse/getRecord")
	Observable<TrainEvent> getRecord(@QueryMap Map<String, String> map,
									 @Body RequestBody body);


	/**
	 * Loads the comment list for one item as a CommpentEvent. The item key and any paging values
	 * travel in the request body, and the query map carries the common parameters. New comments go
	 * through addComment or addCommentDetail. A list screen that needs to show a new comment must
	 * subscribe here again after the add call's Observable completes, because nothing in this
	 * interface pushes the change. Deleting the user's own comments uses deleteCommentList
	 * instead, a form-encoded call under a different path prefix whose map keys do not follow this
	 * method's body format.
	 */
	@POST("/app/comment/getCommentList")
	Observable<CommpentEvent> getCommentList(@QueryMap Map<String, String> map,
												 @Body RequestBody body);

	/**
	 * Posts a new comment and returns only the shared BaseEvent status wrapper, so the caller
	 * learns success or failure but gets no comment back. A UI that wants to show the new comment
	 * at once must insert it locally or reload it through getCommentList. This method and
	 * addCommentDetail below post to the same path with the same parameter shapes. Whichever one a
	 * screen uses, the same server behaviour applies, and a change to this endpoint's contract
	 * affects both.
	 */
	@POST("/app/comment/addCommentDetail")
	Observable<BaseEvent> addComment(@QueryMap Map<String, String> map,
									 @Body RequestBody body);

	/**
	 * Sends the same request as addComment: same path, query map, raw body and BaseEvent result.
	 * The only difference between the two methods is the Java name callers use. Where the request
	 * body differs, for example a reply that carries a parent comment key as well as the item key,
	 * that difference lives entirely in the RequestBody the caller builds. Retrofit annotations do
	 * not distinguish the two calls. Code that searches for every use of this endpoint must check
	 * both method names.
	 */
	@POST("/app/comment/addCommentDetail")
	Observable<BaseEvent> addCommentDetail(@QueryMap Map<String, String> map,
										   @Body RequestBody body);

	//利益清单 列表
	@POST("/app/publicBenefit/getPublicBenefitDetailList")
	Observable<BenefitEvent> getPublicBenefitDetailList(@QueryMap Map<String, String> map,
														@Body RequestBody body);

	//利益清单 详情
	@POST("/app/publicBenefit/getPublicBenefitDetail")
	Observable<BenefitDetail> getPublicBenefitDetail(@QueryMap Map<String, String> map,
													 @Body RequestBody body);

	//更新 训练 listening
	@POST("/app/userCourse/updateUserCourse")
	Observable<BaseEvent> updateUserCourse(@QueryMap Map<String, String> map,
										   @Body RequestBody body);
	//公益捐赠 详情
	@POST("app/publicBenefit/donationDetail")
	Observable<DonationEvent> donationDetail(@QueryMap Map<String, String> map,
											 @Body RequestBody body);

	//公益捐赠 单位列表
	@POST("app/publicBenefit/getDonationList")
	Observable<Donation> getDonationList(@QueryMap Map<String, String> map,
										 @Body RequestBody body);
	//公益捐赠 捐赠列表
	@POST("app/publicBenefit/getDonationDetailList")
	Observable<BeneDetailsEvent> getDonationDetailList(@QueryMap Map<String, String> map,
													   @Body RequestBody body);

	//公益捐赠 支付宝下单
	@POST("app/publicBenefit/createAliOrder")
	Observable<AlipayEvent> createAliOrder(@QueryMap Map<String, String> map,
										   @Body RequestBody body);

	//公益捐赠 微信下单
	@POST("app/publicBenefit/createWxOrder")
	Observable<WinPayEvent> createWxOrder(@QueryMap Map<String, String> map,
										  @Body RequestBody body);

	//每日签到  签到情况
	@POST("app/signIn/getlistByMonth")
	Observable<SginEvent> getlistByMonth(@QueryMap Map<String, String> map,
										 @Body RequestBody body);
	//每日签到  当前日期 签到情况
	@POST("/app/signIn/hasSigIn")
	Observable<Sgin> hasSigIn(@QueryMap Map<String, String> map,
							  @Body RequestBody body);

	//每日签到  签到
	@POST("/app/signIn/add")
	Observable<BaseEvent> signIn(@QueryMap Map<String, String> map,
								 @Body RequestBody body);

	//模块列表
	@POST("/app/module/getModuleList")
	Observable<ModelItem> getModuleList(@QueryMap Map<String, String> map,
                                        @Body RequestBody body);
	//每日一题 题目列表
	@GET("/xxgf-api/api/dailyQuiz/getQuestionList")
	Observable<QuestionEvent> getQuestionList(@QueryMap Map<String, String> map);

	//每日一题 题目详情
	@GET("/xxgf-api/api/dailyQuiz/getQuizDetail")
	Observable<EveryDayEvent> getQuizDetail(@QueryMap Map<String, String> map);

	//每日一题 题目提交
	@FormUrlEncoded
	@POST("/xxgf-api/api/dailyQuiz/sumbmitQuiz")
	Observable<BaseEvent> sumbmitQuiz(@FieldMap Map<String, String> map);

	//每日一题 排名列表
	@GET("/xxgf-api/api/dailyQuiz/getRecordRankingList")
	Observable<BillEvent> getRecordRankingList(@QueryMap Map<String, String> map);

	//每日一题 判用户的答题记录
	@GET("/xxgf-api/api/dailyQuiz/getUserRecordList")
	Observable<TakeAnswer> getUserRecordList(@QueryMap Map<String, String> map);

	//每日一题  结果
	@GET("/xxgf-api/api/dailyQuiz/getResult")
	Observable<AnswerResultEvent> getResult(@QueryMap Map<String, String> map);

	//获取字典说明
	@GET("/xxgf-api/dict")
	Observable<ExplainEvent> getDetailByType(@QueryMap Map<String, String> map);

	//查阅证书
	@POST("/app/certificate/userCertificateList")
	Observable<PapersEvent> userCertificateList(@QueryMap Map<String, String> map,
												@Body RequestBody body);

	//删除证书
	@POST("/app/certificate/userCertificateDelete")
	Observable<BaseEvent> userCertificateDelete(@QueryMap Map<String, String> map,
												@Body RequestBody body);

	//===========================  单兵系统 功分排位赛 接口 =============================
	@POST("/app/competition/mains")
	Observable<ApplyNowEvent> mains(@QueryMap Map<String, String> map,
									@Body RequestBody body);

	//比赛详情
	@POST("/app/competition/details")
	Observable<ApplyDetails> details(@QueryMap Map<String, String> map,
									 @Body RequestBody body);

	//报名详情
	@POST("/app/competition/apply/details")
	Observable<BaseEvent> applyDetails(@QueryMap Map<String, String> map,
									   @Body RequestBody body);

	//我的比赛列表
	@POST("/app/competition/user/list")
	Observable<MyCompetitionEvent> getCompetitionList(@QueryMap Map<String, String> map,
													  @Body RequestBody body);

	//题目列表
	@POST("/app/competition/questions")
	Observable<LearningTu> questions(@QueryMap Map<String, String> map,
									 @Body RequestBody body);

	//获取组名
	@POST("/app/competition/groups")
	Observable<GroupInfo> getGroups(@QueryMap Map<String, String> map,
								 @Body RequestBody body);

	//获取用户组名
	@POST("/app/competition/users")
	Observable<UserGroupEvent> competitionUser(@QueryMap Map<String, String> map,
									 @Body RequestBody body);

	//获取用户的培训成果信息接口
	@POST("/app/competition/archives")
	Observable<Production> competitionArchives(@QueryMap Map<String, String> map,
									@Body RequestBody body);

	//答题结果
	@POST("/app/competition/qa/result")
	Observable<SheetEvent> qaResult(@QueryMap Map<String, String> map,
									@Body RequestBody body);

	//答题排名
	@POST("app/competition/qa/rankings")
	Observable<AnswerRanking> qaRankings(@QueryMap Map<String, String> map,
										 @Body RequestBody body);

	//提交答题
	@POST("/app/competition/qa/submit")
	Observable<BaseEvent> qaSubmit(@QueryMap Map<String, String> map,
								   @Body RequestBody body);

	//投票
	@POST("/app/competition/vote")
	Observable<BaseEvent> VotePlayers(@QueryMap Map<String, String> map,
									  @Body RequestBody body);

	//投票选手详情
	@POST("/app/competition/vote/player")
	Observable<VotePlayerEvent> VotePlayersDetails(@QueryMap Map<String, String> map,
												   @Body RequestBody body);

	//投票选手列表
	@POST("/app/competition/vote/players")
	Observable<VoteListEvent> getVotePlayers(@QueryMap Map<String, String> map,
											 @Body RequestBody body);

	//投票详情
	@POST("app/competition/vote/details")
	Observable<VoteDetails> getVoteDetails(@QueryMap Map<String, String> map,
										   @Body RequestBody body);

	//投票详情
	@POST("app/competition/vote/details")
	Observable<BaseEvent> voteDetails(@QueryMap Map<String, String> map,
									  @Body RequestBody body);

	//上传用户的培训成果
	@POST("/app/competition/works/upload")
	Observable<BaseEvent> worksUpload(@QueryMap Map<String, String> map,
										   @Body RequestBody body);

	//删除单元的培训成果
	@POST("/app/competition/works/delete")
	Observable<BaseEvent> worksDelete(@QueryMap Map<String, String> map,
										   @Body RequestBody body);

	/**
	 * 新闻列表接口
	 */
	//找人数据列表
	@POST("/app/weMedia/getWeMediaUserlist")
	Observable<FollowTeam> getMyNotFocus(@QueryMap Map<String, String> map,
											  @Body RequestBody body);

	//推荐自媒体用户
	@POST("/app/recommend/wemedia/user/top")
	Observable<FollowTeam> RecommendMediaUser(@QueryMap Map<String, String> map,
											  @Body RequestBody body);

	//关注内容列表
	@POST("/app/focus/getFocusContentList")
	Observable<MediaEvent> getFocusContentList(@QueryMap Map<String, String> map,
											   @Body RequestBody body);

	//自媒体视频列表
	@POST("/app/weMedia/getWeMediaVideoList")
	Observable<VideoEvent> getWeMediaVideoList(@QueryMap Map<String, String> map,
											   @Body RequestBody body);

	//热门自媒体用户
	@POST("/app/weMedia/getHotUser")
	Observable<FollowTeam> getHotUser(@QueryMap Map<String, String> map,
									  @Body RequestBody body);

	//点击自媒体视频 增加点击量
	@POST("/app/weMedia/clickWeMediaVideo")
	Observable<BaseEvent> clickWeMediaVideo(@QueryMap Map<String, String> map,
                                            @Body RequestBody body);

	//自媒体 发布自己的详情
	@POST("app/weMedia/getDetail")
	Observable<WeMediaEvent> getWeMediaDetail(@QueryMap Map<String, String> map,
									   @Body RequestBody body);

	//自媒体用户信息
	@POST("/app/weMedia/getWeMediaUserInfo")
	Observable<MediaUserEvent> getWeMediaUserInfo(@QueryMap Map<String, String> map,
												  @Body RequestBody body);

	//自媒体 内容列表
	@POST("/app/weMedia/getArticleList")
	Observable<MediaEvent> getArticleList(@QueryMap Map<String, String> map,
										  @Body RequestBody body);

	//自媒体 自定内容列表
	@POST("/app/weMedia/getArticleListByWeMediaUserId")
	Observable<MediaEvent> getArticleListByWeMediaUserId(@QueryMap Map<String, String> map,
														 @Body RequestBody body);

	//自媒体 自定内容列表
	@POST("/app/weMedia/getVideoListByWeMediaUserId")
	Observable<VideoEvent> getVideoListByWeMediaUserId(@QueryMap Map<String, String> map,
													   @Body RequestBody body);

	//内容详情
	@POST("/app/weMedia/getArticleDetail")
	Observable<MediaInfoEvent> getArticleDetail(@QueryMap Map<String, String> map,
                                                @Body RequestBody body);

	//开始播放
	@POST("/app/videoPlayRecord/startPlay")
	Observable<BaseEvent> startPlayMediaVideo(@QueryMap Map<String, String> map,
                                    @Body RequestBody body);

	//结束播放
	@POST("app/videoPlayRecord/endPlay")
	Observable<BaseEvent> endPlayMediaVideo(@QueryMap Map<String, String> map,
                                  @Body RequestBody body);

}
