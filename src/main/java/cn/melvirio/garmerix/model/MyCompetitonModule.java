/*
 * Dagger module whose only binding builds a new MyCompetitionPresenter around the ApiModule the
 * graph supplies.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.MyCompetitionPresenter;

import dagger.Provides;

@dagger.Module
public class MyCompetitonModule {

    @Provides
    MyCompetitionPresenter InvitePresen(ApiModule apiModel){
        return new MyCompetitionPresenter(apiModel);
    }
}
