package cn.melvirio.aframework.app;

import android.app.Application;
import android.content.Context;

import zm.http.volley.ZmVolley;
import zm.imageloader.ZmImageLoader;

/**
 * Sets up the framework's shared parts (request queue, image loader) before the app's own start-up.
 */
public abstract class AfApplication extends Application {

    public static ZmImageLoader imageLoader;

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        ZmVolley.init(this);
        imageLoader = new ZmImageLoader(this);
        initApplication();
    }

    public abstract void initApplication();

    public static Context getAppContext() {
        return appContext;
    }
}
