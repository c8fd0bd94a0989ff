/*
 * Supplies PracticeFragment with its presenter. inject calls a helper that builds a new ApiModule
 * from the parent's API service and passes it, with the stored PracticeModule, to the module
 * factory. Every injection creates a new presenter.
 */
package cn.melvirio.garmerix.fragment.component;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.fragment.PracticeFragment;
import cn.melvirio.garmerix.fragment.PracticeFragment_MembersInjector;
import cn.melvirio.garmerix.fragment.module.PracticeModule;
import cn.melvirio.garmerix.fragment.module.PracticeModule_ProvidePresentFactory;
import cn.melvirio.garmerix.fragment.presenter.PracticePresenter;

import dagger.internal.Preconditions;

public final class DaggerPracticeComponent implements PracticeComponent {
  private final MainComponent mainComponent;

  private final PracticeModule practiceModule;

  private DaggerPracticeComponent(PracticeModule practiceModuleParam,
      MainComponent mainComponentParam) {
    this.mainComponent = mainComponentParam;
    this.practiceModule = practiceModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fetches the service on each call. A null result fails with a NullPointerException carrying
   * this message.
   */
  private ApiModule getApiModule() {
    return new ApiModule(Preconditions.checkNotNull(mainComponent.provideApi(), "Cannot return null from a non-@Nullable component method"));
  }

  private PracticePresenter getPracticePresenter() {
    return PracticeModule_ProvidePresentFactory.providePresent(practiceModule, getApiModule());
  }

  @Override
  public void inject(PracticeFragment fragment) {
    injectPracticeFragment(fragment);
  }

  /**
   * Writes the presenter field through the members injector. The returned instance is unused by
   * inject.
   */
  private PracticeFragment injectPracticeFragment(PracticeFragment instance) {
    PracticeFragment_MembersInjector.injectMPresenter(instance, getPracticePresenter());
    return instance;
  }

  public static final class Builder {
    private PracticeModule practiceModule;

    private MainComponent mainComponent;

    private Builder() {
    }

    public Builder practiceModule(PracticeModule practiceModule) {
      this.practiceModule = Preconditions.checkNotNull(practiceModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    /**
     * Creates a default PracticeModule when none was set, but fails with an IllegalStateException
     * when the MainComponent is missing. Example: builder().mainComponent(m).build() succeeds,
     * while builder().build() throws.
     */
    public PracticeComponent build() {
      if (practiceModule == null) {
        this.practiceModule = new PracticeModule();
      }
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new DaggerPracticeComponent(practiceModule, mainComponent);
    }
  }
}
