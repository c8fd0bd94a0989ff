/*
 * Dagger implementation of AnswerResultComponent. A Builder collects the MainComponent and an
 * optional AnswerResultModule, and inject fills in the fragment's presenter. Each injection builds
 * a fresh ApiModule around the API object from MainComponent and asks the module for a new
 * AnswerResultPresenter, so this class caches nothing between calls.
 */
package cn.melvirio.garmerix.fragment.component;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.fragment.AnswerResultFragment;
import cn.melvirio.garmerix.fragment.AnswerResultFragment_MembersInjector;
import cn.melvirio.garmerix.fragment.module.AnswerResultModule;
import cn.melvirio.garmerix.fragment.module.AnswerResultModule_ProvidePresentFactory;
import cn.melvirio.garmerix.fragment.presenter.AnswerResultPresenter;

import dagger.internal.Preconditions;

public final class DaggerAnswerResultComponent implements AnswerResultComponent {
  private final AnswerResultModule answerResultModule;

  private final MainComponent mainComponent;

  private DaggerAnswerResultComponent(AnswerResultModule answerResultModuleParam,
      MainComponent mainComponentParam) {
    this.mainComponent = mainComponentParam;
    this.answerResultModule = answerResultModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private ApiModule getApiModule() {
    // If provideApi returns null, this throws NullPointerException, because the component method
    // is not marked nullable.
    return new ApiModule(Preconditions.checkNotNull(
        mainComponent.provideApi(), 
        "Cannot return null from a non-@Nullable component method"));
  }

  private AnswerResultPresenter getAnswerResultPresenter() {
    return AnswerResultModule_ProvidePresentFactory.providePresent(answerResultModule, getApiModule());
  }

  @Override
  public void inject(AnswerResultFragment fragment) {
    injectAnswerResultFragment(fragment);
  }

  private AnswerResultFragment injectAnswerResultFragment(AnswerResultFragment instance) {
    // Only the mPresenter member is injected. Calling inject twice sets it to a second presenter
    // instance.
    AnswerResultFragment_MembersInjector.injectMPresenter(instance, getAnswerResultPresenter());
    return instance;
  }

  public static final class Builder {
    private AnswerResultModule answerResultModule;

    private MainComponent mainComponent;

    private Builder() {
    }

    public Builder answerResultModule(AnswerResultModule answerResultModule) {
      this.answerResultModule = Preconditions.checkNotNull(answerResultModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    /**
     * The module may be left out and defaults to a new AnswerResultModule. mainComponent is
     * required, and checkBuilderRequirement throws IllegalStateException when it was never set.
     */
    public AnswerResultComponent build() {
      if (answerResultModule == null) {
        this.answerResultModule = new AnswerResultModule();
      }
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new DaggerAnswerResultComponent(answerResultModule, mainComponent);
    }
  }
}
