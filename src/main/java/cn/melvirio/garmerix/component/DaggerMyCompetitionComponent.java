/*
 * Fills the presenter field of MyCompetitionActivity. The single inject call goes through a helper
 * that builds a MyCompetitionPresenter from the shared MyCompetitonModule and a new ApiModule
 * wrapping the parent MainComponent's API object. Nothing is cached, so each injection builds a
 * new presenter. The Builder must receive a MainComponent; the module falls back to a default
 * instance.
 */
package cn.melvirio.garmerix.component;

import cn.melvirio.garmerix.activity.me.MyCompetitionActivity;
import cn.melvirio.garmerix.activity.me.MyCompetitionActivity_MembersInjector;
import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.model.MyCompetitonModule;
import cn.melvirio.garmerix.model.MyCompetitonModule_InvitePresenFactory;
import cn.melvirio.garmerix.presenter.MyCompetitionPresenter;

import dagger.internal.Preconditions;

public final class DaggerMyCompetitionComponent implements MyCompetitionComponent {
  private final MainComponent mainComponent;

  private final MyCompetitonModule myCompetitonModule;

  private DaggerMyCompetitionComponent(
      MyCompetitonModule myCompetitonModuleParam, MainComponent mainComponent) {
    this.mainComponent = mainComponent;
    this.myCompetitonModule = myCompetitonModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new ApiModule each time. A null from provideApi() triggers NullPointerException here,
   * before the factory runs.
   */
  private ApiModule getApiModule() {
    return new ApiModule(
        Preconditions.checkNotNull(
            mainComponent.provideApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private MyCompetitionPresenter getMyCompetitionPresenter() {
    // The factory is named InvitePresen but returns a MyCompetitionPresenter; the name is used
    // exactly as declared.
    return MyCompetitonModule_InvitePresenFactory.InvitePresen(myCompetitonModule, getApiModule());
  }

  @Override
  public void inject(MyCompetitionActivity activity) {
    injectMyCompetitionActivity(activity);
  }

  /**
   * Returns the same instance after setting its presenter. inject at the overload above discards
   * that return value.
   */
  private MyCompetitionActivity injectMyCompetitionActivity(MyCompetitionActivity instance) {
    MyCompetitionActivity_MembersInjector.injectMPresenter(instance, getMyCompetitionPresenter());
    return instance;
  }

  public static final class Builder {
    private MyCompetitonModule myCompetitonModule;

    private MainComponent mainComponent;

    private Builder() {}

    public Builder myCompetitonModule(MyCompetitonModule myCompetitonModule) {
      this.myCompetitonModule = Preconditions.checkNotNull(myCompetitonModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    /**
     * Substitutes a new MyCompetitonModule when none was set, and throws IllegalStateException if
     * mainComponent was never provided.
     */
    public MyCompetitionComponent build() {
      if (myCompetitonModule == null) {
        this.myCompetitonModule = new MyCompetitonModule();
      }
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new DaggerMyCompetitionComponent(myCompetitonModule, mainComponent);
    }
  }
}
