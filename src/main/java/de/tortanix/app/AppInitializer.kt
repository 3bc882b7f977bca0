/*
 * Runs the app's start-up. AppInitializerImpl calls each service's init or start one after another
 * in the order below. Every call is wrapped in suspendCatching, so a throw in one does not stop
 * the rest. ApplicationMode exposes the build-config flags, which are read once at construction.
 * AppInitializerModule binds the interface to the implementation in the singleton component.
 */
package de.tortanix.app

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.bela.BuildConfig
import de.tortanix.bela.tracking.log.LogRepository
import de.tortanix.bela.tracking.profiling.ProfilingRepository
import de.tortanix.external.firebase.Firebase
import de.tortanix.io.suspendCatching
import de.tortanix.log.logger
import de.tortanix.preferences.domain.repository.SettingsRepository
import de.tortanix.push.data.repository.NotificationsRepository
import javax.inject.Inject

/** Starts the app-wide services once the process is up. */
interface AppInitializer {
    suspend fun init()
}

/** How this build runs, from its build config. */
class ApplicationMode @Inject constructor() {
    /**
     * Copied from BuildConfig when the object is built, so the values are fixed for a given build.
     */
    val isDebug: Boolean = BuildConfig.DEBUG
    val isDevMode: Boolean = BuildConfig.DEV_MODE
    val isProduction: Boolean = BuildConfig.PRODUCTION
}

/**
 * Each service starts on its own: one that fails is logged and the others still start.
 */
internal class AppInitializerImpl @Inject constructor(
    private val firebase: Firebase,
    private val logRepository: LogRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val profilingRepository: ProfilingRepository,
    private val notificationsRepository: NotificationsRepository,
    private val settingsRepository: SettingsRepository,
    private val shortcutsRepository: ShortcutsRepository,
    private val workerRepository: WorkerRepositoryImpl,
    private val mode: ApplicationMode,
) : AppInitializer {
    private val log by logger(this)

    override suspend fun init() {
        // Logs the three build flags before any service starts.
        log.debug { "Init: debug=${mode.isDebug}, dev=${mode.isDevMode}, production=${mode.isProduction}" }
        // Sequential: each call is awaited before the next begins, so later services start only
        // after earlier ones have returned or failed.
        suspendCatching { firebase.init() }
        suspendCatching { logRepository.start() }
        suspendCatching { analyticsRepository.init() }
        suspendCatching { settingsRepository.init() }
        suspendCatching { shortcutsRepository.init() }
        // Takes the concrete WorkerRepositoryImpl rather than an interface.
        suspendCatching { workerRepository.init() }
        suspendCatching { profilingRepository.init() }
        suspendCatching { notificationsRepository.init() }
    }
}

@Module
@InstallIn(SingletonComponent::class)
internal object AppInitializerModule {
    /**
     * There is no scope annotation here or on AppInitializerImpl's shown constructor, so each
     * injection may build a new instance.
     */
    @Provides
    fun provideInitializer(initializer: AppInitializerImpl): AppInitializer = initializer
}
