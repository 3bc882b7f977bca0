package de.tortanix.api.internal.security

import java.math.BigInteger
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Time-based one-time passwords as in RFC 6238: key and time step are given in hex.
 */
object TOTP {
    fun generateSHA1(secret: String, time: String, digits: Int): String =
        generate(secret, time, digits, "HmacSHA1")

    private fun generate(secret: String, time: String, digits: Int, algorithm: String): String {
        // The moving factor is the 8-byte big-endian time step.
        val message = hexToBytes(time.padStart(16, '0'))
        val hash = hmac(algorithm, hexToBytes(secret), message)
        return truncate(hash, digits)
    }

    private fun hexToBytes(hex: String): ByteArray {
        // A leading 0x10 keeps leading zeros, and is dropped again.
        val bytes = BigInteger("10$hex", 16).toByteArray()
        return bytes.copyOfRange(1, bytes.size)
    }
}

internal fun hmac(algorithm: String, key: ByteArray, message: ByteArray): ByteArray =
    Mac.getInstance(algorithm).run {
        init(SecretKeySpec(key, "RAW"))
        doFinal(message)
    }

/**
 * Dynamic truncation of RFC 4226 to the given number of decimal digits.
 */
internal fun truncate(hash: ByteArray, digits: Int): String {
    val offset = hash[hash.size - 1].toInt() and 0xf
    val binary = ((hash[offset].toInt() and 0x7f) shl 24) or
        ((hash[offset + 1].toInt() and 0xff) shl 16) or
        ((hash[offset + 2].toInt() and 0xff) shl 8) or
        (hash[offset + 3].toInt() and 0xff)
    var modulus = 1L
    repeat(digits) { modulus *= 10 }
    return (binary % modulus).toString().padStart(digits, '0')
}
