/*
 * Holds the HTTP endpoint locations the client calls: one base origin with an explicit port, plus
 * relative paths grouped by feature such as home page, forum, national defense content, quiz
 * activities, user login, likes, search and app version. Every field is a String constant on an
 * interface, so each is implicitly public, static and final and is read by name without an
 * instance. Most paths share the /xxgf-api prefix, while address and search sit under other
 * prefixes. The constants hold no mutable state and need no call order.
 */
package cn.melvirio.garmerix.webComments.config.key;

/**
 * All values are compile-time constants, so javac inlines them into the classes that use them, and
 * a changed path only reaches those classes once they are recompiled.
 */
public interface UrlKeys {

    /**
     * Origin with scheme and port but no trailing slash; each path below starts with a slash, so
     * plain string concatenation gives exactly one separator, e.g. BASE_URL + tab ends in
     * :8899/xxgf-api/homepage/getHomeTab.
     */
    String BASE_URL = "https://api.service.example:8899";         // 域名URL
    String BASE_QINIU_URL = "";// 七牛文件服务器地址
    String CreatLun = "/xxgf-api/forum/addForum";      //创建论坛

    // 首页接口 =========================================================================================================
    String tab = "/xxgf-api/homepage/getHomeTab";               //获取首页栏目列表
    String RecommendByType = "/xxgf-api/homepage/getRecommendByType";               //获取瀑布流推荐
    /**
     * Same path as HomePageDetail on the next line; both names reach one endpoint, so editing one
     * without the other splits callers between two paths.
     */
    String PageDetail = "/xxgf-api/homepage/getHomePageDetail";               //获取首页详情
    String HomePageDetail = "/xxgf-api/homepage/getHomePageDetail";               //获取首页详情
    String getNewsList = "/xxgf-api/homepage/getNewsList";               //获取为你推荐的新闻列表
    String RedBanner = "/xxgf-api/homepage/getVrBannerList";               //获取红色教育banner
    String law = "/xxgf-api/homepage/joinarmyLegislationList";               //获取军队法规列表
    String getNewsDetail = "/xxgf-api/homepage/getNewsDetail";                 //获取新闻详情
    String getLegislationDetail = "/xxgf-api/homepage/getLegislationDetail";       //获取军队法规详情
    String getVrredhouseDetail = "/xxgf-api/homepage/getVrredhouseDetail";       // 获取红色教育详情
    String getVrList = "/xxgf-api/homepage/getVrList";                        // 获取沉浸式参观 VR 列表
    String getVrBannerDetail = "/xxgf-api/homepage/getVrBannerDetail";             // 获取沉浸式参观 VR Banner 详情
    String Hongdian = "/xxgf-api/onlinereviewer/getLowerLevel";             // 审核员上报
    String head_forum = "/xxgf-api/forum/getOverheadForum";                   //置顶论坛
    String mine_com = "/xxgf-api/forum/getForumsByForumIdAndUserId";         //我的
    String forum2 = "/xxgf-api/forum/getForumCommentByForumId";           //论坛评论
    /**
     * Only path here ending in a slash, and it lies outside /xxgf-api; a value appended directly
     * becomes the last segment, e.g. appending 123 gives
     * /base/address/getChildAddressByParentCode/123.
     */
    String address = "/base/address/getChildAddressByParentCode/";

    String Upon = "/xxgf-api/common/uploadFile";      //文件上传
    String upshare = "/xxgf-api/videoHot/shareVideo";
    String num = "/xxgf-api/forum/getIsNoShow";
    String NATURAL_Essence = "/xxgf-api/forum/getEssenceForum";
    String NATURAL_NEW = "/xxgf-api/forum/getNewForum";
    String myatten = "/xxgf-api/api/nationaldefense/getAttentionNationaldefenseList";
    String forum = "/xxgf-api/forum/getFormById";           //论坛详情
    String getDynamicList = "/xxgf-api/api/nationaldefense/getDynamicList";               //热点动态列表
    String getDynamicDetail = "/xxgf-api/api/nationaldefense/getDynamicDetail";               // 热点动态详情
    String getDetailDynamicList = "/xxgf-api/api/nationaldefense/getDetailDynamicList";               // 跟帖列表
    String getNationalDefenseDetail = "/xxgf-api/api/nationaldefense/getNationalDefenseDetail";           // 主页-国防详情
    String nationaldefense = "/xxgf-api/api/nationaldefense/getDetail";
    String getDetailVedioList = "/xxgf-api/api/nationaldefense/getDetailVedioList";
    String getVideoDetail = "/xxgf-api/api/nationaldefense/getVideoDetail";
    String getRecommendList = "/xxgf-api/api/nationaldefense/getRecommendList";
    String getAttention = "/xxgf-api/api/nationaldefense/getAttentionDynamicList";
    String fenseList = "/xxgf-api/api/nationaldefense/selectXxgfNationaldefenseList";

    //国防知识问答
    String match = "/xxgf-api/activity/match";// 活动详情
    /**
     * Nested under match/match, unlike match_list, vote and up, which sit directly under
     * /activity/match; the doubled segment is part of the path string itself.
     */
    String category = "/xxgf-api/activity/match/match/questions/category";// 全部分类
    String action_list = "/xxgf-api/activity/match/phase/list";// 通过第N期 获取列表
    String questions = "/xxgf-api/activity/match/match/questions";//默认获取当前期数题目列表
    String phase_questions = "/xxgf-api/activity/match/match/phase/questions";//通过第N期 获取题目列表
    String submit = "/xxgf-api/activity/match/match/quiz/submit";//答案提交
    String match_list = "/xxgf-api/activity/match/list";// 活动 / 赛事列表
    /**
     * Short generic names such as list, up, info and code clash with a caller's own identifiers of
     * the same name if the caller implements this interface or statically imports these fields.
     */
    String list = "/xxgf-api/activity/match/match/user/list";// 排行榜列表
    String vote = "/xxgf-api/activity/match/vote";// 活动投票
    String up = "/xxgf-api/activity/match/sign/up";// 赛事报名
    String info = "/xxgf-api/activity/match/sign/up/info";// 用户报名信息
    String again = "/xxgf-api/activity/match/sign/up/again";// 用户再次提交报名信息

