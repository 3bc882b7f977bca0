/*
 * Binds the user repository interfaces to their implementations in the Hilt singleton component.
 * Each provider returns the injected implementation unchanged, so Hilt builds the implementation
 * and hands it out wherever the interface is requested.
 */
package de.tortanix.user.data.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.user.data.repository.DevicesRepositoryImpl
import de.tortanix.user.data.repository.UserRepositoryImpl
import de.tortanix.user.data.repository.UserSettingsRepositoryImpl
import de.tortanix.user.domain.repository.DevicesRepository
import de.tortanix.user.domain.repository.UserRepository
import de.tortanix.user.domain.repository.UserSettingsRepository

@Module
@InstallIn(SingletonComponent::class)
internal object UserModule {

    /**
     * There is no scope annotation on these providers, so whether one instance is shared depends
     * on how the implementation class itself is scoped.
     */
    @Provides
    fun provideUserRepository(repository: UserRepositoryImpl): UserRepository = repository

    @Provides
    fun provideUserSettingsRepository(repository: UserSettingsRepositoryImpl): UserSettingsRepository =
        repository

    @Provides
    fun provideDevicesRepository(repository: DevicesRepositoryImpl): DevicesRepository = repository
}
