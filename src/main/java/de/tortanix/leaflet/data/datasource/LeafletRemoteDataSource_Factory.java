/*
 * Creates LeafletRemoteDataSource for Dagger around a LeafletApi. get resolves apiProvider on each
 * call and hands the API to newInstance, which calls the constructor. create only stores the
 * provider, so nothing is resolved before get.
 */
package de.tortanix.leaflet.data.datasource;

import dagger.internal.Factory;

import de.tortanix.leaflet.data.api.LeafletApi;

import javax.inject.Provider;

public final class LeafletRemoteDataSource_Factory implements Factory<LeafletRemoteDataSource> {
    private final Provider<LeafletApi> apiProvider;

    public LeafletRemoteDataSource_Factory(Provider<LeafletApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public LeafletRemoteDataSource get() {
        return newInstance(apiProvider.get());
    }

    public static LeafletRemoteDataSource_Factory create(Provider<LeafletApi> apiProvider) {
        return new LeafletRemoteDataSource_Factory(apiProvider);
    }

    public static LeafletRemoteDataSource newInstance(LeafletApi api) {
        return new LeafletRemoteDataSource(api);
    }
}
