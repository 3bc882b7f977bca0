/*
 * Encrypts bytes or strings with the key's cipher, returning raw bytes or Base64 text. Every
 * method catches any Throwable, logs a warning and returns an empty array or null rather than
 * throwing.
 */
package de.tortanix.api.internal.encryption

import de.tortanix.log.logger

import java.security.PublicKey

@Deprecated(message = "")
abstract class EncryptionKeyHolder(publicKey: PublicKey) : AsymmetricKeyHolder<PublicKey>(publicKey) {
	private val log by logger()

	fun encrypt(data: ByteArray): ByteArray = try {
		CryptoUtils.encrypt(cipher, data)
	} catch (e: Throwable) {
		log.warning(e)
		byteArrayOf()
	}

	fun encrypt(data: String): ByteArray = try {
		CryptoUtils.encryptString(cipher, data)
	} catch (e: Throwable) {
		log.warning(e)
		byteArrayOf()
	}

	fun encryptBase64(data: String): String? = try {
		CryptoUtils.encryptToBase64(cipher, data)
	} catch (e: Throwable) {
		log.warning(e)
		null
	}

	abstract fun export(): String?
}
