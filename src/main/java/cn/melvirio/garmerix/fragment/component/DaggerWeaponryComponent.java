/*
 * Builds a WeaponryComponent that sets the presenter on a WeaponryFragment. A Builder collects a
 * MainComponent, which is required, and a WeaponryModule, which falls back to a fresh instance.
 * build hands both to the private constructor. Each inject call reads the API object from
 * MainComponent and wraps it in a new ApiModule. It then asks WeaponryModule_ProvidePresentFactory
 * for a WeaponryPresenter and writes it into the fragment.
 */
package cn.melvirio.garmerix.fragment.component;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.fragment.WeaponryFragment;
import cn.melvirio.garmerix.fragment.WeaponryFragment_MembersInjector;
import cn.melvirio.garmerix.fragment.module.WeaponryModule;
import cn.melvirio.garmerix.fragment.module.WeaponryModule_ProvidePresentFactory;
import cn.melvirio.garmerix.fragment.presenter.WeaponryPresenter;

import dagger.internal.Preconditions;

public final class DaggerWeaponryComponent implements WeaponryComponent {
    private final WeaponryModule weaponryModule;
    private final MainComponent mainComponent;

    private DaggerWeaponryComponent(WeaponryModule weaponryModuleParam, MainComponent mainComponentParam) {
        this.mainComponent = mainComponentParam;
        this.weaponryModule = weaponryModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Calls mainComponent.provideApi() on every use, so each presenter gets its own new ApiModule.
     * A null result throws at once with this message and never reaches the presenter.
     */
    private ApiModule getApiModule() {
        return new ApiModule(Preconditions.checkNotNull(this.mainComponent.provideApi(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Nothing is cached, so every call builds a new presenter. Two inject calls therefore give two
     * fragments separate presenter instances.
     */
    private WeaponryPresenter getWeaponryPresenter() {
        return WeaponryModule_ProvidePresentFactory.providePresent(this.weaponryModule, getApiModule());
    }

    @Override
    public void inject(WeaponryFragment fragment) {
        injectWeaponryFragment(fragment);
    }

    private WeaponryFragment injectWeaponryFragment(WeaponryFragment instance) {
        WeaponryFragment_MembersInjector.injectMPresenter(instance, getWeaponryPresenter());
        return instance;
    }

    public static final class Builder {
        private WeaponryModule weaponryModule;
        private MainComponent mainComponent;

        private Builder() {
        }

        public Builder weaponryModule(WeaponryModule weaponryModule) {
            // A null module is rejected here rather than read as "use the default". To get the
            // default, skip this call.
            this.weaponryModule = Preconditions.checkNotNull(weaponryModule);
            return this;
        }

        public Builder mainComponent(MainComponent mainComponent) {
            this.mainComponent = Preconditions.checkNotNull(mainComponent);
            return this;
        }

        public WeaponryComponent build() {
            // Callers may leave the module out; build then creates a default WeaponryModule.
            if (this.weaponryModule == null) {
                this.weaponryModule = new WeaponryModule();
            }
            // Throws if mainComponent(...) was never called, because getApiModule cannot work
            // without it.
            Preconditions.checkBuilderRequirement(this.mainComponent, MainComponent.class);
            return new DaggerWeaponryComponent(this.weaponryModule, this.mainComponent);
        }
    }
}
