/*
 * A Dagger module that supplies a BaseRefreshPresenter bound to the news type given to its
 * constructor, so any component built with this module gets presenters for that one type.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.FragmentScope;
import cn.melvirio.garmerix.presenter.BaseRefreshPresenter;

import com.garmeRix.baselibrary.entity.NewsType;
import com.garmeRix.baselibrary.service.DataServer;

import dagger.Module;
import dagger.Provides;

@Module
public class BaseRefreshModule {

    /**
     * Fixed at construction and passed to each presenter this module provides.
     */
    private NewsType type;

    public BaseRefreshModule(NewsType type) {
        this.type = type;
    }

    /**
     * The fragment scope lets Dagger keep one presenter per scoped component instead of building
     * one at each injection.
     */
    @FragmentScope
    @Provides
    BaseRefreshPresenter providePresenter(ApiModule module, DataServer server) {
        return new BaseRefreshPresenter(module, type, server);
    }
}
