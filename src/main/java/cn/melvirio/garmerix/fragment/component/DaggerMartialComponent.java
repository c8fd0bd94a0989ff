/*
 * Supplies presenters to three fragments, MilitiaMienFragment, AlwaysArmsFragment and
 * JoinArmyFragment, by writing one presenter into each fragment's presenter field. Each inject
 * call goes to a private helper, which gets its presenter from a getter. Each getter passes the
 * stored MartialModule and a new ApiModule, wrapping the parent's API service, to a module
 * factory. Each injection builds new objects, so no presenter is shared between fragments or
 * between calls.
 */
package cn.melvirio.garmerix.fragment.component;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.fragment.martial.AlwaysArmsFragment;
import cn.melvirio.garmerix.fragment.martial.AlwaysArmsFragment_MembersInjector;
import cn.melvirio.garmerix.fragment.martial.JoinArmyFragment;
import cn.melvirio.garmerix.fragment.martial.JoinArmyFragment_MembersInjector;
import cn.melvirio.garmerix.fragment.martial.MilitiaMienFragment;
import cn.melvirio.garmerix.fragment.martial.MilitiaMienFragment_MembersInjector;
import cn.melvirio.garmerix.fragment.module.MartialModule;
import cn.melvirio.garmerix.fragment.module.MartialModule_ProvideAlPresenterFactory;
import cn.melvirio.garmerix.fragment.module.MartialModule_ProvideJoinPresenterFactory;
import cn.melvirio.garmerix.fragment.module.MartialModule_ProvidePresenterFactory;
import cn.melvirio.garmerix.fragment.presenter.AlwaysArmsPresenter;
import cn.melvirio.garmerix.fragment.presenter.JoinArmyPresenter;
import cn.melvirio.garmerix.fragment.presenter.MilitiaMienPresenter;

import dagger.internal.Preconditions;

public final class DaggerMartialComponent implements MartialComponent {
  /**
   * Queried for the API service each time a presenter is built.
   */
  private final MainComponent mainComponent;

  /**
   * The one module instance used by all three presenter factories.
   */
  private final MartialModule martialModule;

  private DaggerMartialComponent(MartialModule martialModuleParam,
      MainComponent mainComponentParam) {
    this.mainComponent = mainComponentParam;
    this.martialModule = martialModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wraps a freshly fetched API service in a new ApiModule per call. A null service fails with a
   * NullPointerException carrying this message before any presenter is built.
   */
  private ApiModule getApiModule() {
    return new ApiModule(Preconditions.checkNotNull(mainComponent.provideApi(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The factory's method name differs from the presenter's type name, but it is the one paired
   * with MilitiaMienFragment.
   */
  private MilitiaMienPresenter getMilitiaMienPresenter() {
    return MartialModule_ProvidePresenterFactory.providePresenter(martialModule, getApiModule());
  }

  private AlwaysArmsPresenter getAlwaysArmsPresenter() {
    return MartialModule_ProvideAlPresenterFactory.provideAlPresenter(martialModule, getApiModule());
  }

  private JoinArmyPresenter getJoinArmyPresenter() {
    return MartialModule_ProvideJoinPresenterFactory.provideJoinPresenter(martialModule, getApiModule());
  }

  @Override
  public void inject(MilitiaMienFragment fragment) {
    injectMilitiaMienFragment(fragment);
  }

  @Override
  public void inject(AlwaysArmsFragment fragment) {
    injectAlwaysArmsFragment(fragment);
  }

  @Override
  public void inject(JoinArmyFragment fragment) {
    injectJoinArmyFragment(fragment);
  }

  /**
   * Writes the presenter through the fragment's members injector and returns the argument; the
   * caller discards the return value.
   */
  private MilitiaMienFragment injectMilitiaMienFragment(MilitiaMienFragment instance) {
    MilitiaMienFragment_MembersInjector.injectMPresenter(instance, getMilitiaMienPresenter());
    return instance;
  }

  private AlwaysArmsFragment injectAlwaysArmsFragment(AlwaysArmsFragment instance) {
    AlwaysArmsFragment_MembersInjector.injectMPresenter(instance, getAlwaysArmsPresenter());
    return instance;
  }

  private JoinArmyFragment injectJoinArmyFragment(JoinArmyFragment instance) {
    JoinArmyFragment_MembersInjector.injectMPresenter(instance, getJoinArmyPresenter());
    return instance;
  }

  public static final class Builder {
    private MartialModule martialModule;

    private MainComponent mainComponent;

    private Builder() {
    }

    /**
     * A null argument fails immediately with a NullPointerException.
     */
    public Builder martialModule(MartialModule martialModule) {
      this.martialModule = Preconditions.checkNotNull(martialModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    /**
     * A missing MartialModule is replaced by a new default one, while a missing MainComponent
     * fails with an IllegalStateException. Example: builder().mainComponent(m).build() succeeds
     * with a default module, and builder().build() throws.
     */
    public MartialComponent build() {
      if (martialModule == null) {
        this.martialModule = new MartialModule();
      }
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new DaggerMartialComponent(martialModule, mainComponent);
    }
  }
}
