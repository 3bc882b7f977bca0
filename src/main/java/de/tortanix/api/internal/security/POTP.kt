package de.tortanix.api.internal.security

import de.tortanix.log.log
import java.nio.ByteBuffer

/**
 * Payment one-time passwords: an HMAC-SHA256 over the time step and a counter within it, so several
 * codes in one time step differ.
 */
object POTP {
    private const val ALGORITHM = "HmacSHA256"

    /**
     * Returns null when the code cannot be computed.
     */
    fun generate(secret: ByteArray, counter: Int, timeStep: Long, length: Int): String? = try {
        val message = ByteBuffer.allocate(Long.SIZE_BYTES + Int.SIZE_BYTES).putLong(timeStep).putInt(counter).array()
        truncate(hmac(ALGORITHM, secret, message), length)
    } catch (e: Exception) {
        e.log(this)
        null
    }
}
