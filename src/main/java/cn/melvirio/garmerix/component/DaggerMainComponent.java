/*
 * Implements MainComponent on top of the library's ApplicationComponent and MainModule. Most
 * getters forward to ApplicationComponent and reject a null result, while provideApi and
 * provideMainServer call MainModule factories on each request, with no caching here. Child
 * components such as DaggerBaseRefreshComponent, DaggerDetailsComponent and
 * DaggerEveryDateQuestionComponent read their ApiService and DataServer through these getters.
 * Injecting MainActivity sets its StatusBarUtils and a MainPresenter built from
 * ApplicationComponent's model and DataServer.
 */
package cn.melvirio.garmerix.component;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.MainActivity_MembersInjector;
import cn.melvirio.garmerix.api.ApiService;
import cn.melvirio.garmerix.model.MainModule;
import cn.melvirio.garmerix.model.MainModule_MainPresenterFactory;
import cn.melvirio.garmerix.model.MainModule_ProvideApiServiceFactory;
import cn.melvirio.garmerix.model.MainModule_ProvideDataServerFactory;
import cn.melvirio.garmerix.presenter.MainPresenter;
import cn.melvirio.garmerix.service.MainDataService;

import com.garmeRix.baselibrary.Utils.StatusBarUtils;
import com.garmeRix.baselibrary.component.ApplicationComponent;
import com.garmeRix.baselibrary.service.DataServer;
import com.garmeRix.baselibrary.wrapper.ImageLoader;

import dagger.internal.Preconditions;

public final class DaggerMainComponent implements MainComponent {
  /**
   * Source of the DataServer, StatusBarUtils, ImageLoader and presenter model; each is fetched on
   * demand rather than stored here.
   */
  private final com.garmeRix.baselibrary.component.ApplicationComponent applicationComponent;

  private final MainModule mainModule;

  private DaggerMainComponent(MainModule mainModuleParam, com.garmeRix.baselibrary.component.ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.mainModule = mainModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new MainPresenter on each call from MainModule, the application model and the
   * DataServer; either dependency being null throws NullPointerException before the factory runs.
   */
  private MainPresenter getMainPresenter() {
    return MainModule_MainPresenterFactory.mainPresenter(mainModule, Preconditions.checkNotNull(applicationComponent.provideModel(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.provideHeater(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * DaggerBaseRefreshComponent's HeaterProvider reaches the application-level DataServer through
   * this forwarding method.
   */
  @Override
  public DataServer provideHeater() {
    return Preconditions.checkNotNull(applicationComponent.provideHeater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatusBarUtils provideBar() {
    return Preconditions.checkNotNull(applicationComponent.provideBar(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Comes from MainModule rather than ApplicationComponent, and the factory runs on every request,
   * so each ApiModule the child components build triggers a fresh call into MainModule.
   */
  @Override
  public ApiService provideApi() {
    return MainModule_ProvideApiServiceFactory.provideApiService(mainModule);
  }

  @Override
  public ImageLoader provideImage() {
    return Preconditions.checkNotNull(applicationComponent.provideImage(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Like provideApi, this calls the MainModule factory directly on each request instead of
   * consulting ApplicationComponent.
   */
  @Override
  public MainDataService provideMainServer() {
    return MainModule_ProvideDataServerFactory.provideDataServer(mainModule);
  }

  /**
   * Both fields are filled on every injection: the status bar helper forwarded from
   * ApplicationComponent and a newly built presenter.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectBarUtils(instance, Preconditions.checkNotNull(applicationComponent.provideBar(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  public static final class Builder {
    private MainModule mainModule;

    private com.garmeRix.baselibrary.component.ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Unlike the Details and EveryDateQuestion builders, this one has no default for its module;
     * both inputs must be set or build throws IllegalStateException.
     */
    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(mainModule, applicationComponent);
    }
  }
}
