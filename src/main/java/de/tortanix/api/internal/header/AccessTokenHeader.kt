/*
 * Builds a Bearer authorization value that carries an access token plus an HMAC signature. A nonce
 * and a Unix-seconds timestamp are fixed lazily for each instance. They go into a key/value map
 * that SignatureBuilder signs with the inherited secret bytes. The result is rendered as
 * comma-separated key="value" pairs, with each value URL-encoded by Uri.encode.
 */
package de.tortanix.api.internal.header

import android.net.Uri

import java.util.UUID

@Suppress("MagicNumber")
internal class AccessTokenHeader(secret: String, private val accessToken: String) :
    SecretHeader(secret) {
    /**
     * Computed on first use and then kept, so the signed map and the rendered header share the
     * same second; for example 5500 ms becomes 5.
     */
    private val timestamp: Long by lazy { System.currentTimeMillis() / 1000 }
    private val nonce: String by lazy {
        UUID.randomUUID().toString()
    }
    override val scheme: String = SCHEME

    override fun assemblePayload(): String {
        val signature =
            SignatureBuilder(secretBytes).generate(
                getSignaturePayload(),
                nonce,
                timestamp,
            )
        return getValue(signature)
    }

    private fun getValue(signature: String): String {
        val nonceValue = "$NONCE_KEY=\"${Uri.encode(nonce)}\","
        val timestampValue = "$TIMESTAMP_KEY=\"$timestamp\","
        val tokenValue = "$TOKEN_KEY=\"${Uri.encode(accessToken)}\","
        val signatureValue = "$SIGNATURE_KEY=\"${Uri.encode(signature)}\","
        val signatureMethodValue = "$SIGNATURE_METHOD_KEY=\"${Uri.encode(SIGNATURE_METHOD_HMAC_256)}\""

        return nonceValue + timestampValue + tokenValue + signatureValue + signatureMethodValue
    }

    /**
     * Holds every rendered field except the signature itself, because the signature is computed
     * from this map; the token and nonce are signed raw even though the header carries them
     * URL-encoded.
     */
    private fun getSignaturePayload(): Map<String, String> =
        mutableMapOf<String, String>().apply {
            put(NONCE_KEY, nonce)
            put(TIMESTAMP_KEY, timestamp.toString())
            put(TOKEN_KEY, accessToken)
            put(SIGNATURE_METHOD_KEY, SIGNATURE_METHOD_HMAC_256)
        }

    private companion object {
        const val SCHEME = "Bearer"

        const val NONCE_KEY = "nonce"
        const val TIMESTAMP_KEY = "timestamp"
        const val TOKEN_KEY = "token"
        const val SIGNATURE_KEY = "signature"
        const val SIGNATURE_METHOD_KEY = "signature_method"
        const val SIGNATURE_METHOD_HMAC_256 = "HS256"
    }
}
