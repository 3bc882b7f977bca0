/*
 * Creates InfoEventLogger instances for Dagger around an AnalyticsRepository. The provider is
 * stored unresolved and is asked only inside get, so each get call builds a new logger around
 * whatever repository the provider returns at that moment.
 */
package de.tortanix.info.feature;

import dagger.internal.Factory;

import de.tortanix.analytics.AnalyticsRepository;

import javax.inject.Provider;

// Explain Dagger how to create the object
public final class InfoEventLogger_Factory implements Factory<InfoEventLogger> {
    private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

    public InfoEventLogger_Factory(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    }

    @Override
    public InfoEventLogger get() {
        return newInstance(analyticsRepositoryProvider.get());
    }

    public static InfoEventLogger_Factory create(Provider<AnalyticsRepository> analyticsRepositoryProvider) {
        return new InfoEventLogger_Factory(analyticsRepositoryProvider);
    }

    /**
     * A static entry point for building a logger from a repository that is already resolved.
     */
    public static InfoEventLogger newInstance(AnalyticsRepository analyticsRepository) {
        return new InfoEventLogger(analyticsRepository);
    }
}
