/*
 * Binds InfoRepositoryImpl to both InfoRepository and LicenseRepository. The providers have no
 * scope, so each injection point gets a fresh implementation instance.
 */
package de.tortanix.app.info

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.info.domain.repository.InfoRepository
import de.tortanix.license.domain.repository.LicenseRepository

@Module
@InstallIn(SingletonComponent::class)
object InfoModule {

    @Provides
    fun provideInfoRepository(repository: InfoRepositoryImpl): InfoRepository = repository

    @Provides
    fun provideLicenseRepository(repository: InfoRepositoryImpl): LicenseRepository = repository
}
