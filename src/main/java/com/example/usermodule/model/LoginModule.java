/*
 * Builds a LoginPresenter in three linked steps. provideAPI makes a UserApi from RetrofitService,
 * provideApiModel wraps it in a UserModel, and proverPresenter wraps that model in a
 * LoginPresenter.
 */
package com.example.usermodule.model;

import com.example.usermodule.api.UserApi;
import com.example.usermodule.api.UserModel;
import com.example.usermodule.presenter.LoginPresenter;
import com.garmeRix.baselibrary.base.http.RetrofitService;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {
    @Provides
    UserApi provideAPI() {
        return RetrofitService.getInstance().init().create(UserApi.class);
    }

    @Provides
    UserModel provideApiModel(UserApi api) {
        return new UserModel(api);
    }

    @Provides
    LoginPresenter proverPresenter(UserModel userModel) {
        return new LoginPresenter(userModel);
    }
}
