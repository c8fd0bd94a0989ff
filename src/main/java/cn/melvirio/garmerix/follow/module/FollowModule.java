/*
 * Supplies the follow screen's presenter, built from an ApiModule and scoped to the fragment so
 * that one component reuses one instance.
 */
package cn.melvirio.garmerix.follow.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.follow.FollowPresenter;
import cn.melvirio.garmerix.fragment.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FollowModule  {
    @FragmentScope
    @Provides
    FollowPresenter providePresenter(ApiModule api){
        return  new FollowPresenter(api);
    }
}
