/*
 * Implements BaseRefreshComponent by wiring its providers once, at construction. The ApiService
 * and the DataServer are fetched from the parent MainComponent only when asked for. An ApiModule
 * is built from the ApiService provider, and both feed the presenter factory of BaseRefreshModule.
 * The presenter provider is wrapped in DoubleCheck, so every inject call on one component instance
 * gets the same BaseRefreshPresenter. Instances come only from Builder, which requires both the
 * module and the parent component.
 */
package cn.melvirio.garmerix.component;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiModule_Factory;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.fragment.BaseRefreshFragment;
import cn.melvirio.garmerix.fragment.BaseRefreshFragment_MembersInjector;
import cn.melvirio.garmerix.fragment.HotNewFragment;
import cn.melvirio.garmerix.model.BaseRefreshModule;
import cn.melvirio.garmerix.model.BaseRefreshModule_ProvidePresenterFactory;
import cn.melvirio.garmerix.presenter.BaseRefreshPresenter;

import com.garmeRix.baselibrary.service.DataServer;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBaseRefreshComponent implements BaseRefreshComponent {
  /**
   * Reads ApiService from MainComponent on each get and feeds the ApiModule factory below.
   */
  private Provider<ApiService> provideApiProvider;

  private Provider<ApiModule> apiModuleProvider;

  /**
   * Supplies the DataServer that MainComponent.provideHeater returns, checked for null on each
   * get.
   */
  private Provider<DataServer> provideHeaterProvider;

  /**
   * Caching provider: the first get builds the presenter, and every later get returns that same
   * instance.
   */
  private Provider<BaseRefreshPresenter> providePresenterProvider;

  private DaggerBaseRefreshComponent(BaseRefreshModule baseRefreshModuleParam, MainComponent mainComponentParam) {

    initialize(baseRefreshModuleParam, mainComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of these assignments matters. The ApiModule factory takes provideApiProvider, and
   * the presenter factory takes apiModuleProvider and provideHeaterProvider, so those must be
   * assigned before it.
   */
  private void initialize(final BaseRefreshModule baseRefreshModuleParam, final MainComponent mainComponentParam) {
    this.provideApiProvider = new ApiProvider(mainComponentParam);
    this.apiModuleProvider
        = ApiModule_Factory.create(provideApiProvider);
    this.provideHeaterProvider = new HeaterProvider(mainComponentParam);
    // No ApiService, ApiModule or DataServer is fetched here; they are pulled only when the first
    // inject calls get on this provider.
    this.providePresenterProvider = DoubleCheck.provider(BaseRefreshModule_ProvidePresenterFactory.create(baseRefreshModuleParam, apiModuleProvider, provideHeaterProvider));
  }

  @Override
  public void inject(HotNewFragment hotNewFragment) {
    injectHotNewFragment(hotNewFragment);
  }

  @Override
  public void inject(BaseRefreshFragment baseRefreshFragment) {
    injectBaseRefreshFragment(baseRefreshFragment);
  }

  /**
   * Uses the same injector and the same cached presenter as the BaseRefreshFragment path, so both
   * fragment types injected by one component share one presenter.
   */
  private HotNewFragment injectHotNewFragment(HotNewFragment instance) {
    BaseRefreshFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  private BaseRefreshFragment injectBaseRefreshFragment(BaseRefreshFragment instance) {
    BaseRefreshFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once through checkNotNull, and build fails with
   * IllegalStateException naming whichever input was never set.
   */
  public static final class Builder {
    private BaseRefreshModule baseRefreshModule;

    private MainComponent mainComponent;

    private Builder() {
    }

    public Builder baseRefreshModule(BaseRefreshModule baseRefreshModule) {
      this.baseRefreshModule = Preconditions.checkNotNull(baseRefreshModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    public BaseRefreshComponent build() {
      if (baseRefreshModule == null) {
        throw new IllegalStateException(BaseRefreshModule.class.getCanonicalName() + " must be set");
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBaseRefreshComponent(baseRefreshModule, mainComponent);
    }
  }

  /**
   * Defers to MainComponent on every get without caching, and throws NullPointerException with the
   * given message if the parent returns null.
   */
  private static class HeaterProvider implements Provider<DataServer> {
    private final MainComponent mainComponent;

    HeaterProvider(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public DataServer get() {
      return Preconditions.checkNotNull(mainComponent.provideHeater(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as HeaterProvider, but for the ApiService that MainComponent.provideApi returns.
   */
  private static class ApiProvider implements Provider<ApiService> {
    private final MainComponent mainComponent;

    ApiProvider(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(mainComponent.provideApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
