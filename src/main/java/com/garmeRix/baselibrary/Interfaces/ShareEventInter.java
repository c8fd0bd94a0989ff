/*
 * Callback for the result of a third-party login. Success passes a ShareEvent with the user's
 * data; failure and cancel pass nothing.
 */
package com.garmeRix.baselibrary.Interfaces;

import com.garmeRix.baselibrary.ShareEvent;

public interface ShareEventInter {
    /**
     * @Function : 第三方登陆成功
     */
    void shareloginSuccess(ShareEvent shareEvent);
    /**
     * @Function : 第三方登陆失败
     */
    void shareloginFailuer();
    /**
     * @Function : 第三方登陆取消
     */
    void shareloginCancle();

}
