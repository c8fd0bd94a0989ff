/*
 * Wraps the module method InvitePresen, which yields InviteFriendsPresenter, as a Dagger Factory;
 * the factory and its static helper take their names from that method rather than from the
 * returned type.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.activity.me.presenter.InviteFriendsPresenter;
import cn.melvirio.garmerix.api.ApiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCentModule_InvitePresenFactory implements Factory<InviteFriendsPresenter> {
  private final MyCentModule module;

  private final Provider<ApiModule> moduleProvider;

  public MyCentModule_InvitePresenFactory(
      MyCentModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  /**
   * Fetches the ApiModule through moduleProvider on every call and returns a new presenter each
   * time.
   */
  @Override
  public InviteFriendsPresenter get() {
    return InvitePresen(module, moduleProvider.get());
  }

  public static MyCentModule_InvitePresenFactory create(
      MyCentModule module, Provider<ApiModule> moduleProvider) {
    return new MyCentModule_InvitePresenFactory(module, moduleProvider);
  }

  /**
   * A null from the module throws NullPointerException here.
   */
  public static InviteFriendsPresenter InvitePresen(MyCentModule instance, ApiModule module) {
    return Preconditions.checkNotNull(instance.InvitePresen(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
