/*
 * Builds and injects the registration screen's dependencies. The Builder takes an optional
 * RegisterModule and a required ApplicationComponent, and both are kept as fields. Injecting a
 * RegisterFragment creates a RegisterPresenter from the module's API-backed UserModel plus the
 * header object from the ApplicationComponent. It then sets a header object on the fragment's
 * service field as well. provideHeader is called twice per inject, so whether both places share
 * one object depends on the ApplicationComponent.
 */
package com.example.usermodule.component;

import com.example.usermodule.api.UserModel;
import com.example.usermodule.fragment.RegisterFragment;
import com.example.usermodule.fragment.RegisterFragment_MembersInjector;
import com.example.usermodule.model.RegisterModule;
import com.example.usermodule.model.RegisterModule_ProverPresenterFactory;
import com.example.usermodule.model.RegisterModule_ProvideAPIFactory;
import com.example.usermodule.model.RegisterModule_ProvideApiModelFactory;
import com.example.usermodule.presenter.RegisterPresenter;
import com.garmeRix.baselibrary.component.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerRegisterComponent implements RegisterComponent {
  private final ApplicationComponent applicationComponent;

  private final RegisterModule registerModule;

  private DaggerRegisterComponent(RegisterModule registerModuleParam, ApplicationComponent applicationComponentParam) {
    this.registerModule = registerModuleParam;
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * provideAPI runs first and its result goes into provideApiModel, and neither is cached between
   * calls.
   */
  private UserModel getUserModel() {
    return RegisterModule_ProvideApiModelFactory.provideApiModel(registerModule, RegisterModule_ProvideAPIFactory.provideAPI(registerModule));
  }

  /**
   * The factory takes the module, then the UserModel, then the header. A null header throws
   * NullPointerException with the given message before any presenter is made.
   */
  private RegisterPresenter getRegisterPresenter() {
    return RegisterModule_ProverPresenterFactory.proverPresenter(registerModule, getUserModel(), Preconditions.checkNotNull(applicationComponent.provideHeader(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(RegisterFragment fragment) {
    injectRegisterFragment(fragment);
  }

  /**
   * The presenter is injected before the service field, so if provideHeader fails in the second
   * step, mPresenter is already set.
   */
  private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
    RegisterFragment_MembersInjector.injectMPresenter(instance, getRegisterPresenter());
    RegisterFragment_MembersInjector.injectService(instance, Preconditions.checkNotNull(applicationComponent.provideHeader(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private RegisterModule registerModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException immediately rather than triggering the default
     * in build.
     */
    public Builder registerModule(RegisterModule registerModule) {
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Falls back to a new RegisterModule when none was set, while a missing ApplicationComponent
     * throws IllegalStateException.
     */
    public RegisterComponent build() {
      if (registerModule == null) {
        this.registerModule = new RegisterModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerRegisterComponent(registerModule, applicationComponent);
    }
  }
}
