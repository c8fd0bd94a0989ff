/*
 * Builds the dependencies for the login screen: a Builder collects a LoginModule and an
 * ApplicationComponent, and inject fills a LoginFragment's fields. The bar helper comes from the
 * ApplicationComponent. The presenter is assembled from the module in a chain: the API, then a
 * UserModel wrapping it, then a LoginPresenter taking that model. Nothing is cached, so every
 * inject call builds a new API, model and presenter.
 */
package com.example.usermodule.component;

import com.example.usermodule.LoginFragment;
import com.example.usermodule.LoginFragment_MembersInjector;
import com.example.usermodule.api.UserModel;
import com.example.usermodule.model.LoginModule;
import com.example.usermodule.model.LoginModule_ProverPresenterFactory;
import com.example.usermodule.model.LoginModule_ProvideAPIFactory;
import com.example.usermodule.model.LoginModule_ProvideApiModelFactory;
import com.example.usermodule.presenter.LoginPresenter;
import com.garmeRix.baselibrary.component.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerLoginComponent implements LoginComponent {
  private final LoginModule loginModule;

  private final ApplicationComponent applicationComponent;

  private DaggerLoginComponent(LoginModule loginModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.loginModule = loginModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls provideAPI on the module and passes its result straight into provideApiModel, so a fresh
   * pair is made on each call.
   */
  private UserModel getUserModel() {
    return LoginModule_ProvideApiModelFactory.provideApiModel(loginModule, LoginModule_ProvideAPIFactory.provideAPI(loginModule));
  }

  private LoginPresenter getLoginPresenter() {
    return LoginModule_ProverPresenterFactory.proverPresenter(loginModule, getUserModel());
  }

  @Override
  public void inject(LoginFragment fragment) {
    injectLoginFragment(fragment);
  }

  /**
   * The bar helper is set before the presenter. If provideBar returns null, a NullPointerException
   * with the message shown is thrown instead of injecting null.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectBarUtils(instance, Preconditions.checkNotNull(applicationComponent.provideBar(), "Cannot return null from a non-@Nullable component method"));
    LoginFragment_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  public static final class Builder {
    private LoginModule loginModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Passing null throws NullPointerException at once rather than falling back to the default
     * module in build.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * A missing LoginModule is replaced by a new default one, but the ApplicationComponent is
     * required: checkBuilderRequirement throws IllegalStateException if it was never set.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLoginComponent(loginModule, applicationComponent);
    }
  }
}
