/*
 * Assigns a SignPresenter from a Provider to SettingActivity's package-private presenter field.
 * injectMembers pulls one instance per call and passes it to the static injectPresenter, which
 * does the assignment.
 */
package cn.melvirio.garmerix.activity;

import cn.melvirio.garmerix.activity.me.presenter.SignPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SignPresenter> presenterProvider;

  public SettingActivity_MembersInjector(Provider<SignPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SignPresenter> presenterProvider) {
    return new SettingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SettingActivity instance, SignPresenter presenter) {
    instance.presenter = presenter;
  }
}
