/*
 * Holds app-wide constants: key names, login type codes and the endpoint URL strings the app
 * calls. The mutable endpoint fields start empty and are filled only by init(), which builds each
 * one from domain or domain2 plus a path, so init() must run before any endpoint is read.
 * isLogin() decides login state from the token AccountUtil returns, and toLoginActivity() opens
 * the login screen through ARouter.
 */
package com.garmeRix.baselibrary.base.config;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmeRix.baselibrary.base.AccountUtil;

public final class AppConfig {


    /**
     * A static final boolean set from a literal is a compile-time constant, so other classes get
     * its value inlined when they are compiled.
     */
    public static final boolean isDebug = true;

    /**
     * Left non-final so logging can be switched on or off while the app runs.
     */
    public static boolean printLog = true;
    public static boolean logAll = true;

    public static final String IMAGE_URL = "";//oss图片前缀

    public static final String TOKEN = "token";
    public static final String USERID = "userId";
    public static final String USERACCOUNT = "userAccount";
    public static final String LOGIN = "login";
    public static final String PASSWORD = "password";
    public static final String MODEL_NAME = "module_item_data";//模块数据

    public static final int LOGIN_TYPE_WEXIN = 1011; //微信
    public static final int LOGIN_TYPE_QQ = 1012; //qq
    public static final int LOGIN_BACK_CODE = 100001; //登录放回事件

    /**
     * Both stay empty until init() runs; an endpoint built before that would hold only its path.
     */
    public static String domain = "";
    public static String domain2 = "";

    public static String BUCKET_NAME = ""; //阿里云OOS存储库
    public static final String END_POINT = "https://oss-cn-beijing.aliyuncs.com";
    public static String BUCKET_IMAGE_PATH = "";

    public static String UPLOAD_IMAGE_URL = "";

    public static final String MSG_HTTP_ERROR = "http_error";

    /**
     * Empty until init() assigns it, like the other non-final URL fields below.
     */
    public static String MB_CARD = "";//民兵卡登录
    public static String MB_DINDINF_CAED = "";//顶层绑定民兵卡

    public static String REN="";
    public static String REN2="";
    public static String upimage="";
    public static String creatTask="";
    public static String zhiling="";
    public static String zhiling2="";
    public static String getlist="";
    public static String info="";
    public static String lower = "";


    public static final String IP_MB = "http://203.0.113.10:9527";

    public static String issued = "";
    public static String receive = "";
    public static String receive2 = "";
    public static String receive3 = "";
    public static String finish = "";
    public static String endTask = "";


    //评论
    public final static String BAS_MSG = "bas_msg";
    public static final String Lat  = "lat";
    public static final String Long  = "Longitude";
    ///地址
    public static final String ADDRESS  = "address";

    ///学段
    public static final String ACADEMIC_STAGE  = "AcademicStage";

    /**
     * Begins with a question mark, so it is a query string to append to a media URL rather than a
     * full address.
     */
    public static final String Video_imageUrl="?x-oss-process=video/snapshot,t_52000,f_jpg,w_500,h_600,m_fast";




    /**
     * domain and domain2 are assigned first because every later line concatenates them; calling
     * init() again recomputes the same values.
     */
    public static void init() {
        domain = "https://api.example:8899";//主接口
        domain2 = "https://api.example:8899";//其他接口
        BUCKET_NAME = "example-bucket";
        BUCKET_IMAGE_PATH = "/onlineReview/image";
        UPLOAD_IMAGE_URL = "http://example-bucket.example/";


        //主接口
        MB_DINDINF_CAED = domain + "/app/bindingMilitiaCardWithUserId";


        // These use domain2 while MB_CARD and MB_DINDINF_CAED use domain; the two currently hold
        // the same value, so they diverge only if one is changed.
        REN=domain2+"/xxgf-api/onlinereviewer/isCheck";
        REN2=domain2+"/xxgf-api/onlinereviewer/attestation";
        upimage=domain2+"/xxgf-api/common/uploadFile";
        creatTask=domain2+"/xxgf-api/instruction/createTask";
        zhiling=domain2+"/xxgf-api/instruction/getMyInstructionList";
        MB_CARD = domain + "/app/getMilitiaCardByUserId";//调用民兵卡登录

        info=domain2+"/xxgf-api/instruction/getInfo";


        lower = domain2 + "/xxgf-api/onlinereviewer/getLowerLevel";
        issued = domain2 + "/xxgf-api/instruction/issuedTask"; //上级指令下发
        receive = domain2 + "/xxgf-api/instruction/receiveTask"; //下级同意接收指令
        receive2 = domain2 + "/xxgf-api/instruction/receiveNotice";//上级确认下级回执通知

        finish = domain2 + "/xxgf-api/instruction/getFinishDetailList"; //完成情况
        endTask = domain2 + "/xxgf-api/instruction/endTask";


        getlist=domain2+"/xxgf-api/publicOpinion/getlist";
        receive3=domain2+"/xxgf-api/publicOpinion/getInfo";

    }

    public static boolean isLogin() {
        // Any token that is not null and not empty counts as logged in, for example " " gives true
        // while "" gives false.
        return !(AccountUtil.getToken() == null || "".equals(AccountUtil.getToken()));
    }

    public static void toLoginActivity() {
        // The path must match a route registered with ARouter, otherwise navigation finds no
        // target.
        ARouter.getInstance().build("/userModel/login").navigation();
    }


}
