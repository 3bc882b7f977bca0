/*
 * Thin helpers around doFinal on a cipher the caller has already initialised. Whether they encrypt
 * or decrypt depends only on that cipher's mode. Text goes in and out as UTF-8, and Base64 carries
 * the bytes as text.
 */
package de.tortanix.api.internal.encryption

import android.util.Base64
import javax.crypto.Cipher

/**
 * Runs data through an initialised cipher; Base64 without line breaks for text.
 */
object CryptoUtils {
    fun encrypt(cipher: Cipher, data: ByteArray): ByteArray = cipher.doFinal(data)

    fun encryptString(cipher: Cipher, data: String): ByteArray = encrypt(cipher, data.toByteArray(Charsets.UTF_8))

    fun encryptToBase64(cipher: Cipher, data: String): String? =
        Base64.encodeToString(encryptString(cipher, data), Base64.NO_WRAP)

    fun decrypt(cipher: Cipher, data: ByteArray): ByteArray = cipher.doFinal(data)

    fun decryptToString(cipher: Cipher, data: ByteArray): String? = String(decrypt(cipher, data), Charsets.UTF_8)

    /**
     * Decodes with DEFAULT flags, which read the NO_WRAP text that encryptToBase64 writes.
     */
    fun decryptBase64(cipher: Cipher, data: String): String? = decryptToString(cipher, Base64.decode(data, Base64.DEFAULT))
}
