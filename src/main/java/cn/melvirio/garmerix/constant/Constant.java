package cn.melvirio.garmerix.constant;

import cn.melvirio.aframework.constant.AfConstant;

/**
 * Keys for values kept by SpUtils; the examine state is read back as an int and compared against 0
 * to 3 in AddNewsDialog.
 */
public final class Constant extends AfConstant {

	/*保存token 值*/
	public static final String USER_TOKEN="user_token";

	/*保存登录时候的用户类型*/
	public static final String USER_TYPE="user_type";

	/*保存用户身份证号码*/
	public static final String USER_ID_PIC="user_id_pic";

	/*保存用户身份之审核状态     0：未认证  1：待审核 ->等待三天    2：审核通过   3：审核未通过   */
	public static final String USER_EXAMINE_STATE="user_examine_state";


	/*保存该用户登录的方式是否是通过阿里百川登录*/
	public static final String IS_LOGIN_ALI = "is_login_ali";


}
