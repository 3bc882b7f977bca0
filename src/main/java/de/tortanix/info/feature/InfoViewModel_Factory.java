/*
 * Constructs InfoViewModel for Dagger from an InfoRepository and an InfoEventLogger. create stores
 * the two providers. get resolves the repository first and the logger second and passes both to
 * newInstance, which calls the constructor directly.
 */
package de.tortanix.info.feature;

import dagger.internal.Factory;

import de.tortanix.info.domain.repository.InfoRepository;

import javax.inject.Provider;

public final class InfoViewModel_Factory implements Factory<InfoViewModel> {
    private final Provider<InfoRepository> infoRepositoryProvider;

    private final Provider<InfoEventLogger> eventLoggerProvider;

    public InfoViewModel_Factory(Provider<InfoRepository> infoRepositoryProvider,
                                Provider<InfoEventLogger> eventLoggerProvider) {
        this.infoRepositoryProvider = infoRepositoryProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    @Override
    public InfoViewModel get() {
        // Both providers are resolved on every call, so each get returns a new view model. The
        // argument order must match the InfoViewModel constructor.
        return newInstance(infoRepositoryProvider.get(), eventLoggerProvider.get());
    }

    public static InfoViewModel_Factory create(Provider<InfoRepository> infoRepositoryProvider,
                                                Provider<InfoEventLogger> eventLoggerProvider) {
        return new InfoViewModel_Factory(infoRepositoryProvider, eventLoggerProvider);
    }

    public static InfoViewModel newInstance(InfoRepository infoRepository,
                                            InfoEventLogger eventLogger) {
        return new InfoViewModel(infoRepository, eventLogger);
    }
}
