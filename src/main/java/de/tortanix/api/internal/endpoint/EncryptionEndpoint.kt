/*
 * Puts a key step in front of an authorized request. execute fetches the server's public key in
 * XML form and stores it, and only then runs the parent's execute. requestBody takes the parent's
 * JSON body, encrypts it with that key and wraps the Base64 text. If the key fetch fails, the call
 * ends with that error and the request itself is never sent.
 */
package de.tortanix.api.internal.endpoint

import de.tortanix.api.ApiClient
import de.tortanix.api.ApiError
import de.tortanix.api.dto.response.ApiResponseDto
import de.tortanix.api.internal.encryption.RSAPublicKey
import de.tortanix.api.internal.header.AuthorizationHeader
import de.tortanix.api.internal.security.PublicKeyFormat
import de.tortanix.data.Result
import com.google.gson.annotations.SerializedName
import okhttp3.RequestBody
import okio.Buffer

/**
 * Sends its request encrypted with the server's public key, fetched before each request: the JSON
 * body becomes {"data": Base64(RSA(json))}.
 */
internal abstract class EncryptionEndpoint<T : ApiResponseDto>(
    apiClient: ApiClient,
    request: Any? = null,
) : AuthorizationEndpoint<T>(apiClient, request) {

    /**
     * Set by execute; it stays null until a key has been fetched.
     */
    private var publicKey: RSAPublicKey? = null

    /**
     * A null parent body stays null; the wrapper is serialised without null fields.
     */
    override val requestBody: RequestBody?
        get() = super.requestBody?.let { converter.getRequestBody(EncryptedRequestDto(encrypt(it)), false) }

    override suspend fun execute(authHeader: AuthorizationHeader): Result<T, ApiError> =
        when (val key = GetPublicKey(apiClient, PublicKeyFormat.XML).execute()) {
            is Result.Success -> {
                // A new key is fetched and built on every execute, replacing any key kept from an
                // earlier run.
                publicKey = RSAPublicKey.Factory().build(key.value.value)
                super.execute(authHeader)
            }
            is Result.Failure -> Result.Failure(key.error)
        }

    private fun encrypt(body: RequestBody): String {
        // Writes the parent's body into an okio Buffer to get back the exact JSON text to encrypt.
        val json = Buffer().also { body.writeTo(it) }.readUtf8()
        // Throws IllegalStateException when publicKey is still null or encryptBase64 returns null,
        // so the body must not be read before execute has set the key.
        return checkNotNull(publicKey?.encryptBase64(json)) { "Request could not be encrypted." }
    }

    private class EncryptedRequestDto(@SerializedName("data") val data: String)
}
