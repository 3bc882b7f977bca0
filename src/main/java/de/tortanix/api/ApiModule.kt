/*
 * Lets Hilt inject the app's Config and ClientDevice implementations wherever the API code asks
 * for these interfaces.
 */
package de.tortanix.api

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ApiModule {
    @Provides
    fun provideApiConfig(config: ApiConfigImpl): Config = config

    @Provides
    fun provideClientDevice(device: ClientDeviceImpl): ClientDevice = device
}
