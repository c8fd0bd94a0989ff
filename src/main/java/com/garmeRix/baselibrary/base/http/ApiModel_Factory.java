/*
 * Dagger factory for ApiModel: get() asks the stored provider for an API and hands it to the
 * injecting constructor.
 */
package com.garmeRix.baselibrary.base.http;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModel_Factory implements Factory<ApiModel> {
    private final Provider<API> apiProvider;

    public ApiModel_Factory(Provider<API> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public ApiModel get() {
        return newInstance(apiProvider.get());
    }

    public static ApiModel_Factory create(Provider<API> apiProvider) {
        return new ApiModel_Factory(apiProvider);
    }

    /**
     * Static creation path that get() also uses, for when an API instance is already at hand.
     */
    public static ApiModel newInstance(API api) {
        return new ApiModel(api);
    }
}
