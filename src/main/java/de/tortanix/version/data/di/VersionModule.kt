/*
 * Hilt module installed in the singleton component that binds VersionRepository to
 * VersionRepositoryImpl, which Hilt constructs and passes in wherever the interface is injected.
 */
package de.tortanix.version.data.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.version.data.repository.VersionRepositoryImpl
import de.tortanix.version.domain.repository.VersionRepository

@Module
@InstallIn(SingletonComponent::class)
object VersionModule {

    @Provides
    fun provideVersionRepository(repository: VersionRepositoryImpl): VersionRepository = repository
}
