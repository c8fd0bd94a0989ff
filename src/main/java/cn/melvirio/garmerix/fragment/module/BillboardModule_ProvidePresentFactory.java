/*
 * Factory that lets a Dagger component obtain BillboardPresenter through BillboardModule. get asks
 * apiModelProvider for an ApiModule at call time, hands it to the module's providePresent and
 * throws if that returns null, so injection never receives a null presenter. create is the static
 * constructor the component uses. The static providePresent applies the same null check to a
 * caller-supplied ApiModule.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.BillboardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillboardModule_ProvidePresentFactory implements Factory<BillboardPresenter> {
    private final BillboardModule module;

    /**
     * Queried on each get, so the ApiModule is not fixed at construction.
     */
    private final Provider<ApiModule> apiModelProvider;

    public BillboardModule_ProvidePresentFactory(
            BillboardModule module, Provider<ApiModule> apiModelProvider) {
        this.module = module;
        this.apiModelProvider = apiModelProvider;
    }

    @Override
    public BillboardPresenter get() {
        return
                Preconditions.checkNotNull(
                        module.providePresent(apiModelProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BillboardModule_ProvidePresentFactory create(
            BillboardModule module, Provider<ApiModule> apiModelProvider) {
        return new BillboardModule_ProvidePresentFactory(module, apiModelProvider);
    }

    public static BillboardPresenter providePresent(
            BillboardModule instance, ApiModule apiModel) {
        return Preconditions.checkNotNull(
                instance.providePresent(apiModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
