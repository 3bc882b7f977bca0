/*
 * Builds LeafletsRepositoryImpl for Dagger from a local and a remote leaflet data source. get
 * resolves the local source first and the remote one second, and newInstance passes them to the
 * constructor in that order. LeafletModule_ProvideLeafletRepositoryFactory takes this concrete
 * type as its input and exposes it as the LeafletsRepository interface.
 */
package de.tortanix.leaflet.data.repository;

import dagger.internal.Factory;

import de.tortanix.leaflet.data.datasource.LeafletLocalDataSource;
import de.tortanix.leaflet.data.datasource.LeafletRemoteDataSource;

import javax.inject.Provider;

public final class LeafletsRepositoryImpl_Factory implements Factory<LeafletsRepositoryImpl> {
    private final Provider<LeafletLocalDataSource> localDataSourceProvider;

    private final Provider<LeafletRemoteDataSource> remoteDataSourceProvider;

    public LeafletsRepositoryImpl_Factory(Provider<LeafletLocalDataSource> localDataSourceProvider,
            Provider<LeafletRemoteDataSource> remoteDataSourceProvider) {
        this.localDataSourceProvider = localDataSourceProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    @Override
    public LeafletsRepositoryImpl get() {
        // Each call yields a new repository. The two sources have distinct types, so their order
        // is checked at compile time.
        return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
    }

    public static LeafletsRepositoryImpl_Factory create(
            Provider<LeafletLocalDataSource> localDataSourceProvider,
            Provider<LeafletRemoteDataSource> remoteDataSourceProvider) {
        return new LeafletsRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
    }

    public static LeafletsRepositoryImpl newInstance(LeafletLocalDataSource localDataSource,
            LeafletRemoteDataSource remoteDataSource) {
        return new LeafletsRepositoryImpl(localDataSource, remoteDataSource);
    }
}
