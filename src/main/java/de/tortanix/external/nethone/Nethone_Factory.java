/*
 * Builds Nethone objects for Dagger from a Context and an InfoRepository. create only stores the
 * two providers, so nothing is resolved until get runs. get then resolves the context first and
 * the repository second and passes them to newInstance, which calls the constructor directly.
 */
package de.tortanix.external.nethone;

import android.content.Context;

import dagger.internal.Factory;

import de.tortanix.info.domain.repository.InfoRepository;

import javax.inject.Provider;

/**
 * The factory that creates instances of Nethone
 */
public final class Nethone_Factory implements Factory<Nethone> {
    private final Provider<Context> contextProvider;

    private final Provider<InfoRepository> infoRepositoryProvider;

    public Nethone_Factory(Provider<Context> contextProvider,
                            Provider<InfoRepository> infoRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.infoRepositoryProvider = infoRepositoryProvider;
    }

    @Override
    public Nethone get() {
        // Each call builds a new Nethone, and any sharing has to come from how this factory is
        // scoped.
        return newInstance(contextProvider.get(), infoRepositoryProvider.get());
    }

    public static Nethone_Factory create(Provider<Context> contextProvider,
                                        Provider<InfoRepository> infoRepositoryProvider) {
        return new Nethone_Factory(contextProvider, infoRepositoryProvider);
    }

    public static Nethone newInstance(Context context, InfoRepository infoRepository) {
        return new Nethone(context, infoRepository);
    }
}
