/*
 * Implements EveryDateQuestionComponent in the same uncached style. Each injection of
 * EveryDateQuestionActivity creates an ApiModule around MainComponent's ApiService and passes it,
 * with EveryDateQuestionModule, to the module's presenter factory. No provider is held, so every
 * inject produces a new EveryDateQuestionPresenter. Builder supplies a default module when none is
 * given, while the parent component is mandatory.
 */
package cn.melvirio.garmerix.component;

import cn.melvirio.garmerix.activity.EveryDateQuestionActivity;
import cn.melvirio.garmerix.activity.EveryDateQuestionActivity_MembersInjector;
import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.model.EveryDateQuestionModule;
import cn.melvirio.garmerix.model.EveryDateQuestionModule_ProvidePresenterFactory;
import cn.melvirio.garmerix.presenter.EveryDateQuestionPresenter;

import dagger.internal.Preconditions;

public final class DaggerEveryDateQuestionComponent implements EveryDateQuestionComponent {
  private final MainComponent mainComponent;

  private final EveryDateQuestionModule everyDateQuestionModule;

  private DaggerEveryDateQuestionComponent(EveryDateQuestionModule everyDateQuestionModuleParam, MainComponent mainComponentParam) {
    this.mainComponent = mainComponentParam;
    this.everyDateQuestionModule = everyDateQuestionModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new ApiModule on each call; a null ApiService from the parent fails here with
   * NullPointerException rather than later inside the presenter.
   */
  private ApiModule getApiModule() {
    return new ApiModule(Preconditions.checkNotNull(mainComponent.provideApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Runs every time the activity is injected, so repeated injection replaces the presenter with a
   * new one instead of reusing it.
   */
  private EveryDateQuestionPresenter getEveryDateQuestionPresenter() {
    return EveryDateQuestionModule_ProvidePresenterFactory.providePresenter(everyDateQuestionModule, getApiModule());
  }

  @Override
  public void inject(EveryDateQuestionActivity everyDateQuestionActivity) {
    injectEveryDateQuestionActivity(everyDateQuestionActivity);
  }

  private EveryDateQuestionActivity injectEveryDateQuestionActivity(EveryDateQuestionActivity instance) {
    EveryDateQuestionActivity_MembersInjector.injectMPresenter(instance, getEveryDateQuestionPresenter());
    return instance;
  }

  public static final class Builder {
    private EveryDateQuestionModule everyDateQuestionModule;

    private MainComponent mainComponent;

    private Builder() {
    }

    public Builder everyDateQuestionModule(EveryDateQuestionModule everyDateQuestionModule) {
      this.everyDateQuestionModule = Preconditions.checkNotNull(everyDateQuestionModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    /**
     * If everyDateQuestionModule was never set, a no-argument instance is made here. MainComponent
     * has no such fallback, so a missing parent throws IllegalStateException.
     */
    public EveryDateQuestionComponent build() {
      if (everyDateQuestionModule == null) {
        this.everyDateQuestionModule = new EveryDateQuestionModule();
      }
      if (mainComponent == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEveryDateQuestionComponent(everyDateQuestionModule, mainComponent);
    }
  }
}
