/*
 * Builds a RegisterPresenter in three steps. provideAPI makes a UserApi from RetrofitService and
 * provideApiModel wraps it in a UserModel. proverPresenter combines that model with a
 * HeaderService, which must be bound elsewhere in the graph because this module has no method that
 * makes one.
 */
package com.example.usermodule.model;

import com.example.usermodule.api.UserApi;
import com.example.usermodule.api.UserModel;
import com.example.usermodule.presenter.RegisterPresenter;
import com.garmeRix.baselibrary.base.http.RetrofitService;
import com.garmeRix.baselibrary.service.HeaderService;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterModule {
    @Provides
    UserApi provideAPI() {
        return RetrofitService.getInstance().init().create(UserApi.class);
    }

    @Provides
    UserModel provideApiModel(UserApi api){

        return new UserModel(api);
    }

    @Provides
    RegisterPresenter proverPresenter(UserModel userModel, HeaderService headerService){

        return new RegisterPresenter(userModel,headerService);
    }
}
