/*
 * Binds CacheRepositoryImpl as the app-wide CacheRepository, so Hilt supplies that implementation
 * wherever a CacheRepository is injected.
 */
package de.tortanix.bela.di.module

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.bela.data.CacheRepositoryImpl
import de.tortanix.io.CacheRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class CacheModule {
    @Binds
    abstract fun bindCacheRepository(repository: CacheRepositoryImpl): CacheRepository
}
