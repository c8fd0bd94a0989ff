/*
 * Dagger Factory for MyCompetitionPresenter that wraps MyCompetitonModule's InvitePresen binding:
 * it holds the module and a Provider of ApiModule, and get() passes the provider's ApiModule to
 * the module through the static InvitePresen helper.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.MyCompetitionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCompetitonModule_InvitePresenFactory implements Factory<MyCompetitionPresenter> {
  private final MyCompetitonModule module;

  private final Provider<ApiModule> moduleProvider;

  public MyCompetitonModule_InvitePresenFactory(
      MyCompetitonModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public MyCompetitionPresenter get() {
    return InvitePresen(module, moduleProvider.get());
  }

  public static MyCompetitonModule_InvitePresenFactory create(
      MyCompetitonModule module, Provider<ApiModule> moduleProvider) {
    return new MyCompetitonModule_InvitePresenFactory(module, moduleProvider);
  }

  /**
   * A null from the module method would make checkNotNull throw NullPointerException;
   * MyCompetitonModule's own method constructs a new presenter on each call.
   */
  public static MyCompetitionPresenter InvitePresen(MyCompetitonModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.InvitePresen(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
