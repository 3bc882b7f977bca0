/*
 * Converts RSA keys to and from an XML RSAKeyValue text form in which each number is stored as
 * Base64 big-endian bytes, and builds PKCS#1 v1.5 ciphers. Import parses the string through
 * XmlUtils into a DOM, reads each element by tag name into a positive BigInteger and passes the
 * values to an RSA KeyFactory. Export asks the KeyFactory for the key's spec and writes one
 * element per component. Parse failures and key-factory rejections on import are logged and yield
 * null.
 */
package de.tortanix.api.internal.encryption

import android.util.Base64
import de.tortanix.log.LoggerDelegate
import de.tortanix.log.logger
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.RSAPrivateCrtKeySpec
import java.security.spec.RSAPublicKeySpec
import java.util.Arrays
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import org.w3c.dom.Document

@Deprecated("")
object RSAUtils {
	
	/**
	 * Each call returns a fresh Cipher initialised for the given mode, for example
	 * Cipher.ENCRYPT_MODE with a public key. No instance is shared, so the caller owns it.
	 */
	@JvmStatic @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class) fun getCipher(mode: Int, key: Key): Cipher {
		val cipher = Cipher.getInstance(INSTANCE_NAME)
		cipher.init(mode, key)
		return cipher
	}
	
	/**
	 * Yields null when the XML does not parse or the key factory rejects the values. Only those
	 * two key-factory exceptions are caught and logged here; any other exception raised while
	 * reading the elements passes through to the caller.
	 */
	@JvmStatic fun toPrivateKey(xml: String): PrivateKey? {
		return XmlUtils.getXml(xml)?.let { try {
			toPrivateKey(it) } catch (exception: NoSuchAlgorithmException) {
				log.warning(exception)
				null
			} catch (exception: InvalidKeySpecException) {
				log.warning(exception)
				null
			}
		} }
	
	/**
	 * Follows the same path as toPrivateKey but reads only Modulus and Exponent, so any private
	 * elements in the XML are ignored.
	 */
	@JvmStatic fun toPublicKey(xml: String): PublicKey? {
		return XmlUtils.getXml(xml)?.let { try {
			toPublicKey(it) } catch (exception: NoSuchAlgorithmException) {
				log.warning(exception)
				null
			} catch (exception: InvalidKeySpecException) {
				log.warning(exception)
				null
			}
		} }
	
	//Export
	@JvmStatic @Throws(GeneralSecurityException::class) fun toXml(publicKey: PublicKey): String {
		return toPublicKeyXml(publicKey)
	}
	
	@JvmStatic @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class) fun toXml(privateKey: PrivateKey): String {
		return toPrivateXml(privateKey)
	}
	
	@Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class) private fun toPublicKey(document: Document?): PublicKey? {
		if (document != null) {
			val keyFactory = KeyFactory.getInstance("RSA")
			val modulus = getModulus(document)
			val exponent = getExponent(document)
			return keyFactory.generatePublic(RSAPublicKeySpec(modulus, exponent))
		} else
			return null
	}
	
	/**
	 * All eight elements are read so that the key carries its CRT parameters. toPrivateXml later
	 * reads them back through RSAPrivateCrtKeySpec.
	 */
	@Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class) private fun toPrivateKey(document: Document?): PrivateKey? {
		if (document != null) {
			val keyFactory = KeyFactory.getInstance("RSA")
			val modulus = getModulus(document)
			val exponent = getExponent(document)
			val privateExponent = getPrivateExponent(document)
			val primeP = getPrimeP(document)
			val primeQ = getPrimeQ(document)
			val primeExponentP = getPrimeExponentP(document)
			val primeExponentQ = getPrimeExponentQ(document)
			val crtCoefficient = getCrtCoefficient(document)
			
			return keyFactory.generatePrivate(RSAPrivateCrtKeySpec(modulus, exponent, privateExponent, primeP, primeQ, primeExponentP, primeExponentQ, crtCoefficient))
			
		} else
			return null
	}
	
	@Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class) private fun toPrivateXml(privateKey: PrivateKey): String {
		// getKeySpec sits outside the try, so a key whose spec cannot be produced as
		// RSAPrivateCrtKeySpec throws to the caller instead of returning the empty string.
		val spec = KeyFactory.getInstance("RSA").getKeySpec(privateKey, RSAPrivateCrtKeySpec::class.java)
		
		// Elements are written in the order Modulus, Exponent, P, Q, DP, DQ, InverseQ, D. Import
		// looks them up by tag name, so this order does not matter when reading them back.
		return try {
			"<RSAKeyValue>\n${
			addElement("Modulus", spec.modulus)}${
			addElement("Exponent", spec.publicExponent)}${
			addElement("P", spec.primeP)}${
			addElement("Q", spec.primeQ)}${
			addElement("DP", spec.primeExponentP)}${
			addElement("DQ", spec.primeExponentQ)}${
			addElement("InverseQ", spec.crtCoefficient)}${
			addElement("D", spec.privateExponent)}" +
					"</RSAKeyValue>"
			
		} catch (throwable : Throwable) {
			// Any failure while assembling the text is logged and becomes an empty string rather
			// than an exception.
			log.warning(throwable)
			""
		}
	}
	
	@Throws(GeneralSecurityException::class) private fun toPublicKeyXml(publicKey: PublicKey): String {
		val spec = KeyFactory.getInstance("RSA").getKeySpec(publicKey, RSAPublicKeySpec::class.java)
		
		return "<RSAKeyValue>\n${
			addElement("Modulus",  spec.modulus)}${
			addElement("Exponent", spec.publicExponent)}" +
					"</RSAKeyValue>"
	}
	
	/**
	 * Produces one indented line ending in a newline. For example, the exponent 65537 has the
	 * bytes 01 00 01, which are kept whole because the first byte is not zero, and gives
	 * <Exponent>AQAB</Exponent>.
	 */
	private fun addElement(name: String, bigInt: BigInteger): String {
		val bytes = getBase64(getBytesFromBigInt(bigInt))
		return String.format("  <%s>%s</%s>%s", name,  bytes,  name,  "\n")
	}
	
	// drops the leading zero sign byte
	private fun getBytesFromBigInt(bigInt: BigInteger): ByteArray {
		var bytes =  bigInt.toByteArray()
		// BigInteger.toByteArray adds a 0x00 sign byte when the top bit of the magnitude is set. A
		// 2048-bit modulus therefore gives 257 bytes, an odd count with a leading zero, which this
		// cuts to 256. Arrays of even length keep any leading zero.
		if (bytes.size % 2 != 0 && bytes[0].toInt() == 0) {
			bytes = Arrays.copyOfRange(bytes, 1, bytes.size)
		}
		return bytes
	}
	
	/**
	 * NO_WRAP keeps the Base64 free of line breaks, so each element stays on one line.
	 */
	private fun getBase64(bytes: ByteArray) =  Base64.encodeToString(bytes, Base64.NO_WRAP)
	
	private fun getExponent(document: Document) = getXmlText(document, "Exponent")
	private fun getModulus(document: Document) = getXmlText(document, "Modulus")
	
	private fun getPrimeP(document: Document) = getXmlText(document, "P")
	private fun getPrimeQ(document: Document) = getXmlText(document, "Q")
	private fun getPrimeExponentP(document: Document) = getXmlText(document, "DP")
	private fun getPrimeExponentQ(document: Document) = getXmlText(document, "DQ")
	private fun getCrtCoefficient(document: Document) = getXmlText(document, "InverseQ")
	
	private fun getPrivateExponent(document: Document) = getXmlText(document, "D")
	
	/**
	 * Signum 1 reads the decoded bytes as an unsigned magnitude, so a first byte of 0x80 or above
	 * still gives a positive number.
	 */
	private fun getXmlText(document: Document, tag: String): BigInteger =
		BigInteger(1, Base64.decode(XmlUtils.getTextByTag(document, tag), Base64.DEFAULT))
	
	/**
	 * PKCS#1 v1.5 padding limits each encrypted block to the modulus size in bytes minus 11.
	 */
	private const val INSTANCE_NAME = "RSA/ECB/PKCS1Padding"
	private val log: LoggerDelegate by logger()
}
