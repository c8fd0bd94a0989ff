/*
 * Sets up the application before any screen runs. It installs multidex, sharing, routing, the Hawk
 * store, the image loader, the AES and JSON helpers, and the video player settings.
 * attachBaseContext installs multidex earlier still.
 */
package cn.melvirio.garmerix.app;

import android.content.Context;
import android.support.multidex.MultiDex;

import cn.melvirio.aframework.app.AfApplication;
import cn.melvirio.aframework.utils.AESUtils;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.JsonUtils;
import cn.melvirio.garmerix.utils.JZMediaSystemAsset;
import cn.jzvd.JZVideoPlayer;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmeRix.baselibrary.base.config.AppConfig;
import com.orhanobut.hawk.Hawk;

public class MyApplication extends AfApplication {

    public static boolean isTestPay = true;
    /**
     * An HTML prefix whose style caps images at the full view width with automatic height. It then
     * opens a div with 8px side margins.
     */
    public static final String add = "<style> img { max-width:100% ; height:auto;} </style><div style=\"margin:0 8px;\">";

    @Override
    public void initApplication() {
        MultiDex.install(this);
        ShareSDK.initSDK(this);
        // Server addresses, the routes of the login module and the key-value store the screens read.
        AppConfig.init();
        ARouter.init(this);
        Hawk.init(this).build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(this));

        AESUtils.init("YOUR_AES_KEY");
        // Gives the JSON helper the key names "status", "msg" and "data" for reading response
        // fields.
        JsonUtils.init(3, "status", "msg", "data");
        JZVideoPlayer.setMediaInterface(new JZMediaSystemAsset(this));
        // Turns off the player's stored playback positions, so videos start from the beginning.
        JZVideoPlayer.SAVE_PROGRESS = false;
        //  打开调试功能
        AtyUtils.isDebug = true;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so installing here lets classes in secondary dex
        // files load during startup.
        MultiDex.install(base);
    }
}
