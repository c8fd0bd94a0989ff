/*
 * Supplies UserModel instances to Dagger: get takes a UserApi from the provider and hands it to
 * the @Inject constructor, and newInstance does the same for a given api.
 */
package com.example.usermodule.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModel_Factory implements Factory<UserModel> {
  private final Provider<UserApi> apiProvider;

  public UserModel_Factory(Provider<UserApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UserModel get() {
    return newInstance(apiProvider.get());
  }

  public static UserModel_Factory create(Provider<UserApi> apiProvider) {
    return new UserModel_Factory(apiProvider);
  }

  public static UserModel newInstance(UserApi api) {
    return new UserModel(api);
  }
}
