/*
 * Creates LeafletLocalDataSource for Dagger from a CoroutineScope and a LeafletDao. Both arrive as
 * providers and are resolved only inside get, scope first and then the DAO. newInstance passes
 * them to the constructor in that same order.
 */
package de.tortanix.leaflet.data.datasource;

import dagger.internal.Factory;

import de.tortanix.leaflet.data.db.dao.LeafletDao;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class LeafletLocalDataSource_Factory implements Factory<LeafletLocalDataSource> {
    private final Provider<CoroutineScope> externalScopeProvider;

    private final Provider<LeafletDao> leafletDaoProvider;

    public LeafletLocalDataSource_Factory(Provider<CoroutineScope> externalScopeProvider,
            Provider<LeafletDao> leafletDaoProvider) {
        this.externalScopeProvider = externalScopeProvider;
        this.leafletDaoProvider = leafletDaoProvider;
    }

    @Override
    public LeafletLocalDataSource get() {
        // Each call builds a new data source. Whether several instances share one scope or one DAO
        // depends on how those providers are scoped.
        return newInstance(externalScopeProvider.get(), leafletDaoProvider.get());
    }

    public static LeafletLocalDataSource_Factory create(Provider<CoroutineScope> externalScopeProvider,
            Provider<LeafletDao> leafletDaoProvider) {
        return new LeafletLocalDataSource_Factory(externalScopeProvider, leafletDaoProvider);
    }

    public static LeafletLocalDataSource newInstance(CoroutineScope externalScope,
            LeafletDao leafletDao) {
        return new LeafletLocalDataSource(externalScope, leafletDao);
    }
}
