/*
 * Hilt module in the singleton component that binds the domain repository interfaces to their
 * data-layer implementations.
 */
package de.tortanix.merchant.data.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.merchant.data.repository.OrganizationRepositoryImpl
import de.tortanix.merchant.data.repository.StoresRepositoryImpl
import de.tortanix.merchant.domain.repository.OrganizationRepository
import de.tortanix.merchant.domain.repository.StoresRepository

@Module
@InstallIn(SingletonComponent::class)
internal object OrganizationModule {

    /**
     * There is no scope annotation here, so how often the implementation is created depends on the
     * implementation class alone.
     */
    @Provides
    fun provideOrganizationRepository(repository: OrganizationRepositoryImpl): OrganizationRepository = repository

    @Provides
    fun provideStoresRepository(repository: StoresRepositoryImpl): StoresRepository = repository
}
