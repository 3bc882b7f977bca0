/*
 * Binds two interfaces for Hilt: ErrorReportingRepository to ErrorReportingRepositoryImpl, and
 * Profiler to the external class injected as its implementation.
 */
package de.tortanix.tracking

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.bela.tracking.profiling.Profiler
import de.tortanix.external.nethone.Nethone
import de.tortanix.whitelabel.feature.log.ErrorReportingRepository

@Module
@InstallIn(SingletonComponent::class)
object TrackingModule {

    @Provides
    fun provideErrorLogger(repository: ErrorReportingRepositoryImpl): ErrorReportingRepository = repository

    @Provides
    fun provideProfilingRepository(nethone: Nethone): Profiler = nethone
}
