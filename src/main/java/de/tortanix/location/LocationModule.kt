/*
 * Tells Hilt to supply LocationRepositoryImpl wherever a LocationRepository is injected in the
 * singleton component.
 */
package de.tortanix.location

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.repository.LocationRepository

@Module
@InstallIn(SingletonComponent::class)
internal abstract class LocationModule {
    @Binds
    abstract fun bindLocationRepository(repository: LocationRepositoryImpl): LocationRepository
}
