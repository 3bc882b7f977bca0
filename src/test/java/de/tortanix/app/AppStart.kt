package de.tortanix.app

import android.content.pm.PackageManager
import backend.BackendServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (./start.sh [link]): the backend stand-in, then the app through its launcher
 * intent or the given link; prints what the screen shows and saves a PNG of the window
 * (system properties app.link and app.png). Its name keeps it out of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val server = BackendServer().start()
        try {
            // The device has a WebView, as a phone has, for the web pages the app opens.
            shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
            val link = System.getProperty("app.link").orEmpty()
            val intent = if (link.isBlank()) AppRunner.launcherIntent() else AppRunner.linkIntent(link)
            val activity = AppRunner.start(intent)
            val png = File(System.getProperty("app.png") ?: "target/app-start.png")
            AppRunner.savePng(activity, png)
            println("=== ${activity.javaClass.simpleName} (${if (link.isBlank()) "launcher" else link})")
            AppRunner.describe(activity).forEach { println(it) }
            println("=== window saved to ${png.absolutePath}")
        } finally {
            server.stop()
        }
    }
}
