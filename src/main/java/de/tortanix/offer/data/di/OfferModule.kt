/*
 * A Hilt module in the singleton component that gives OffersRepositoryImpl to anyone who asks for
 * the OffersRepository interface.
 */
package de.tortanix.offer.data.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.offer.data.repository.OffersRepositoryImpl
import de.tortanix.offer.domain.repository.OffersRepository

@Module
@InstallIn(SingletonComponent::class)
internal object OfferModule {
    @Provides
    fun provideOffersRepository(repository: OffersRepositoryImpl): OffersRepository = repository
}
