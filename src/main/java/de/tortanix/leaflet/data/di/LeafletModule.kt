/*
 * Binds LeafletsRepositoryImpl as LeafletsRepository in the singleton component, so callers depend
 * only on the interface; the binding itself carries no scope.
 */
package de.tortanix.leaflet.data.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.leaflet.data.repository.LeafletsRepositoryImpl
import de.tortanix.leaflet.domain.repository.LeafletsRepository

@Module
@InstallIn(SingletonComponent::class)
internal class LeafletModule {
    @Provides
    fun provideLeafletRepository(repository: LeafletsRepositoryImpl): LeafletsRepository = repository
}
