/*
 * Factory providing CoursePresenter through LearningRacesModule.provideCourse. Every get call
 * fetches an ApiModule from moduleProvider and builds the presenter through the module. A null
 * result becomes a NullPointerException carrying the fixed message.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.presenter.CoursePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LearningRacesModule_ProvideCourseFactory implements Factory<CoursePresenter> {
  private final LearningRacesModule module;

  /**
   * Consulted only inside get.
   */
  private final Provider<ApiModule> moduleProvider;

  public LearningRacesModule_ProvideCourseFactory(
      LearningRacesModule module, Provider<ApiModule> moduleProvider) {
    this.module = module;
    this.moduleProvider = moduleProvider;
  }

  @Override
  public CoursePresenter get() {
    return
        Preconditions.checkNotNull(
            module.provideCourse(moduleProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LearningRacesModule_ProvideCourseFactory create(
      LearningRacesModule module, Provider<ApiModule> moduleProvider) {
    return new LearningRacesModule_ProvideCourseFactory(module, moduleProvider);
  }

  /**
   * Static variant that skips the provider lookup: the caller passes the ApiModule, and the same
   * null check applies.
   */
  public static CoursePresenter provideCourse(
      LearningRacesModule instance, ApiModule module) {
    return Preconditions.checkNotNull(
        instance.provideCourse(module),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
