/*
 * Hilt module installed in the singleton component; it binds the SlidersRepository interface to
 * SlidersRepositoryImpl, so whoever asks for SlidersRepository gets the implementation Hilt passes
 * in here.
 */
package de.tortanix.slider.data.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.slider.data.repository.SlidersRepositoryImpl
import de.tortanix.slider.domain.repository.SlidersRepository

@Module
@InstallIn(SingletonComponent::class)
internal object SliderModule {

    @Provides
    fun provideSlidersRepository(repository: SlidersRepositoryImpl): SlidersRepository = repository
}
