/*
 * Signs a string-keyed payload with Bouncy Castle HMAC-SHA256 and returns the MAC as single-line
 * Base64. The message is the key-sorted payload, followed by the nonce and then the timestamp,
 * joined with CRLF.
 */
package de.tortanix.api.internal.header

import android.util.Base64

import java.nio.charset.StandardCharsets

import org.bouncycastle.crypto.macs.HMac
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.params.KeyParameter

internal class SignatureBuilder(private val secret: ByteArray) {
    fun generate(payload: Map<String, String>, nonce: String, timestamp: Long): String {
        val message = "${payload.asString()}$LINE_SEPARATOR$nonce$LINE_SEPARATOR$timestamp"
        return Base64.encodeToString(message.toSha256(secret), Base64.NO_WRAP)
    }

    private fun String.toSha256(key: ByteArray): ByteArray = this.toByteArray(StandardCharsets.UTF_8).toSha256(key)

    // HMAC-SHA256 of the bytes with the given key
    private fun ByteArray.toSha256(key: ByteArray): ByteArray {
        val digest = HMac(SHA256Digest())
        digest.init(KeyParameter(key))
        // Sized from the MAC, which is 32 bytes for SHA-256, so doFinal has room for the whole
        // result.
        val hmac = ByteArray(digest.macSize)
        digest.update(this, 0, this.size)
        digest.doFinal(hmac, 0)
        return hmac
    }

    /**
     * Sorting by key makes the message independent of insertion order. For example, {token=t,
     * nonce=n} yields nonce\r\nntoken\r\nt, with no separator between entries.
     */
    private fun Map<String, String>.asString(): String {
        val sb = StringBuilder()
        toSortedMap().entries.forEach { sb.append("${it.key}$LINE_SEPARATOR${it.value}") }
        return sb.toString()
    }

    private companion object {
        const val LINE_SEPARATOR = "\r\n"
    }
}
