/*
 * Binds the card and mobile repository interfaces to their implementations in the app-wide
 * component, so callers inject the interfaces while Hilt builds the Impl classes.
 */
package de.tortanix.bela.bcc.data.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.bela.bcc.data.repository.CardRepositoryImpl
import de.tortanix.bela.bcc.data.repository.MobileRepositoryImpl
import de.tortanix.bela.bcc.domain.repository.CardRepository
import de.tortanix.bela.bcc.domain.repository.MobileRepository

@Module
@InstallIn(SingletonComponent::class)
object CardModule {

    /**
     * No scope here, so whether screens share one instance depends on how CardRepositoryImpl
     * itself is scoped.
     */
    @Provides
    fun provideCardRepository(repository: CardRepositoryImpl): CardRepository = repository

    @Provides
    fun provideMobileRepository(repository: MobileRepositoryImpl): MobileRepository = repository
}
