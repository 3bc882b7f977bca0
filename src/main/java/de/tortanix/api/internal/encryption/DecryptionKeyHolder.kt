/*
 * Decrypts data with the key's cipher in raw-byte, string and Base64 forms. Each method catches
 * any Throwable, logs it as a warning and returns an empty array or null instead of throwing.
 */
package de.tortanix.api.internal.encryption

import de.tortanix.log.logger

import java.security.PrivateKey

@Deprecated(message = "")
abstract class DecryptionKeyHolder(privateKey: PrivateKey) : AsymmetricKeyHolder<PrivateKey>(privateKey) {
	private val log by logger()

	fun decrypt(data: ByteArray): ByteArray = try {
		CryptoUtils.decrypt(cipher, data)
	} catch (e: Throwable) {
		log.warning(e)
		byteArrayOf()
	}

	fun decryptToString(data: ByteArray): String? = try {
		CryptoUtils.decryptToString(cipher, data)
	} catch (e: Throwable) {
		log.warning(e)
		null
	}

	fun decryptBase64(data: String): String? = try {
		CryptoUtils.decryptBase64(cipher, data)
	} catch (e: Throwable) {
		log.warning(e)
		null
	}

	abstract fun export(): String?
}
