/*
 * Binds StoreSubscriptionsRepository to StoreSubscriptionsRepositoryImpl in the singleton
 * component, so injecting the interface yields the instance Hilt builds for the implementation.
 */
package de.tortanix.store.subscription.data.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.merchant.domain.repository.StoreSubscriptionsRepository
import de.tortanix.store.subscription.data.repository.StoreSubscriptionsRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
internal object RepositoryModule {

    @Provides
    fun provideStoreSubscriptionsRepository(repository: StoreSubscriptionsRepositoryImpl): StoreSubscriptionsRepository =
        repository
}
