/*
 * Supplies a RegisterPresenter on each get() by drawing a UserModel and a HeaderService from two
 * Providers. It passes them, with the module, to the static proverPresenter, which calls
 * RegisterModule.proverPresenter and rejects a null result.
 */
package com.example.usermodule.model;

import com.example.usermodule.api.UserModel;
import com.example.usermodule.presenter.RegisterPresenter;
import com.garmeRix.baselibrary.service.HeaderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_ProverPresenterFactory implements Factory<RegisterPresenter> {
  private final RegisterModule module;

  private final Provider<UserModel> modelProvider;

  /**
   * Holds the source of the HeaderService that the module method needs but does not build itself.
   */
  private final Provider<HeaderService> serviceProvider;

  public RegisterModule_ProverPresenterFactory(RegisterModule module,
      Provider<UserModel> modelProvider, Provider<HeaderService> serviceProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RegisterPresenter get() {
    // Java evaluates arguments left to right, so the model is requested before the header service.
    // Both are fetched anew on every call.
    return proverPresenter(module, modelProvider.get(), serviceProvider.get());
  }

  public static RegisterModule_ProverPresenterFactory create(RegisterModule module,
      Provider<UserModel> modelProvider, Provider<HeaderService> serviceProvider) {
    return new RegisterModule_ProverPresenterFactory(module, modelProvider, serviceProvider);
  }

  public static RegisterPresenter proverPresenter(RegisterModule instance, UserModel userModel,
      HeaderService headerService) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.proverPresenter(userModel, headerService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
