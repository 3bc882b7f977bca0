/*
 * Runs blocking stream reads and writes as suspend extensions. The public extensions call private
 * helpers that switch to Dispatchers.IO, and they turn an IOException into a logged null or false
 * result. Callers must be inside a coroutine.
 */
package de.tortanix.util

import de.tortanix.log.logger
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
// Aliased so the call below does not resolve to this object's own readBytes extension.
import kotlin.io.readBytes as readStreamBytes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Utility function for IO.
 */
object IOUtils {
    private val log by logger(IOUtils)

    /**
     * Reads the stream to its end. It returns null only when an IOException is caught; any other
     * exception propagates.
     */
    suspend fun InputStream.readBytes(): ByteArray? {
        return try {
            readBytesUnsafe(this)
        } catch (e: IOException) {
            log.info(e)
            null
        }
    }

    private suspend fun readBytesUnsafe(stream: InputStream): ByteArray? {
        return withContext(Dispatchers.IO) {
            stream.readStreamBytes()
        }
    }

    /**
     * Only writes the bytes; the caller must flush and close the stream.
     */
    suspend fun OutputStream.writeBytes(
        bytes: ByteArray
    ): Boolean {
        return try {
            writeBytesUnsafe(this, bytes)
            true
        } catch (e: IOException) {
            log.info(e)
            false
        }
    }

    private suspend fun writeBytesUnsafe(stream: OutputStream, bytes: ByteArray) {
        withContext(Dispatchers.IO) {
            stream.write(bytes)
        }
    }
}
