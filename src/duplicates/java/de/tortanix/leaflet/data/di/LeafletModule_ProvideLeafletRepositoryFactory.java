/*
 * Turns LeafletModule.provideLeafletRepository into a Dagger Factory that exposes a
 * LeafletsRepositoryImpl as the LeafletsRepository interface. On each call, get asks
 * repositoryProvider for an implementation. It then passes that implementation and the stored
 * module instance to the static provideLeafletRepository, which rejects a null result.
 */
package de.tortanix.leaflet.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.tortanix.leaflet.data.repository.LeafletsRepositoryImpl;
import de.tortanix.leaflet.domain.repository.LeafletsRepository;

import javax.inject.Provider;

public final class LeafletModule_ProvideLeafletRepositoryFactory implements Factory<LeafletsRepository> {
    private final LeafletModule module;

    private final Provider<LeafletsRepositoryImpl> repositoryProvider;

    public LeafletModule_ProvideLeafletRepositoryFactory(LeafletModule module,
            Provider<LeafletsRepositoryImpl> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LeafletsRepository get() {
        return provideLeafletRepository(module, repositoryProvider.get());
    }

    public static LeafletModule_ProvideLeafletRepositoryFactory create(LeafletModule module,
            Provider<LeafletsRepositoryImpl> repositoryProvider) {
        return new LeafletModule_ProvideLeafletRepositoryFactory(module, repositoryProvider);
    }

    public static LeafletsRepository provideLeafletRepository(LeafletModule instance,
            LeafletsRepositoryImpl repository) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a null binding fails here rather than later.
        return Preconditions.checkNotNullFromProvides(instance.provideLeafletRepository(repository));
    }
}
