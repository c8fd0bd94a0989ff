/*
 * Wires presenters into the phone-number and set-password screens. The Builder takes a PhoneModule
 * and a required ApplicationComponent. Each inject call builds its own PhonePresenter from the
 * module: first the API, then the UserModel, then the presenter. No provider caches its result, so
 * PhoneFragment and SetPasswordFragment receive separate PhonePresenter instances even when both
 * are injected from the same component.
 */
package com.example.usermodule.component;

import com.example.usermodule.api.UserModel;
import com.example.usermodule.fragment.PhoneFragment;
import com.example.usermodule.fragment.PhoneFragment_MembersInjector;
import com.example.usermodule.fragment.SetPasswordFragment;
import com.example.usermodule.fragment.SetPasswordFragment_MembersInjector;
import com.example.usermodule.model.PhoneModule;
import com.example.usermodule.model.PhoneModule_ProverPresenterFactory;
import com.example.usermodule.model.PhoneModule_ProvideAPIFactory;
import com.example.usermodule.model.PhoneModule_ProvideApiModelFactory;
import com.example.usermodule.presenter.PhonePresenter;
import com.garmeRix.baselibrary.component.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerPhoneComponent implements PhoneComponent {
  /**
   * The only module kept, and every presenter part is built from it on demand.
   */
  private final PhoneModule phoneModule;

  private DaggerPhoneComponent(PhoneModule phoneModuleParam, ApplicationComponent applicationComponent) {
    this.phoneModule = phoneModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The API object from provideAPI feeds provideApiModel, and both are rebuilt on every call.
   */
  private UserModel getUserModel() {
    return PhoneModule_ProvideApiModelFactory.provideApiModel(phoneModule, PhoneModule_ProvideAPIFactory.provideAPI(phoneModule));
  }

  private PhonePresenter getPhonePresenter() {
    return PhoneModule_ProverPresenterFactory.proverPresenter(phoneModule, getUserModel());
  }

  @Override
  public void inject(PhoneFragment fragment) {
    injectPhoneFragment(fragment);
  }

  @Override
  public void inject(SetPasswordFragment fragment) {
    injectSetPasswordFragment(fragment);
  }

  private PhoneFragment injectPhoneFragment(PhoneFragment instance) {
    PhoneFragment_MembersInjector.injectMPresenter(instance, getPhonePresenter());
    return instance;
  }

  /**
   * Uses the same presenter type as the phone screen but a newly built instance, so state held by
   * one fragment's presenter is not visible to the other.
   */
  private SetPasswordFragment injectSetPasswordFragment(SetPasswordFragment instance) {
    SetPasswordFragment_MembersInjector.injectMPresenter(instance, getPhonePresenter());
    return instance;
  }

  public static final class Builder {
    private PhoneModule phoneModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Null is rejected here with NullPointerException; to get the default module, leave this call
     * out instead.
     */
    public Builder phoneModule(PhoneModule phoneModule) {
      this.phoneModule = Preconditions.checkNotNull(phoneModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * If no PhoneModule was given, a default one is created. An unset ApplicationComponent makes
     * checkBuilderRequirement throw IllegalStateException, so it must be supplied before build.
     */
    public PhoneComponent build() {
      if (phoneModule == null) {
        this.phoneModule = new PhoneModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPhoneComponent(phoneModule, applicationComponent);
    }
  }
}
