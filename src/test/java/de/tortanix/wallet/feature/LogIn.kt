package de.tortanix.wallet.feature

import android.os.Looper
import android.view.View
import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
import de.tortanix.bela.R
import de.tortanix.bela.navigation.Route
import org.robolectric.Shadows.shadowOf

/**
 * Logs the stand-in's customer in through the login screen once its submit button takes clicks
 * (it is disabled while the login settings load).
 */
fun logIn(activity: MainActivity) {
    AppRunner.navigate(activity, Route.Login)
    val root = activity.supportFragmentManager.fragments.last().requireView()
    val submit: View = root.findViewById(R.id.buttonSubmit)
    val end = System.currentTimeMillis() + 20_000
    while (!submit.isEnabled && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
    AppRunner.type(root, R.id.tilEmail, "anna.berger@example.com")
    AppRunner.type(root, R.id.tilPassword, "Sommer2024!")
    submit.performClick()
    AppRunner.settle { AppRunner.describe(activity) }
}
