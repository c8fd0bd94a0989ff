/*
 * Holds two process-wide singletons, each created on the first call while holding the class lock,
 * so concurrent callers share one instance. The Dagger component is built around the object
 * returned by Utils.getApp().
 */
package com.garmeRix.baselibrary;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.garmeRix.baselibrary.Utils.Utils;
import com.garmeRix.baselibrary.component.ApplicationComponent;
import com.garmeRix.baselibrary.component.DaggerApplicationComponent;
import com.garmeRix.baselibrary.models.model.ApplicationModule;

/**
 * Process-wide objects of the base library: the application Dagger graph and the audio caching
 * proxy, each built on first use.
 */
public final class IApplication {

    private static ApplicationComponent sAppComponent;
    private static HttpProxyCacheServer sProxy;

    private IApplication() {
    }

    public static synchronized ApplicationComponent getsAppComponent() {
        if (sAppComponent == null) {
            sAppComponent = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(Utils.getApp()))
                    .build();
        }
        return sAppComponent;
    }

    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        if (sProxy == null) {
            // Only the first caller's context is used. Its application context is kept, so the
            // proxy holds no activity.
            sProxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return sProxy;
    }
}
