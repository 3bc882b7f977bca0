/*
 * Runs the profiling flow against the SDK under Robolectric. The header value must gain the
 * attempt reference after finish, and the login screens must start and feed an attempt. The first
 * test builds the wrapper and ProfilingRepository itself, while the other two start the full
 * MainActivity through AppRunner under StandInRule. The SDK is read through its static
 * applicationContext and attempt, so the tests wait with polling loops and settle calls instead of
 * callbacks.
 */
package de.tortanix.external

import android.app.Activity
import android.content.ComponentName
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.sytalor.library.ConfigurationCheckerService
import com.sytalor.library.ConfigurationCheckerServiceImpl
import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
import de.tortanix.app.StandInRule
import de.tortanix.app.info.InfoDataSource
import de.tortanix.app.info.InfoRepositoryImpl
import de.tortanix.bela.R
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.tracking.profiling.ProfilingRepository
import de.tortanix.external.nethone.Nethone
import de.tortanix.external.nethone.State
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.sytalor.library.Profiler as Sdk

/** J10: the app's profiling runs an SDK attempt, and the request header then names the session and the attempt. */
@RunWith(RobolectricTestRunner::class)
class ProfilingTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val standIn = StandInRule()

    @Test
    fun attemptReferenceReachesTheRequestHeader() = runBlocking {
        // Registers the SDK's configuration checker service with the shadow application so that
        // binding to it works under Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, ConfigurationCheckerService::class.java), ConfigurationCheckerServiceImpl()
        )
        val nethone = Nethone(app, InfoRepositoryImpl(app, InfoDataSource()))
        val profiling = ProfilingRepository(nethone)
        // Before any attempt, the single header holds only the session value, which later becomes
        // the prefix of the expected value.
        val session = profiling.httpHeaders.single().value
        // The app's own start-up (with a step on the main thread) initializes the SDK on a worker thread, which would drop an
        // attempt begun before it.
        val started = System.currentTimeMillis()
        // Polls for up to 10 seconds, idling the main looper on each pass so the main-thread step
        // of start-up can run, until the SDK holds the application context.
        while (Sdk.applicationContext !== app && System.currentTimeMillis() - started < 10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        profiling.init()
        Robolectric.buildActivity(Activity::class.java).setup()

        profiling.start()
        shadowOf(Looper.getMainLooper()).idle()
        profiling.finish()
        val deadline = System.currentTimeMillis() + 10_000
        // The header is updated asynchronously after finish. The loop waits until the value
        // differs from the bare session, and the 10 second deadline keeps a missing update from
        // hanging the test.
        while (profiling.httpHeaders.single().value == session && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertEquals(State.Finished, nethone.state)
        // Expected form is the session, a colon, then the reference of the SDK's current attempt.
        assertEquals("$session:${Sdk.attempt!!.reference}", profiling.httpHeaders.single().value)
    }

    @Test
    fun theLoginScreenRunsAnAttemptFromOpeningToSubmit() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity

        AppRunner.logIn(activity)
        // settle watches the message count of the current attempt, which is null while no attempt
        // exists.
        AppRunner.settle { Sdk.attempt?.messages?.size }

        assertTrue(Sdk.attempt!!.messages.isNotEmpty())
    }

    @Test
    fun leavingASignUpOpenedFromTheLoginKeepsTheLoginsAttempt() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        AppRunner.navigate(activity, Route.Login)
        val login = activity.supportFragmentManager.fragments.last().requireView()
        // Taken before sign-up opens, so later checks look at this same attempt rather than
        // whichever one is current.
        val attempt = Sdk.attempt!!
        AppRunner.clickText(activity, login, activity.getString(R.string.action_sign_up))
        (activity.supportFragmentManager.fragments.last() as DialogFragment).dialog!!.onBackPressed()
        AppRunner.settle { AppRunner.describe(activity) }

        AppRunner.type(login, R.id.tilEmail, "anna.berger@example.com")
        AppRunner.type(login, R.id.tilPassword, "Sommer2024!")
        login.findViewById<View>(R.id.buttonSubmit).performClick()
        // Submitting the login should add messages to the attempt that was captured before sign-up
        // was opened and closed.
        AppRunner.settle { attempt.messages.size }

        assertTrue(attempt.messages.isNotEmpty())
    }
}
