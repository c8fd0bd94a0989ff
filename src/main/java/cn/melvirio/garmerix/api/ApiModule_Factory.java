/*
 * Dagger factory that builds a new ApiModule on every get() from whatever the ApiService provider
 * returns at that moment; it keeps no instance of its own.
 */
package cn.melvirio.garmerix.api;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ApiModule from an ApiService provider; each get() makes a new ApiModule.
 */
public final class ApiModule_Factory implements Factory<ApiModule> {
  private final Provider<ApiService> serviceProvider;

  public ApiModule_Factory(Provider<ApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ApiModule get() {
    return new ApiModule(serviceProvider.get());
  }

  public static ApiModule_Factory create(Provider<ApiService> serviceProvider) {
    return new ApiModule_Factory(serviceProvider);
  }
}
