/*
 * Creates LeafletApi for Dagger. create only stores the ApiClient provider. get resolves it and
 * passes the client to the constructor through newInstance, so the client is not fetched until get
 * runs.
 */
package de.tortanix.leaflet.data.api;

import dagger.internal.Factory;

import de.tortanix.api.ApiClient;

import javax.inject.Provider;

public final class LeafletApi_Factory implements Factory<LeafletApi> {
    private final Provider<ApiClient> apiClientProvider;

    public LeafletApi_Factory(Provider<ApiClient> apiClientProvider) {
        this.apiClientProvider = apiClientProvider;
    }

    @Override
    public LeafletApi get() {
        return newInstance(apiClientProvider.get());
    }

    public static LeafletApi_Factory create(Provider<ApiClient> apiClientProvider) {
        return new LeafletApi_Factory(apiClientProvider);
    }

    public static LeafletApi newInstance(ApiClient apiClient) {
        return new LeafletApi(apiClient);
    }
}
