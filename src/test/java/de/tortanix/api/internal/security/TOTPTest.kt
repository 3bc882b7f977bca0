/*
 * Checks TOTP.generateSHA1 against expected eight-digit codes for a hex secret, with the time step
 * passed as a hex counter.
 */
package de.tortanix.api.internal.security

import org.junit.Assert.assertEquals
import org.junit.Test

class TOTPTest {

    @Test
    fun matchesTheRfc6238TestVectors() {
        val secret = "3132333435363738393031323334353637383930"
        assertEquals("94287082", TOTP.generateSHA1(secret, time = "1", digits = 8))
        // 1111111109 / 30 gives 37037036 steps, which is passed as the hex string 23523ec.
        assertEquals("07081804", TOTP.generateSHA1(secret, time = (1111111109L / 30).toString(16), digits = 8))
    }
}
