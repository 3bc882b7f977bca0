/*
 * Drives the checkout screens in a Robolectric MainActivity started from the launcher intent, with
 * StandInRule applied. Each test logs in through the login screen unless it covers a guest, then
 * navigates to the checkout route. It reads the code from the last PaymentCodeFragment's text
 * view. The code patterns pin the customer prefix and 8 digits. Six trailing digits end in 1 while
 * SEPA account 801 exists and are all zero after it is deleted.
 */
package de.tortanix.wallet.feature.checkout

import android.app.KeyguardManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.biometric.BiometricPrompt
import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
import de.tortanix.app.StandInRule
import de.tortanix.wallet.feature.logIn
import de.tortanix.app.components.dialog.positiveButton
import de.tortanix.bela.R
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.presentation.wallet.checkout.PaymentCodeFragment
import de.tortanix.wallet.data.PaymentPreferences
import de.tortanix.wallet.data.TimeStep
import de.tortanix.wallet.feature.paymentmethod.detail.PaymentMethodDetailsFragment
import de.tortanix.wallet.feature.paymentmethod.form.DeletePaymentMethodFragment
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * J51: the checkout button's route, from the payment method choice to the payment code at the till,
 * with the stand-in's customer 4711-1001 and her SEPA account 801 (order 1).
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutScreensTest {
    @get:Rule
    val standIn = StandInRule()
    private lateinit var activity: MainActivity
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
    }

    private fun settle() = AppRunner.settle { AppRunner.describe(activity) }

    /**
     * Gives null when no PaymentCodeFragment is shown or its view is not created yet, so a missing
     * code can be told apart from an empty one.
     */
    private fun shownCode(): String? = activity.supportFragmentManager.fragments.filterIsInstance<PaymentCodeFragment>()
        .lastOrNull()?.view?.findViewById<TextView>(R.id.tvCode)?.text?.toString()
    @Test
    fun j51TheOnlyAccountsPaymentCodeIsShownAndRenewedWithTime() {
        logIn(activity)
        AppRunner.navigate(activity, Route.Checkout)

        val first = shownCode()!!
        assertTrue(first, first.matches(Regex("4711-1001[0-9]{8}000001")))

        // Moves the main looper's clock on by 30 s so that the scheduled renewal runs. The new
        // code keeps the pattern but differs from the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        settle()
        val second = shownCode()!!
        assertTrue(second, second.matches(Regex("4711-1001[0-9]{8}000001")))
        assertNotEquals(first, second)
    }
    @Test
    fun withASecureLockTheCodeWaitsForTheBiometricPrompt() {
        logIn(activity)
        // Once the device reports a secure lock, checkout shows no code until an authentication
        // result arrives.
        shadowOf(context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setIsDeviceSecure(true)
        AppRunner.navigate(activity, Route.Checkout)
        assertEquals(null, shownCode())

        // The device reports a recognised fingerprint to the prompt's view model.
        val promptViewModel = ViewModelProvider(activity)[Class.forName("androidx.biometric.BiometricViewModel") as Class<androidx.lifecycle.ViewModel>]
        // BiometricViewModel and setAuthenticationResult are not public. The test takes the view
        // model from the activity's ViewModelProvider and calls the method through reflection,
        // handing it a successful result.
        promptViewModel.javaClass.getDeclaredMethod("setAuthenticationResult", BiometricPrompt.AuthenticationResult::class.java)
            .apply { isAccessible = true }
            .invoke(promptViewModel, recognised())
        settle()

        assertTrue(shownCode()!!.startsWith("4711-1001"))
    }

    /**
     * Builds a successful result through the non-public constructor, with no CryptoObject and the
     * biometric result type.
     */
    private fun recognised(): BiometricPrompt.AuthenticationResult =
        BiometricPrompt.AuthenticationResult::class.java
            .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
    @Test
    fun withoutAPaymentMethodTheCodeCarriesNone() {
        logIn(activity)
        AppRunner.navigate(activity, Route.PaymentMethodDetails("801"))
        // Deletes the only account through the details toolbar's delete action and the
        // confirmation dialog. describeWhen then waits until the account's mandate reference no
        // longer appears in the described screen.
        AppRunner.shown<PaymentMethodDetailsFragment>(activity).viewBinding.appbar.toolbar.menu
            .performIdentifierAction(R.id.action_delete, 0)
        settle()
        AppRunner.shown<DeletePaymentMethodFragment>(activity).viewBinding.positiveButton.performClick()
        AppRunner.describeWhen(activity) { "M-1001-1" !in it }
        AppRunner.navigate(activity, Route.Checkout)

        assertTrue(shownCode()!!, shownCode()!!.matches(Regex("4711-1001[0-9]{8}000000")))
    }
    @Test
    fun pastTheLimitNoCodeIsShownButUntilWhen() {
        logIn(activity)
        // Stores a TimeStep of 30 whose time lies 10 minutes ahead before checkout opens. With it,
        // no code is shown and the latest toast reports too many payment codes.
        runBlocking { PaymentPreferences(context).setTimeStep(TimeStep(30, OffsetDateTime.now().plusMinutes(10))) }
        AppRunner.navigate(activity, Route.Checkout)

        assertTrue(shownCode().isNullOrEmpty())
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Too many payment codes"))
    }

    @Test
    fun aGuestIsAskedToLogInInstead() {
        // Without logIn, checkout shows no code, but some toast text appears.
        AppRunner.navigate(activity, Route.Checkout)

        assertEquals(null, shownCode())
        assertFalse(ShadowToast.getTextOfLatestToast().isNullOrEmpty())
    }
}
