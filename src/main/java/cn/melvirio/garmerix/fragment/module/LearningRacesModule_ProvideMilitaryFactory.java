/*
 * Supplies MilitarySkillPresenter objects to a Dagger graph by handing work to
 * LearningRacesModule.provideMilitary. Each get() call asks the held provider for an ApiModule and
 * builds a new presenter from it. Nothing is cached here, so any reuse depends on how the caller
 * wraps this factory.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.MilitarySkillPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LearningRacesModule_ProvideMilitaryFactory
    implements Factory<MilitarySkillPresenter> {
  private final LearningRacesModule module;

  private final Provider<ApiModule> moduleProvider;

  public LearningRacesModule_ProvideMilitaryFactory(
      LearningRacesModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public MilitarySkillPresenter get() {
    return provideMilitary(module, moduleProvider.get());
  }

  public static LearningRacesModule_ProvideMilitaryFactory create(
      LearningRacesModule module, Provider<ApiModule> moduleProvider) {
    return new LearningRacesModule_ProvideMilitaryFactory(module, moduleProvider);
  }

  /**
   * Static path that needs no factory instance; a null from the module method is turned into a
   * NullPointerException carrying the message below rather than being returned.
   */
  public static MilitarySkillPresenter provideMilitary(LearningRacesModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.provideMilitary(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
