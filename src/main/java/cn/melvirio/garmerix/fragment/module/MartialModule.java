/*
 * Declares how three presenter types are built for Dagger, each constructed directly around the
 * injected ApiModule.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.AlwaysArmsPresenter;
import cn.melvirio.garmerix.fragment.presenter.JoinArmyPresenter;
import cn.melvirio.garmerix.fragment.presenter.MilitiaMienPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MartialModule {

    /**
     * None of these methods carries a scope annotation, so every injection request creates a fresh
     * presenter.
     */
    @Provides
    MilitiaMienPresenter providePresenter(ApiModule module){
        return new MilitiaMienPresenter(module);
    }

    @Provides
    AlwaysArmsPresenter provideAlPresenter(ApiModule module){
        return new AlwaysArmsPresenter(module);
    }

    @Provides
    JoinArmyPresenter provideJoinPresenter(ApiModule module){
        return new JoinArmyPresenter(module);
    }
}
