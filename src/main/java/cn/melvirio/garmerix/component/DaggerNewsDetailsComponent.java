/*
 * Dagger's implementation of NewsDetailsComponent fills a NewsDetailsActivity's mPresenter member
 * by chaining NewsDetailsModule's provider methods. The module first supplies an api service, then
 * wraps it in an ApiModule, and finally builds the presenter from that ApiModule. Instances come
 * only from the static builder, which requires an ApplicationComponent and falls back to a default
 * module when none is given.
 */
package cn.melvirio.garmerix.component;

import cn.melvirio.garmerix.activity.NewsDetailsActivity;
import cn.melvirio.garmerix.activity.NewsDetailsActivity_MembersInjector;
import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.model.NewsDetailsModule;
import cn.melvirio.garmerix.model.NewsDetailsModule_NewsPrsenterFactory;
import cn.melvirio.garmerix.model.NewsDetailsModule_ProvideApiModuleFactory;
import cn.melvirio.garmerix.model.NewsDetailsModule_ProvideApiServiceFactory;
import cn.melvirio.garmerix.presenter.NewsDetailsPresenter;

import com.garmeRix.baselibrary.component.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerNewsDetailsComponent implements NewsDetailsComponent {
  /**
   * The one module instance in this class; every provider call here receives it as the first
   * argument.
   */
  private final NewsDetailsModule newsDetailsModule;

  private DaggerNewsDetailsComponent(NewsDetailsModule newsDetailsModuleParam, ApplicationComponent applicationComponentParam) {
    this.newsDetailsModule = newsDetailsModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is cached, so each call asks the module again for an api service and for an ApiModule
   * built around it.
   */
  private ApiModule getApiModule() {
    return NewsDetailsModule_ProvideApiModuleFactory.provideApiModule(newsDetailsModule, NewsDetailsModule_ProvideApiServiceFactory.provideApiService(newsDetailsModule));
  }

  private NewsDetailsPresenter getNewsDetailsPresenter() {
    return NewsDetailsModule_NewsPrsenterFactory.newsPrsenter(newsDetailsModule, getApiModule());
  }

  @Override
  public void inject(NewsDetailsActivity newsDetailsActivity) {
    injectNewsDetailsActivity(newsDetailsActivity);
  }

  /**
   * Sets the presenter on the given instance and returns that same instance, though inject ignores
   * the returned value.
   */
  private NewsDetailsActivity injectNewsDetailsActivity(NewsDetailsActivity instance) {
    NewsDetailsActivity_MembersInjector.injectMPresenter(instance, getNewsDetailsPresenter());
    return instance;
  }

  public static final class Builder {
    private NewsDetailsModule newsDetailsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder newsDetailsModule(NewsDetailsModule newsDetailsModule) {
      // Passing null throws NullPointerException right here rather than at build time.
      this.newsDetailsModule = Preconditions.checkNotNull(newsDetailsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * A missing module is replaced by a default NewsDetailsModule. A missing ApplicationComponent
     * makes checkBuilderRequirement throw IllegalStateException, so applicationComponent(...) must
     * be called before build().
     */
    public NewsDetailsComponent build() {
      if (newsDetailsModule == null) {
        this.newsDetailsModule = new NewsDetailsModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerNewsDetailsComponent(newsDetailsModule, applicationComponent);
    }
  }
}
