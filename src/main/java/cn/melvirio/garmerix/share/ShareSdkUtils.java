package cn.melvirio.garmerix.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享
 */
public final class ShareSdkUtils {

	/**
	 * 第三方登录
	 * 
	 * @param platform
	 *            登录平台
	 * @param platformActionListener
	 *            登录结果回调
	 */
	public static void thirdLogin(String platform, PlatformActionListener platformActionListener) {
		// An empty platform name means no login is started and the listener never fires.
		if (!TextUtils.isEmpty(platform)) {
			Platform thirdLogin = ShareSDK.getPlatform(platform);
			// Any existing valid authorization is removed first so each login authorizes afresh.
			if (thirdLogin.isAuthValid()) {
				thirdLogin.removeAccount(true);
			}
			// SSO授权设置
			thirdLogin.SSOSetting(false);
			thirdLogin.setPlatformActionListener(platformActionListener);
			// Passing null asks for the authorized user's own profile; the result comes back as
			// ACTION_USER_INFOR.
			thirdLogin.showUser(null);// 授权并获取用户信息
		}
	}

	/**
	 * 第三方注销
	 * 
	 * @param platform
	 *            登录平台
	 */
	public static void thirdLogout(String platform) {
		// With an empty name no account is removed, but the cookie setting below still applies.
		if (!TextUtils.isEmpty(platform)) {
			Platform thirdLogin = ShareSDK.getPlatform(platform);
			if (thirdLogin.isAuthValid()) {
				thirdLogin.removeAccount(true);
			}
		}
		// 授权时清除Cookie
		ShareSDK.removeCookieOnAuthorize(true);
	}

