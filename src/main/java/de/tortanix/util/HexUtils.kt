package de.tortanix.util

object HexUtils {
    /** lower-case hex digits, two for each byte. */
    fun toHexString(bytes: ByteArray): String =
        bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
