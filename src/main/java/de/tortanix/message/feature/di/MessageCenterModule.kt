/*
 * Binds the messages repository interface to its implementation as one app-wide instance, which
 * every injection of MessagesRepository shares.
 */
package de.tortanix.message.feature.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.message.data.respository.MessagesRepositoryImpl
import de.tortanix.message.domain.repository.MessagesRepository
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object MessageCenterModule {

    @Provides
    @Singleton
    fun provideMessagesRepository(repository: MessagesRepositoryImpl): MessagesRepository = repository
}
