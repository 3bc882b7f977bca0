/*
 * A Hilt module that binds SettingsRepository to SettingsRepositoryImpl in the singleton
 * component. The provider has no scope annotation, so each injection gets whatever instance Hilt
 * builds for SettingsRepositoryImpl.
 */
package de.tortanix.preferences.feature.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.preferences.data.repository.SettingsRepositoryImpl
import de.tortanix.preferences.domain.repository.SettingsRepository

@Module
@InstallIn(SingletonComponent::class)
object SettingsModule {

    @Provides
    fun provideSettingsRepository(repository: SettingsRepositoryImpl): SettingsRepository = repository
}
