/*
 * Wraps an RSA private key for decryption. The cipher getter asks RSAUtils for a decrypt-mode
 * cipher on every access, and export renders the key as XML, logging and returning null on
 * security errors.
 */
package de.tortanix.api.internal.encryption

import de.tortanix.log.logger

import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.InvalidParameterException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey

import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

@Deprecated(message = "")
class RSAPrivateKey(privateKey: PrivateKey) : DecryptionKeyHolder(privateKey) {
	private val log by logger()

	@get:Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
	override val cipher get() = RSAUtils.getCipher(Cipher.DECRYPT_MODE, key)

	override fun export(): String? = try {
		RSAUtils.toXml(key)
	} catch (e: GeneralSecurityException) {
		log.warning(e)
		null
	}

	class Factory {
		/**
		 * A null parse result from RSAUtils becomes InvalidParameterException.
		 */
		fun build(xml: String) = RSAPrivateKey(
			RSAUtils.toPrivateKey(xml) ?: throw InvalidParameterException()
		)
	}
}