	/**
	 * 分享到qq
	 * 
	 * @param title
	 *            分享标题
	 * @param titleUrl
	 *            分享内容url
	 * @param text
	 *            分享内容（主题）
	 * @param imageUrl
	 *            分享图片url
	 * @param imagePath
	 *            本地图片路径
	 * @param platformActionListener
	 *            分享结果回调
	 */
	public static void shareToQQ(String title, String titleUrl, String text, String imageUrl, String imagePath, PlatformActionListener platformActionListener) {
		// If any required field is empty the share is skipped and the listener is never called, so
		// callers get no feedback.
		if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(titleUrl) && !TextUtils.isEmpty(text) && (!TextUtils.isEmpty(imageUrl) || !TextUtils.isEmpty(imagePath))) {
			ShareParams sp = new ShareParams();
			sp.setTitle(title);// 标题
			sp.setTitleUrl(titleUrl); // 标题的超链接
			sp.setText(text);// 内容
			// A remote image URL wins over a local path when both are given.
			if (!TextUtils.isEmpty(imageUrl)) {
				sp.setImageUrl(imageUrl);
			} else if (!TextUtils.isEmpty(imagePath)) {
				sp.setImagePath(imagePath);
			}
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			qq.setPlatformActionListener(platformActionListener);
			// 执行图文分享
			qq.share(sp);
		}
	}

	/**
	 * 分享到空间
	 * 
	 * @param title
	 *            分享标题
	 * @param titleUrl
	 *            分享内容url
	 * @param text
	 *            分享内容（主题）
	 * @param imageUrl
	 *            分享图片url
	 * @param imagePath
	 *            本地图片路径
	 * @param site
	 *            分享此内容的网站名称
	 * @param siteUrl
	 *            分享此内容的网站地址
	 * @param platformActionListener
	 *            分享结果回调
	 */
	public static void shareToQzone(String title, String titleUrl, String text, String imageUrl, String imagePath, String site, String siteUrl, PlatformActionListener platformActionListener) {
		// Qzone additionally requires site and siteUrl; missing either skips the share silently.
		if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(titleUrl) && !TextUtils.isEmpty(text) && !TextUtils.isEmpty(site) && !TextUtils.isEmpty(siteUrl) && (!TextUtils.isEmpty(imageUrl) || !TextUtils.isEmpty(imagePath))) {
			ShareParams sp = new ShareParams();
			sp.setTitle(title);// 标题
			sp.setTitleUrl(titleUrl); // 标题的超链接
			sp.setText(text);// 内容
			if (!TextUtils.isEmpty(imageUrl)) {
				sp.setImageUrl(imageUrl);
			} else if (!TextUtils.isEmpty(imagePath)) {
				sp.setImagePath(imagePath);
			}
			sp.setSite(site);// 分享此内容的网站名称
			sp.setSiteUrl(siteUrl);// 分享此内容的网站地址
			Platform qzone = ShareSDK.getPlatform(QZone.NAME);
			qzone.setPlatformActionListener(platformActionListener);
			// 执行图文分享
			qzone.share(sp);
		}
	}

	/**
	 * 分享到微信好友
	 * 
	 * @param title
	 *            分享标题
	 * @param text
	 *            分享内容（主题）
	 * @param imageUrl
	 *            分享图片url
	 * @param imagePath
	 *            本地图片路径
	 * @param imageData
	 *            图片数据
	 * @param url
	 *            分享内容url
	 * @param platformActionListener
	 *            分享结果回调
	 */
	public static void shareToWx(String title, String text, String imageUrl, String imagePath, Bitmap imageData, String url, PlatformActionListener platformActionListener) {
		// Any one of URL, local path or Bitmap satisfies the image requirement; they are tried in
		// that order below.
		if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text) && !TextUtils.isEmpty(url) && (!TextUtils.isEmpty(imageUrl) || !TextUtils.isEmpty(imagePath) || imageData != null)) {
			ShareParams sp = new ShareParams();
			// Webpage type makes the shared item open url.
			sp.setShareType(Platform.SHARE_WEBPAGE);// 分享类型：网页
			sp.setTitle(title);// 标题
			sp.setText(text);
			if (!TextUtils.isEmpty(imageUrl)) {
				sp.setImageUrl(imageUrl);
			} else if (!TextUtils.isEmpty(imagePath)) {
				sp.setImagePath(imagePath);
			} else if (imageData != null) {
				sp.setImageData(imageData);
			}
			sp.setUrl(url);// 分享链接
			Platform wx = ShareSDK.getPlatform(Wechat.NAME);
			wx.setPlatformActionListener(platformActionListener);
			// 执行图文分享
			wx.share(sp);
		}
	}

	/**
	 * 分享到微信朋友圈
	 * 
	 * @param title
	 *            分享标题
	 * @param imageUrl
	 *            分享图片url
	 * @param imagePath
	 *            本地图片路径
	 * @param imageData
	 *            图片数据
	 * @param url
	 *            分享内容url
	 * @param platformActionListener
	 *            分享结果回调
	 */
	public static void shareToWzone(String title, String imageUrl, String imagePath, Bitmap imageData, String url, PlatformActionListener platformActionListener) {
		// Moments takes no text; only title, url and one image source are required.
		if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url) && (!TextUtils.isEmpty(imageUrl) || !TextUtils.isEmpty(imagePath) || imageData != null)) {
			ShareParams sp = new ShareParams();
			sp.setShareType(Platform.SHARE_WEBPAGE);// 分享类型：网页
			sp.setTitle(title);
			if (!TextUtils.isEmpty(imageUrl)) {
				sp.setImageUrl(imageUrl);
			} else if (!TextUtils.isEmpty(imagePath)) {
				sp.setImagePath(imagePath);
			} else if (imageData != null) {
				sp.setImageData(imageData);
			}
			sp.setUrl(url);
			// Uses the Moments platform, unlike shareToWx which targets a single friend chat.
			Platform wzone = ShareSDK.getPlatform(WechatMoments.NAME);
			wzone.setPlatformActionListener(platformActionListener);
			// 执行图文分享
			wzone.share(sp);
		}
	}
}
