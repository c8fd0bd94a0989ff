/*
 * Fills MeFragment's members: a presenter, two adapters, a bar helper and an image loader. Unlike
 * the other components here, it wires everything into Provider fields once, in initialize. The
 * presenter, the ItemAssest and both adapters are wrapped in DoubleCheck, so each is created on
 * first use and then reused for the life of this component. The bar helper and loader are fetched
 * from the parent MainComponent on every injection. Both the module and the parent must be given
 * to Builder.
 */
package cn.melvirio.garmerix.fragment.component;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.api.ApiModule_Factory;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.fragment.ItemAssest;
import cn.melvirio.garmerix.fragment.MeFragment;
import cn.melvirio.garmerix.fragment.MeFragment_MembersInjector;
import cn.melvirio.garmerix.fragment.adapter.FunctionItemAdapter;
import cn.melvirio.garmerix.fragment.adapter.ItemFunctionAdapter;
import cn.melvirio.garmerix.fragment.module.MeModule;
import cn.melvirio.garmerix.fragment.module.MeModule_ProvideAdapterFactory;
import cn.melvirio.garmerix.fragment.module.MeModule_ProvideAssestFactory;
import cn.melvirio.garmerix.fragment.module.MeModule_ProvideItemAdapterFactory;
import cn.melvirio.garmerix.fragment.module.MeModule_ProvideMePresenterFactory;
import cn.melvirio.garmerix.fragment.presenter.MePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMeComponent implements MeComponent {
  private final MainComponent mainComponent;

  /**
   * Defers the parent's provideApi call until the ApiModule factory asks for a service.
   */
  private Provider<ApiService> provideApiProvider;

  private Provider<ApiModule> apiModuleProvider;

  /**
   * Cached by DoubleCheck, so injecting two fragments with the same component gives both the same
   * presenter.
   */
  private Provider<MePresenter> provideMePresenterProvider;

  /**
   * Single shared ItemAssest. Both adapter providers read from it, so both adapters are built over
   * the same instance.
   */
  private Provider<ItemAssest> provideAssestProvider;

  private Provider<FunctionItemAdapter> provideAdapterProvider;

  private Provider<ItemFunctionAdapter> provideItemAdapterProvider;

  private DaggerMeComponent(MeModule meModuleParam, MainComponent mainComponentParam) {
    this.mainComponent = mainComponentParam;
    initialize(meModuleParam, mainComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each provider must be assigned before any later factory captures it.
   * If the ItemAssest provider were created after the adapter providers, they would capture a null
   * field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final MeModule meModuleParam, final MainComponent mainComponentParam) {
    this.provideApiProvider = new MainComponentApiProvider(mainComponentParam);
    this.apiModuleProvider = ApiModule_Factory.create(provideApiProvider);
    // ApiModule_Factory may create a new ApiModule per get, but because the presenter is cached,
    // the API chain is used only for the first presenter.
    this.provideMePresenterProvider = DoubleCheck.provider(MeModule_ProvideMePresenterFactory.create(meModuleParam, apiModuleProvider));
    this.provideAssestProvider = DoubleCheck.provider(MeModule_ProvideAssestFactory.create(meModuleParam));
    this.provideAdapterProvider = DoubleCheck.provider(MeModule_ProvideAdapterFactory.create(meModuleParam, provideAssestProvider));
    this.provideItemAdapterProvider = DoubleCheck.provider(MeModule_ProvideItemAdapterFactory.create(meModuleParam, provideAssestProvider));
  }

  @Override
  public void inject(MeFragment fragment) {
    injectMeFragment(fragment);
  }

  /**
   * Members are set in this order: presenter, bar helper, injectItemAdapter with the
   * FunctionItemAdapter, injectFunctionAdapter with the ItemFunctionAdapter, and loader. The
   * adapter type names are crossed relative to the injector method names. A null bar helper or
   * loader from the parent fails with a NullPointerException, leaving the members before it
   * already set.
   */
  private MeFragment injectMeFragment(MeFragment instance) {
    MeFragment_MembersInjector.injectMePresenter(instance, provideMePresenterProvider.get());
    MeFragment_MembersInjector.injectBarUtils(instance, Preconditions.checkNotNull(mainComponent.provideBar(), "Cannot return null from a non-@Nullable component method"));
    MeFragment_MembersInjector.injectItemAdapter(instance, provideAdapterProvider.get());
    MeFragment_MembersInjector.injectFunctionAdapter(instance, provideItemAdapterProvider.get());
    MeFragment_MembersInjector.injectLoader(instance, Preconditions.checkNotNull(mainComponent.provideImage(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Adapts the parent component to a Provider so the ApiModule factory can pull the service
   * lazily. It checks for null on each get.
   */
  private static class MainComponentApiProvider implements Provider<ApiService> {
    private final MainComponent mainComponent;

    MainComponentApiProvider(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(mainComponent.provideApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private MeModule meModule;

    private MainComponent mainComponent;

    private Builder() {
    }

    public Builder meModule(MeModule meModule) {
      this.meModule = Preconditions.checkNotNull(meModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    /**
     * Unlike the other components, there is no default module here: both MeModule and
     * MainComponent are required, and either missing fails with an IllegalStateException.
     */
    public MeComponent build() {
      Preconditions.checkBuilderRequirement(meModule, MeModule.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new DaggerMeComponent(meModule, mainComponent);
    }
  }
}
