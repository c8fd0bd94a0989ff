/*
 * Dagger-generated implementation of ApplicationComponent. The Builder must be given an
 * ApplicationModule. build() then runs initialize, which wraps each module factory in a
 * DoubleCheck provider, and each interface method just calls get() on its provider. As a result,
 * every accessor hands back the same object for the life of this component.
 */
package com.garmeRix.baselibrary.component;

import android.app.Application;

import com.garmeRix.baselibrary.Utils.StatusBarUtils;
import com.garmeRix.baselibrary.base.http.API;
import com.garmeRix.baselibrary.base.http.ApiModel;
import com.garmeRix.baselibrary.models.model.ApplicationModule;
import com.garmeRix.baselibrary.models.model.ApplicationModule_ProvideAPIFactory;
import com.garmeRix.baselibrary.models.model.ApplicationModule_ProvideApplicationFactory;
import com.garmeRix.baselibrary.models.model.ApplicationModule_ProvideDataServerFactory;
import com.garmeRix.baselibrary.models.model.ApplicationModule_ProvideImageFactory;
import com.garmeRix.baselibrary.models.model.ApplicationModule_ProvideServiceFactory;
import com.garmeRix.baselibrary.models.model.ApplicationModule_ProvideShaoHuaDiModelFactory;
import com.garmeRix.baselibrary.models.model.ApplicationModule_ProvideStatusBarFactory;
import com.garmeRix.baselibrary.service.DataServer;
import com.garmeRix.baselibrary.service.HeaderService;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Application> provideApplicationProvider;

  private Provider<DataServer> provideDataServerProvider;

  private Provider<StatusBarUtils> provideStatusBarProvider;

  private Provider<HeaderService> provideServiceProvider;

  private Provider<ImageLoader> provideImageProvider;

  /**
   * This provider has no accessor on the component and exists only to feed the ApiModel factory.
   */
  private Provider<API> provideAPIProvider;

  private Provider<ApiModel> provideShaoHuaDiModelProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each DoubleCheck wrapper calls its factory on the first get() and returns that same object
   * afterwards. For example, calling provideModel() twice yields one ApiModel object, because the
   * second get() returns the cached value.
   */
  private void initialize(final Builder builder) {
    this.provideApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));
    this.provideDataServerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDataServerFactory.create(builder.applicationModule));
    this.provideStatusBarProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideStatusBarFactory.create(builder.applicationModule));
    this.provideServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideServiceFactory.create(builder.applicationModule));
    this.provideImageProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideImageFactory.create(builder.applicationModule));
    this.provideAPIProvider =
        DoubleCheck.provider(ApplicationModule_ProvideAPIFactory.create(builder.applicationModule));
    // Must come after provideAPIProvider is assigned; placed earlier, the factory would receive a
    // null provider.
    this.provideShaoHuaDiModelProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideShaoHuaDiModelFactory.create(
                builder.applicationModule, provideAPIProvider));
  }

  /**
   * The body is empty, so calling this does nothing to the Application.
   */
  @Override
  public void inject(Application app) {
  }

  @Override
  public Application application() {
    return provideApplicationProvider.get();
  }

  @Override
  public DataServer provideHeater() {
    return provideDataServerProvider.get();
  }

  @Override
  public StatusBarUtils provideBar() {
    return provideStatusBarProvider.get();
  }

  @Override
  public HeaderService provideHeader() {
    return provideServiceProvider.get();
  }

  @Override
  public ImageLoader provideImage() {
    return provideImageProvider.get();
  }

  @Override
  public ApiModel provideModel() {
    return provideShaoHuaDiModelProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    /**
     * Private, so builder() is the only way to obtain a Builder.
     */
    private Builder() {}

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Rejects a null module at once with a NullPointerException.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException when applicationModule() was never called, since every
      // provider needs the module.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(this);
    }
  }
}
