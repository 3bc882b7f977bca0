/*
 * Provides one application-wide coroutine scope that runs on the default dispatcher and is shared
 * by every injection. Nothing here cancels it, so work launched in it outlives any screen.
 */
package de.tortanix.app.io

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.coroutine.ApplicationScope
import de.tortanix.coroutine.DefaultDispatcher
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
class CoroutinesScopeModule {

    /** One failing child does not cancel the others. */
    @Provides
    @Singleton
    @ApplicationScope
    fun provideApplicationCoroutineScope(@DefaultDispatcher dispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatcher)
}
