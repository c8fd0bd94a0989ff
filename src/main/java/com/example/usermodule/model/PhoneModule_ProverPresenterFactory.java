/*
 * Supplies a PhonePresenter on each get(). It takes a UserModel from its Provider and passes it to
 * PhoneModule.proverPresenter through the static helper, which rejects a null result.
 */
package com.example.usermodule.model;

import com.example.usermodule.api.UserModel;
import com.example.usermodule.presenter.PhonePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhoneModule_ProverPresenterFactory implements Factory<PhonePresenter> {
  private final PhoneModule module;

  private final Provider<UserModel> modelProvider;

  public PhoneModule_ProverPresenterFactory(PhoneModule module, Provider<UserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PhonePresenter get() {
    // A UserModel is requested anew on every call and nothing is cached here.
    return proverPresenter(module, modelProvider.get());
  }

  public static PhoneModule_ProverPresenterFactory create(PhoneModule module,
      Provider<UserModel> modelProvider) {
    return new PhoneModule_ProverPresenterFactory(module, modelProvider);
  }

  public static PhonePresenter proverPresenter(PhoneModule instance, UserModel userModel) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.proverPresenter(userModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
