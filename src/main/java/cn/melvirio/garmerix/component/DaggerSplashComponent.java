/*
 * Dagger's implementation of SplashComponent gives both SplashActivity and AboutMeActivity a
 * SplashPresenter in their mPresenter member. SplashModule builds that presenter from two objects
 * read from the ApplicationComponent: its model and its heater. This component therefore only
 * works once the builder has been given that parent component, while SplashModule can be left to
 * its default.
 */
package cn.melvirio.garmerix.component;

import cn.melvirio.garmerix.SplashActivity;
import cn.melvirio.garmerix.SplashActivity_MembersInjector;
import cn.melvirio.garmerix.activity.AboutMeActivity;
import cn.melvirio.garmerix.activity.AboutMeActivity_MembersInjector;
import cn.melvirio.garmerix.fragment.module.SplashModule;
import cn.melvirio.garmerix.fragment.module.SplashModule_ProvidePresentFactory;
import cn.melvirio.garmerix.presenter.SplashPresenter;

import com.garmeRix.baselibrary.component.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerSplashComponent implements SplashComponent {
  /**
   * The parent component is kept so that each presenter request can read provideModel and
   * provideHeater from it.
   */
  private final ApplicationComponent applicationComponent;

  private final SplashModule splashModule;

  private DaggerSplashComponent(SplashModule splashModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.splashModule = splashModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once per injection with no caching. If either parent method returns null, a
   * NullPointerException carrying the shown message is raised before the module is called.
   */
  private SplashPresenter getSplashPresenter() {
    return SplashModule_ProvidePresentFactory.providePresent(splashModule, Preconditions.checkNotNull(applicationComponent.provideModel(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.provideHeater(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(AboutMeActivity aboutMeActivity) {
    injectAboutMeActivity(aboutMeActivity);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectMPresenter(instance, getSplashPresenter());
    return instance;
  }

  /**
   * AboutMeActivity takes the same presenter type, obtained through its own separate call to
   * getSplashPresenter.
   */
  private AboutMeActivity injectAboutMeActivity(AboutMeActivity instance) {
    AboutMeActivity_MembersInjector.injectMPresenter(instance, getSplashPresenter());
    return instance;
  }

  public static final class Builder {
    private SplashModule splashModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * SplashModule gets a default when it is absent. ApplicationComponent is required, and build()
     * throws IllegalStateException without it.
     */
    public SplashComponent build() {
      if (splashModule == null) {
        this.splashModule = new SplashModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSplashComponent(splashModule, applicationComponent);
    }
  }
}
