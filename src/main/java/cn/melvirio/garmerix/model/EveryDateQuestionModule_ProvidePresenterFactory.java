/*
 * A factory for the EveryDateQuestionPresenter binding: get resolves the ApiModule provider on
 * each call and delegates to the module's providePresenter. The factory holds no instance, so
 * repeated calls give separate presenters unless the component around it caches them.
 */
package cn.melvirio.garmerix.model;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.EveryDateQuestionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EveryDateQuestionModule_ProvidePresenterFactory implements Factory<EveryDateQuestionPresenter> {
  private final EveryDateQuestionModule module;

  private final Provider<ApiModule> moduleProvider;

  public EveryDateQuestionModule_ProvidePresenterFactory(
      EveryDateQuestionModule module,
      Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public EveryDateQuestionPresenter get() {
    return providePresenter(module, moduleProvider.get());
  }

  public static EveryDateQuestionModule_ProvidePresenterFactory create(
      EveryDateQuestionModule module,
      Provider<ApiModule> moduleProvider) {
    return new EveryDateQuestionModule_ProvidePresenterFactory(module, moduleProvider);
  }

  public static EveryDateQuestionPresenter providePresenter(EveryDateQuestionModule instance, ApiModule module) {
    // A null return from the module is turned into a NullPointerException with the message below,
    // which keeps the binding non-null.
    return Preconditions.checkNotNull(
        instance.providePresenter(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
