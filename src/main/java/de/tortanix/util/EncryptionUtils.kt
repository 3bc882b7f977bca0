package de.tortanix.util

import de.tortanix.log.logger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object EncryptionUtils {
    private val log by logger(EncryptionUtils)

    /** the MD5 digest of the text's UTF-8 bytes; null where MD5 is not available. */
    fun toMD5(value: String): ByteArray? = try {
        MessageDigest.getInstance("MD5").digest(value.toByteArray(Charsets.UTF_8))
    } catch (e: NoSuchAlgorithmException) {
        log.warning(e)
        null
    }
}
