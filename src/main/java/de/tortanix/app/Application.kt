package de.tortanix.app

import dagger.hilt.android.HiltAndroidApp
import de.tortanix.coroutine.ApplicationScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The app's process entry: Hilt injects the app scope and the initializer, which then starts the
 * app-wide services in that scope.
 */
@HiltAndroidApp(android.app.Application::class)
class Application : Hilt_Application() {

    @Inject
    @ApplicationScope
    lateinit var applicationScope: CoroutineScope

    @Inject
    lateinit var appInitializer: AppInitializer

    override fun onCreate() {
        super.onCreate()
        applicationScope.launch { appInitializer.init() }
    }
}
