/*
 * Builds RSA key pairs by wrapping a public and a private key in the RSAPublicKey and
 * RSAPrivateKey holders. Keys come from new generation, an existing KeyPair or two XML strings,
 * and all but the XML path end in create(publicKey, privateKey).
 */
package de.tortanix.api.internal.encryption

import de.tortanix.log.logger

import java.security.InvalidParameterException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey

@Deprecated(message = "")
class RSAKeyPair(publicKey: RSAPublicKey, privateKey: RSAPrivateKey) :
	AsymmetricKeyPair<RSAPublicKey, RSAPrivateKey>(publicKey, privateKey) {

	class Factory {
		private val log by logger()

		@JvmOverloads
		fun create(length: Int = DEFAULT_KEY_LENGTH): RSAKeyPair? = try {
			create(generateKeyPair(length))
		} catch (e: NoSuchAlgorithmException) {
			log.warning(e)
			null
		}

		fun create(publicKey: PublicKey, privateKey: PrivateKey) =
			RSAKeyPair(RSAPublicKey(publicKey), RSAPrivateKey(privateKey))

		fun create(keyPair: KeyPair) = with(keyPair) { create(public, private) }

		/**
		 * If either XML string fails to parse, the key factories throw and the exception reaches
		 * the caller.
		 */
		@Throws(InvalidParameterException::class)
		fun create(publicXml: String, privateXml: String) =
			RSAKeyPair(RSAPublicKey.Factory().build(publicXml), RSAPrivateKey.Factory().build(privateXml))

		@Throws(NoSuchAlgorithmException::class)
		private fun generateKeyPair(length: Int): KeyPair =
			KeyPairGenerator.getInstance(ALGORITHM).apply { initialize(length) }.generateKeyPair()
	}

	companion object {
		const val ALGORITHM = "RSA"

		private const val DEFAULT_KEY_LENGTH = 2048
	}
}
