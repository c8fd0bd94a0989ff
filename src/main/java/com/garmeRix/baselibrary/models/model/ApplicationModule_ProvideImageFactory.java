/*
 * Dagger factory that yields an ImageLoader through ApplicationModule.provideImage.
 */
package com.garmeRix.baselibrary.models.model;

import com.garmeRix.baselibrary.wrapper.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideImageFactory implements Factory<ImageLoader> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideImageFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ImageLoader get() {
    // Calls the module on every get(), and provideImage builds a new ImageLoader each time, so any
    // reuse must come from whatever caches this factory's results.
    return provideImage(module);
  }

  public static ApplicationModule_ProvideImageFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideImageFactory(module);
  }

  public static ImageLoader provideImage(ApplicationModule instance) {
    // A null result raises NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideImage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
