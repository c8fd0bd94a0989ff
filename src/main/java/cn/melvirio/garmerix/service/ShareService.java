/*
 * Bridges the app's share and third-party login features to ShareSDK. showMenuLayout opens the
 * bottom share menu. sharePup maps a menu position to a platform name and hands everything to
 * shareView, which fills a one-key share dialog with a title, link, text and image and shows it.
 * ThirdLogin picks Wechat or QQ and registers a listener. It clears an existing authorization if
 * one is valid, then requests user info and copies the returned profile fields into a ShareEvent
 * for the caller's ShareEventInter.
 */
package cn.melvirio.garmerix.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.widget.ShareMenu;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmeRix.baselibrary.Interfaces.ShareEventInter;
import com.garmeRix.baselibrary.ShareEvent;
import com.garmeRix.baselibrary.ShareFunction;

import java.util.HashMap;

/**
 * @function:分享的一些功能
 */

@Route(path = "/share/utils")
public class ShareService implements ShareFunction {
    @Override
    public void init(Context context) {

    }

    @Override
    public void showMenuLayout(View v, Activity mContext) {
        //showPopWindow
        ShareMenu.getInstance().showMenuBottom(mContext, v, 2, (ShareMenu.OnitemShareType) mContext);
    }

    public static void sharePup(Activity mContext, String title, int position, String url, String imgurl, String text) {
        // Positions 0 to 3 select a platform; any other value matches no case and nothing is
        // shared. sharePup receives imgurl before text but passes text before imgurl, matching
        // shareView's parameter order.
        switch (position) {
            case 0:
                shareView(mContext, title, url, text, imgurl, Wechat.NAME); //微信好友
                break;
            case 1:
                shareView(mContext, title, url, text, imgurl, WechatMoments.NAME); //微信朋友圈
                break;
            case 2:
                shareView(mContext, title, url, text, imgurl, QQ.NAME); //QQ
                break;
            case 3:
                shareView(mContext, title, url, text, imgurl, QZone.NAME); //空间
                break;
        }
    }

    @SuppressLint("CheckResult")
    public static void shareView(final Activity mContext, String title, String url, String text, String imgurl, String name) {
        OnekeyShare oks = new OnekeyShare();
        // A null name leaves the platform unset, so the dialog offers its own platform choice
        // instead of sharing straight to one.
        if (name != null) {
            oks.setPlatform(name);

        }
        oks.setLinkedinDescription("");
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(text);
        // The image source is chosen in order: null uses the bundled default_avatar bitmap;
        // otherwise a string containing "http" anywhere (a substring match, not a prefix test) is
        // sent as a URL, and any other string is used as a local file path.
        if (imgurl == null) {
            oks.setImageData(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.default_avatar));
        } else {//如果imgurl带有http字符串，内部使用的是图片地址
            if (imgurl.contains("http")) {
                oks.setImageUrl(imgurl);
            } else {//不带下面img，使用的是本地地址
                oks.setImagePath(imgurl);
            }
        }
        // The same url serves as the title link, the share link and the site link.
        oks.setUrl(url);
        oks.setSiteUrl(url);
        oks.show(mContext);
        // Only failures produce output, as a printed stack trace; completion and cancellation are
        // ignored.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
    }

    @Override
    public void ThirdLogin(final int loginType, final ShareEventInter inter) {
        // One ShareEvent is made per call; the completion callback fills it and hands it to the
        // caller.
        final ShareEvent event = new ShareEvent();
        String name;
        // Login type 1011 selects Wechat; every other value, including unknown ones, falls back to
        // QQ.
        if (loginType == 1011) {
            name = Wechat.NAME;
        } else {
            name = QQ.NAME;
        }
        Platform plat = ShareSDK.getPlatform(name);
        plat.SSOSetting(false);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> map) {
                Log.i("onComplete", "onComplete: " + map.toString());
                // Wechat profiles supply openid, unionid, nickname, sex and headimgurl from the
                // map; QQ profiles supply nickname and figureurl_qq, while the QQ id comes from
                // the platform's stored user id rather than the map.
                if (TextUtils.equals(Wechat.NAME, platform.getName())) {
                    event.wxOpenId = (String) map.get("openid");
                    event.unionid = (String) map.get("unionid");
                    event.nickname = (String) map.get("nickname");
                    event.sex = (Integer) map.get("sex");
                    event.headimgurl = (String) map.get("headimgurl");
                }
                if (TextUtils.equals(QQ.NAME, platform.getName())) {
                    event.qqId = platform.getDb().getUserId();
                    event.nickname = (String) map.get("nickname");
                    event.headimgurl = (String) map.get("figureurl_qq");
                }
                inter.shareloginSuccess(event);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Errors and cancellations pass no details to the caller; only which callback
                // fired tells it what happened.
                inter.shareloginFailuer();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                inter.shareloginCancle();
            }
        });
        if (plat.isClientValid()) {
        }
        // When authorization is already valid, removeAccount(true) runs before showUser(null),
        // which starts the request whose outcome reaches the listener registered above.
        if (plat.isAuthValid()) { // 已授权
            plat.removeAccount(true);
        }
        plat.showUser(null);
    }


}