    // 个人信息
    String password = "/xxgf-api/user/login/password";// 密码登录
    String third = "/xxgf-api/user/login/third/party";// 第三方登录
    String code = "/xxgf-api/user/login/verification/code";// 验证码登录
    String regis = "/xxgf-api/user/register";// 注册
    String phone = "/xxgf-api/user/verification/code";// 获取验证码
    String rrgis_code = "/xxgf-api/user/reset/password";// 重置密码
    String uptoken = "/xxgf-api/user/update/token";// 更新融云token
    String info_user = "/xxgf-api/user/user/info";        //个人信息接口

    // 军迷学校
    String pay = "/xxgf-api/mall/commodity/order/pay";//支付接口

    String joinarmyBanner = "/xxgf-api/homepage/joinarmyBanner";
    String joinarmyBannerList = "/xxgf-api/homepage/joinarmyBannerList";
    String joinarmyList = "/xxgf-api/homepage/joinarmyList";
    String joinarmyNetworkList = "/xxgf-api/homepage/joinarmyNetworkList";
    String joinarmyConsultingList = "/xxgf-api/homepage/joinarmyConsultingList";

    String dict = "/xxgf-api/dict";
    String joinarmy = "/xxgf-api/homepage/joinarmy";
    String getForumsByConId = "/xxgf-api/forum/getForumsByConId";


    //----------------------点赞-----------------
    String TopCommentlist = "/xxgf-api/homepage/getTopCommentlist";
    /**
     * A single path serves both liking and cancelling, whereas the forum pair LIKE and LIKE2 uses
     * two separate paths for those actions.
     */
    String topLike = "/xxgf-api/homepage/like";  // 点赞或取消
    String getDianZan = "/xxgf-api/forum/getDianZan";  // 点赞详情接口
    String topCollect = "/xxgf-api/homepage/collect";

    //----------------------搜索-----------------

    // 外接接口
    String search = "/search/search/elasticSearchBlog";
    String getWeaponryBannerDetail = "/xxgf-api/homepage/getWeaponryBannerDetail";
    String getWeaponryDetail = "/xxgf-api/homepage/getWeaponryDetail";
    String getWeaponryList = "/xxgf-api/homepage/getWeaponryList";
    String veteranhomeBannerList = "/xxgf-api/homepage/veteranhomeBannerList";
    String getVeteranhomeDetail = "/xxgf-api/homepage/getVeteranhomeDetail";
    String veteranhomeList = "/xxgf-api/homepage/veteranhomeList";
    String getVeteranhomeBannerDetail = "/xxgf-api/homepage/getVeteranhomeBannerDetail";
    String getBannerDetail = "/xxgf-api/homepage/getBannerDetail";
    String WeaponryBannerList = "/xxgf-api/homepage/getWeaponryBannerList";
    String creatTask = "/xxgf-api/instruction/createTask";               //创建军令状
    String issuedTask = "/xxgf-api/instruction/issuedTask";                //下发军令状
    /**
     * Same path as tssk_info, so both names reach one endpoint.
     */
    String areatask = "/xxgf-api/instruction/getFinishDetailList";               //接收军令状列表
    String taskinfo = "/xxgf-api/instruction/getInfo";               //军令状详情
    String taskinfo2 = "/xxgf-api/publicOpinion/getInfo";               // 舆情战详情
    /**
     * Pairs with LIKE2 on the next line: one path gives a like and the other cancels it.
     */
    String LIKE = "/xxgf-api/forum/videoGiveTheThumbsup";
    String LIKE2 = "/xxgf-api/forum/cancelLikes";   //取消点赞
    String attestation = "/xxgf-api/onlinereviewer/attestation";   //申请
    String veteranHomePageList = "/xxgf-api/homepage/veteranHomePageList";
    String Instruction = "/xxgf-api/instruction/getInstructionComment";   //指令评论列表
    String saveComment = "/xxgf-api/homepage/saveComment";   //评论
    String defenseAttention = "/xxgf-api/api/nationaldefense/nationaldefenseAttention";   //关注
    String task2 = "/xxgf-api/publicOpinion/createPublicOpinion";
    String replyComment = "/xxgf-api/forum/replyComment";

    String addAdvertisementPageView = "/xxgf-api/advertisement/addAdvertisementPageView";
    String getIsSign = "/xxgf-api/homepage/getIsSign"; //  签到
    String BySpaceId = "/xxgf-api/advertisement/getAdvertisementBySpaceId"; //  获取广告接口

    /**
     * Same path as video_list2, so both names reach one endpoint.
     */
    String video_list = "/xxgf-api/videoHot/getVideos";
    String tssk_info = "/xxgf-api/instruction/getFinishDetailList";  //军令军令状接收列表
    String video_list2= "/xxgf-api/videoHot/getVideos";// 推荐视频列表

    /**
     * Sits under /xxgf-api/api, the same sub-prefix as the nationaldefense group, not directly
     * under /xxgf-api.
     */
    String getLastAppVersion = "/xxgf-api/api/app/version/getLastAppVersion";  // 获取app最新版本接口
}
