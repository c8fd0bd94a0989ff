/*
 * Adapts AnswerResultModule.providePresent to Dagger's Factory interface, so a component can
 * request AnswerResultPresenter on demand. get pulls an ApiModule from the held provider and
 * passes it to the module method. It rejects a null result with a NullPointerException carrying
 * the fixed message. The static providePresent applies the same check for callers that already
 * hold an ApiModule.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.AnswerResultPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnswerResultModule_ProvidePresentFactory implements Factory<AnswerResultPresenter> {
  private final AnswerResultModule module;

  /**
   * Resolved anew on every get call rather than once at construction.
   */
  private final Provider<ApiModule> moduleProvider;

  public AnswerResultModule_ProvidePresentFactory(
      AnswerResultModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public AnswerResultPresenter get() {
    return
        Preconditions.checkNotNull(
            module.providePresent(moduleProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnswerResultModule_ProvidePresentFactory create(
      AnswerResultModule module, Provider<ApiModule> moduleProvider) {
    return new AnswerResultModule_ProvidePresentFactory(module, moduleProvider);
  }

  public static AnswerResultPresenter providePresent(
      AnswerResultModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.providePresent(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
