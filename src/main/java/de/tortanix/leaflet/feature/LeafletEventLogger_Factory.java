/*
 * Creates LeafletEventLogger for Dagger from an AnalyticsRepository, in the same way as
 * InfoEventLogger_Factory. create stores the provider, get resolves it, and newInstance passes the
 * repository to the constructor, so every get call yields a new logger.
 */
package de.tortanix.leaflet.feature;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

public final class LeafletEventLogger_Factory implements Factory<LeafletEventLogger> {
    private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

    public LeafletEventLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    }

    @Override
    public LeafletEventLogger get() {
        return newInstance(analyticsRepositoryProvider.get());
    }

    public static LeafletEventLogger_Factory create(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
        return new LeafletEventLogger_Factory(analyticsRepositoryProvider);
    }

    public static LeafletEventLogger newInstance(AnalyticsRepository analyticsRepository) {
        return new LeafletEventLogger(analyticsRepository);
    }
}
