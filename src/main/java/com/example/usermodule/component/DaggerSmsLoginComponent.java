/*
 * Supplies presenters to the SMS login flow, covering both the SMS login screen and the
 * verification code screen. A Builder collects an optional SmsLoginModule and a required
 * ApplicationComponent. inject then builds an SmsLoginPresenter by chaining the module's API,
 * UserModel and presenter providers. Each of the two inject paths runs that chain separately, so
 * the two fragments hold distinct presenter instances and share no state through them.
 */
package com.example.usermodule.component;

import com.example.usermodule.api.UserModel;
import com.example.usermodule.fragment.SmsLoginFragment;
import com.example.usermodule.fragment.SmsLoginFragment_MembersInjector;
import com.example.usermodule.fragment.VerifyCodeFragment;
import com.example.usermodule.fragment.VerifyCodeFragment_MembersInjector;
import com.example.usermodule.model.SmsLoginModule;
import com.example.usermodule.model.SmsLoginModule_ProverPresenterFactory;
import com.example.usermodule.model.SmsLoginModule_ProvideAPIFactory;
import com.example.usermodule.model.SmsLoginModule_ProvideApiModelFactory;
import com.example.usermodule.presenter.SmsLoginPresenter;
import com.garmeRix.baselibrary.component.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerSmsLoginComponent implements SmsLoginComponent {
  /**
   * The only module kept, and all presenter parts are built from it on demand.
   */
  private final SmsLoginModule smsLoginModule;

  private DaggerSmsLoginComponent(SmsLoginModule smsLoginModuleParam, ApplicationComponent applicationComponent) {
    this.smsLoginModule = smsLoginModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * provideAPI runs first and its result is passed to provideApiModel, and neither is cached.
   */
  private UserModel getUserModel() {
    return SmsLoginModule_ProvideApiModelFactory.provideApiModel(smsLoginModule, SmsLoginModule_ProvideAPIFactory.provideAPI(smsLoginModule));
  }

  private SmsLoginPresenter getSmsLoginPresenter() {
    return SmsLoginModule_ProverPresenterFactory.proverPresenter(smsLoginModule, getUserModel());
  }

  @Override
  public void inject(SmsLoginFragment fragment) {
    injectSmsLoginFragment(fragment);
  }

  @Override
  public void inject(VerifyCodeFragment fragment) {
    injectVerifyCodeFragment(fragment);
  }

  private SmsLoginFragment injectSmsLoginFragment(SmsLoginFragment instance) {
    SmsLoginFragment_MembersInjector.injectMPresenter(instance, getSmsLoginPresenter());
    return instance;
  }

  /**
   * The verification screen's field is set through injectPresenter, not injectMPresenter as on the
   * login screen, because the field names differ between the two fragments.
   */
  private VerifyCodeFragment injectVerifyCodeFragment(VerifyCodeFragment instance) {
    VerifyCodeFragment_MembersInjector.injectPresenter(instance, getSmsLoginPresenter());
    return instance;
  }

  public static final class Builder {
    private SmsLoginModule smsLoginModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException right away instead of falling back to the
     * default module.
     */
    public Builder smsLoginModule(SmsLoginModule smsLoginModule) {
      this.smsLoginModule = Preconditions.checkNotNull(smsLoginModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Defaults the module to a new SmsLoginModule when unset, and checkBuilderRequirement throws
     * IllegalStateException if applicationComponent was never given.
     */
    public SmsLoginComponent build() {
      if (smsLoginModule == null) {
        this.smsLoginModule = new SmsLoginModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSmsLoginComponent(smsLoginModule, applicationComponent);
    }
  }
}
