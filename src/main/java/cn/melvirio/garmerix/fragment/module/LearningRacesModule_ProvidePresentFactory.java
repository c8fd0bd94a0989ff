/*
 * Supplies LearningRacesPresenter objects to a Dagger graph by handing work to
 * LearningRacesModule.providePresent. Each get() call asks the held provider for an ApiModule and
 * passes it on, so every call yields whatever the module method creates. No instance is kept
 * between calls.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.LearningRacesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LearningRacesModule_ProvidePresentFactory
    implements Factory<LearningRacesPresenter> {
  private final LearningRacesModule module;

  private final Provider<ApiModule> moduleProvider;

  public LearningRacesModule_ProvidePresentFactory(
      LearningRacesModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public LearningRacesPresenter get() {
    return providePresent(module, moduleProvider.get());
  }

  public static LearningRacesModule_ProvidePresentFactory create(
      LearningRacesModule module, Provider<ApiModule> moduleProvider) {
    return new LearningRacesModule_ProvidePresentFactory(module, moduleProvider);
  }

  /**
   * Static path that needs no factory instance; a null from the module method is turned into a
   * NullPointerException carrying the message below rather than being returned.
   */
  public static LearningRacesPresenter providePresent(LearningRacesModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.providePresent(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
