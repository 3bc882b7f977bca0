/*
 * Checks that TotpGeneratorImpl, with a device secret stored in ApiPreferences, issues
 * six-character codes that differ between calls, refuses a third code within one second when the
 * limit is two, issues codes again once that second has passed, and returns InvalidSecret when no
 * secret is stored.
 */
package de.tortanix.wallet.feature.checkout.util

import de.tortanix.api.internal.ApiPreferences
import de.tortanix.api.internal.security.DeviceSecret
import de.tortanix.wallet.data.PaymentPreferences
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J51: offline payment codes, limited per window.
 */
@RunWith(RobolectricTestRunner::class)
class TotpGeneratorImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val apiPreferences = ApiPreferences(context)
    private val generator = TotpGeneratorImpl(PaymentPreferences(context), apiPreferences)

    /**
     * Each request allows `limit` codes per one-second window and asks for six-character codes on
     * a 30-second step, so both successful calls fall in the same code step and still must differ.
     */
    private fun request(limit: Int) = TotpGenerator.Request(
        limitTimeStep = 1.seconds,
        limit = limit,
        otpTimeStep = 30.seconds,
        otpLength = 6,
    )

    @Test
    fun codesDifferWithinTheWindowAndStopAtTheLimitUntilItEnds() = runBlocking {
        apiPreferences.setDeviceSecret(DeviceSecret("secret-of-this-device"))

        val first = generator.compute(request(limit = 2))
        val second = generator.compute(request(limit = 2))
        assertTrue(first is TotpGenerator.Result.Success)
        assertEquals(6, (first as TotpGenerator.Result.Success).totp.length)
        assertNotEquals(first, second)
        assertTrue(generator.compute(request(limit = 2)) is TotpGenerator.Result.LimitExceeded)

        // Sleeps past the one-second window (1100 ms > 1 s) so the count starts over; with a
        // shorter sleep, the refusal of the third call would still hold.
        Thread.sleep(1100)
        assertTrue(generator.compute(request(limit = 2)) is TotpGenerator.Result.Success)
    }

    @Test
    fun withoutDeviceSecretNoCode() = runBlocking {
        // A limit of 5 cannot be reached by one call, so the InvalidSecret result comes from the
        // cleared secret and not from the rate limit.
        apiPreferences.setDeviceSecret(null)
        assertEquals(TotpGenerator.Result.InvalidSecret, generator.compute(request(limit = 5)))
    }
}
