package de.tortanix.app

import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp
import de.tortanix.coroutine.ApplicationScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The app's process entry: Hilt injects the app scope and the initializer, which then starts the
 * app-wide services in that scope. WorkManager starts on first use with the configuration given
 * here (library manifests, with WorkManager's own start-up entry, are not merged).
 */
@HiltAndroidApp(android.app.Application::class)
class Application : Hilt_Application(), Configuration.Provider {

    @Inject
    @ApplicationScope
    lateinit var applicationScope: CoroutineScope

    @Inject
    lateinit var appInitializer: AppInitializer

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        applicationScope.launch { appInitializer.init() }
    }
}
