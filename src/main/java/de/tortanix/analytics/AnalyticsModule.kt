/*
 * Makes Hilt inject AnalyticsRepositoryImpl wherever AnalyticsRepository is asked for, in the
 * application-wide component.
 */
package de.tortanix.analytics

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class AnalyticsModule {

    @Binds
    abstract fun bindAnalyticsRepository(repository: AnalyticsRepositoryImpl): AnalyticsRepository
}
