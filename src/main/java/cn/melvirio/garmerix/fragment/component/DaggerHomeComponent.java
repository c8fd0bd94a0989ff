/*
 * Dagger implementation of HomeComponent that injects HomeFragment, BenefitFragment and
 * PracticeFragment from one HomeModule and a required MainComponent. BenefitFragment and
 * PracticeFragment get presenters built from a new ApiModule wrapping MainComponent's API object
 * on each call. HomeFragment gets MainComponent's bar object plus a dialog and a presenter from
 * HomeModule alone. This class caches none of the provided objects, so every inject call yields
 * new presenters and a new dialog.
 */
package cn.melvirio.garmerix.fragment.component;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.fragment.BenefitFragment;
import cn.melvirio.garmerix.fragment.BenefitFragment_MembersInjector;
import cn.melvirio.garmerix.fragment.HomeFragment;
import cn.melvirio.garmerix.fragment.HomeFragment_MembersInjector;
import cn.melvirio.garmerix.fragment.PracticeFragment;
import cn.melvirio.garmerix.fragment.PracticeFragment_MembersInjector;
import cn.melvirio.garmerix.fragment.module.HomeModule;
import cn.melvirio.garmerix.fragment.module.HomeModule_PracticePresenterFactory;
import cn.melvirio.garmerix.fragment.module.HomeModule_PresenterFactory;
import cn.melvirio.garmerix.fragment.module.HomeModule_ProvideDialogFactory;
import cn.melvirio.garmerix.fragment.module.HomeModule_ProvidePresentFactory;
import cn.melvirio.garmerix.fragment.presenter.BenefitPresenter;
import cn.melvirio.garmerix.fragment.presenter.PracticePresenter;

import dagger.internal.Preconditions;

public final class DaggerHomeComponent implements HomeComponent {
  private final HomeModule homeModule;

  private final MainComponent mainComponent;

  private DaggerHomeComponent(HomeModule homeModuleParam, MainComponent mainComponentParam) {
    this.mainComponent = mainComponentParam;
    this.homeModule = homeModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private ApiModule getApiModule() {
    // A new ApiModule is built for each presenter request. If provideApi returns null, this throws
    // NullPointerException with the given message.
    return new ApiModule(Preconditions.checkNotNull(
        mainComponent.provideApi(), 
        "Cannot return null from a non-@Nullable component method"));
  }

  private BenefitPresenter getBenefitPresenter() {
    return HomeModule_PresenterFactory.presenter(homeModule, getApiModule());
  }

  private PracticePresenter getPracticePresenter() {
    // Same flow as getBenefitPresenter but through the PracticePresenter factory, with each call
    // creating its own ApiModule.
    return HomeModule_PracticePresenterFactory.practicePresenter(homeModule, getApiModule());
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(BenefitFragment fragment) {
    injectBenefitFragment(fragment);
  }

  @Override
  public void inject(PracticeFragment fragment) {
    injectPracticeFragment(fragment);
  }

  /**
   * Fills three members in turn: the bar from MainComponent, then the dialog and the presenter
   * from HomeModule. A null bar stops injection at the first step with NullPointerException.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectBarUtils(instance, Preconditions.checkNotNull(
        mainComponent.provideBar(), 
        "Cannot return null from a non-@Nullable component method"));
    HomeFragment_MembersInjector.injectDialog(instance, HomeModule_ProvideDialogFactory.provideDialog(homeModule));
    // This presenter comes from HomeModule's providePresent with no ApiModule, unlike the
    // presenters of the other two fragments.
    HomeFragment_MembersInjector.injectMPresenter(instance, HomeModule_ProvidePresentFactory.providePresent(homeModule));
    return instance;
  }

  private BenefitFragment injectBenefitFragment(BenefitFragment instance) {
    BenefitFragment_MembersInjector.injectMPresenter(instance, getBenefitPresenter());
    return instance;
  }

  private PracticeFragment injectPracticeFragment(PracticeFragment instance) {
    PracticeFragment_MembersInjector.injectMPresenter(instance, getPracticePresenter());
    return instance;
  }

  public static final class Builder {
    private HomeModule homeModule;

    private MainComponent mainComponent;

    private Builder() {
    }

    public Builder homeModule(HomeModule homeModule) {
      // Passing null throws NullPointerException here rather than later in build.
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    /**
     * HomeModule falls back to a new instance when none was supplied. A missing mainComponent
     * makes checkBuilderRequirement throw IllegalStateException.
     */
    public HomeComponent build() {
      if (homeModule == null) {
        this.homeModule = new HomeModule();
      }
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new DaggerHomeComponent(homeModule, mainComponent);
    }
  }
}
