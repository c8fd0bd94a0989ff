package com.example.usermodule.presenter;

import android.app.Application;

import com.example.usermodule.api.UserModel;
import com.garmeRix.baselibrary.base.presenter.RxMvpPresenter_MembersInjector;
import com.garmeRix.baselibrary.service.HeaderService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds RegisterPresenter objects for Dagger. get constructs the presenter from the UserModel and
 * HeaderService providers, then injects the Application into the base presenter's mCx member, so
 * the instance it returns is fully set up. create wraps the three providers. newInstance only runs
 * the two-argument constructor and leaves mCx unset.
 */
public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<UserModel> modelProvider;

  private final Provider<HeaderService> serviceProvider;

  private final Provider<Application> mCxProvider;

  public RegisterPresenter_Factory(
      Provider<UserModel> modelProvider,
      Provider<HeaderService> serviceProvider,
      Provider<Application> mCxProvider) {
    this.modelProvider = modelProvider;
    this.serviceProvider = serviceProvider;
    this.mCxProvider = mCxProvider;
  }

  @Override
  public RegisterPresenter get() {
    RegisterPresenter instance = new RegisterPresenter(modelProvider.get(), serviceProvider.get());
    // This runs after construction because mCx is a member injected into RxMvpPresenter and is not
    // one of the constructor's arguments, unlike the model and the service.
    RxMvpPresenter_MembersInjector.injectMCx(instance, mCxProvider.get());
    return instance;
  }

  public static RegisterPresenter_Factory create(
      Provider<UserModel> modelProvider,
      Provider<HeaderService> serviceProvider,
      Provider<Application> mCxProvider) {
    return new RegisterPresenter_Factory(modelProvider, serviceProvider, mCxProvider);
  }

  public static RegisterPresenter newInstance(UserModel model, HeaderService service) {
    return new RegisterPresenter(model, service);
  }
}
