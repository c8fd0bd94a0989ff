/*
 * Builds the object graph that gives a FollowFragment its presenter. The ApiService comes from a
 * MainComponent and is wrapped into an ApiModule through ApiModule_Factory. FollowModule's
 * presenter factory then turns that ApiModule into a FollowPresenter. The presenter provider is
 * wrapped in DoubleCheck, so every inject call on one component instance hands out the same
 * presenter. Instances can only be made through the Builder, which requires a MainComponent and
 * creates a default FollowModule when none was set.
 */
package cn.melvirio.garmerix.follow.adapter;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiModule_Factory;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.follow.FollowFragment;
import cn.melvirio.garmerix.follow.FollowFragment_MembersInjector;
import cn.melvirio.garmerix.follow.FollowPresenter;
import cn.melvirio.garmerix.follow.module.FollowModule;
import cn.melvirio.garmerix.follow.module.FollowModule_ProvidePresenterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFollowComponent implements FollowComponent {
  private Provider<ApiService> provideApiProvider;

  private Provider<ApiModule> apiModuleProvider;

  private Provider<FollowPresenter> providePresenterProvider;

  private DaggerFollowComponent(FollowModule followModuleParam, MainComponent mainComponentParam) {

    initialize(followModuleParam, mainComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final FollowModule followModuleParam, final MainComponent mainComponentParam) {

    // The API is not fetched here; the adapter asks mainComponent for it each time get is called.
    this.provideApiProvider = new MainComponentProvideApiProvider(mainComponentParam);


    this.apiModuleProvider = ApiModule_Factory.create(provideApiProvider);


    // DoubleCheck keeps the first presenter it creates, which matches the FragmentScope on
    // FollowModule.providePresenter and makes all injections from this component share one
    // instance.
    this.providePresenterProvider = DoubleCheck.provider(FollowModule_ProvidePresenterFactory.create(followModuleParam, apiModuleProvider));

  }

  @Override
  public void inject(FollowFragment followFragment) {
    injectFollowFragment(followFragment);
  }

  private FollowFragment injectFollowFragment(FollowFragment instance) {
    // Hands the scoped presenter to the fragment through FollowFragment_MembersInjector; calling
    // inject again supplies the same presenter.
    FollowFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FollowModule followModule;

    private MainComponent mainComponent;

    private Builder() {
    }

    public Builder followModule(FollowModule followModule) {
      this.followModule = Preconditions.checkNotNull(followModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    public FollowComponent build() {
      // FollowModule has no state and a no-argument constructor, so a fresh one is an acceptable
      // default.
      if (followModule == null) {
        this.followModule = new FollowModule();
      }
      // Throws if mainComponent was never supplied, since the ApiService can only come from it.
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new DaggerFollowComponent(followModule, mainComponent);
    }
  }

  private static class MainComponentProvideApiProvider implements Provider<ApiService> {
    private final MainComponent mainComponent;

    MainComponentProvideApiProvider(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public ApiService get() {
      // A null from mainComponent.provideApi becomes a NullPointerException with this message
      // instead of reaching the ApiModule.
      return Preconditions.checkNotNull(mainComponent.provideApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
