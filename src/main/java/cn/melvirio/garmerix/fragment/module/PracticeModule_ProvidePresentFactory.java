/*
 * Supplies PracticePresenter by calling PracticeModule.providePresent with an ApiModule that is
 * pulled from the held provider on each get(). The factory keeps only the module and the provider.
 * Every call yields whatever the module method creates at that moment.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.PracticePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PracticeModule_ProvidePresentFactory
    implements Factory<PracticePresenter> {
  private final PracticeModule module;

  private final Provider<ApiModule> moduleProvider;

  public PracticeModule_ProvidePresentFactory(
      PracticeModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public PracticePresenter get() {
    return providePresent(module, moduleProvider.get());
  }

  public static PracticeModule_ProvidePresentFactory create(
      PracticeModule module, Provider<ApiModule> moduleProvider) {
    return new PracticeModule_ProvidePresentFactory(module, moduleProvider);
  }

  /**
   * Static path that needs no factory instance; a null from the module method becomes a
   * NullPointerException with the message below.
   */
  public static PracticePresenter providePresent(PracticeModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.providePresent(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
