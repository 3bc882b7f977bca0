/*
 * Makes fresh random secrets with SecureRandom; 32 bytes become 44 Base64 characters, one padding
 * sign included.
 */
package de.tortanix.api.internal.security

import android.util.Base64
import java.security.SecureRandom

object SecretGenerator {
    /**
     * Byte count before Base64 encoding.
     */
    private const val LENGTH = 32

    /**
     * 32 random bytes, Base64 without line breaks.
     */
    fun generate(): String = ByteArray(LENGTH)
        .also { SecureRandom().nextBytes(it) }
        .let { Base64.encodeToString(it, Base64.NO_WRAP) }
}
