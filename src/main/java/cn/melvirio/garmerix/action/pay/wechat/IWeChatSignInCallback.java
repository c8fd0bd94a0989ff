package cn.melvirio.garmerix.action.pay.wechat;

/**
 * Delivers the profile fields returned after a WeChat sign-in.
 */
public interface IWeChatSignInCallback {

    /***
     * 微信登录成功
     *
     * @param open_id
     * @param nickname
     * @param head_pic
     */
    void onSignInSuccess(String open_id, String nickname, String head_pic);
}
