/*
 * Wraps blocking java.io.File work in suspend functions for getting or creating directories,
 * listing them, looking up single files, loading and saving bytes, and deleting recursively. Each
 * wrapper delegates to an ...Unsafe function that runs inside withContext(Dispatchers.IO). The
 * wrapper turns any exception into a logged fallback of null, an empty list or false. Most
 * wrappers log a FileNotFoundException at info and any other exception at warning. Apart from the
 * logger, no state is shared.
 */
package de.tortanix.io

import de.tortanix.log.logger
import de.tortanix.util.IOUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileUtils {

    /**
     * Used only by the catch blocks, which log the caught exception instead of rethrowing it.
     */
    private val log by logger()

    // getter

    suspend fun getOrMakeDirectory(dirPath: String): File? = try {
        getDirectoryUnsafe(dirPath)
    } catch (e: FileNotFoundException) {
        log.info(e); null
    } catch (e: Exception) {
        log.warning(e); null
    }

    private suspend fun getDirectoryUnsafe(dirPath: String): File {
        return withContext(Dispatchers.IO) {
            val dir = File(dirPath)
            if (!dir.exists()) dir.mkdirs() // creates missing parent directories as well
            dir
        }
    }

    suspend fun getFiles(dirPath: String): List<File> = try {
        getFilesUnsafe(dirPath)
    } catch (e: FileNotFoundException) {
        // no need for warning
        log.info(e); emptyList()
    } catch (e: Exception) {
        log.warning(e); emptyList()
    }

    private suspend fun getFilesUnsafe(dirPath: String): List<File> {
        return withContext(Dispatchers.IO) {
            val file = File(dirPath)
            if (!file.exists()) emptyList() // returns emptyList if given path doesn't exist
            else file.listFiles()?.toList() ?: emptyList()
        }
    }

    suspend fun getFile(dirPath: String): File? = try {
        getFileUnsafe(dirPath)
    } catch (e: FileNotFoundException) {
        // no need for warning
        log.info(e); null
    } catch (e: Exception) {
        log.warning(e); null
    }

    private suspend fun getFileUnsafe(dirPath: String): File? {
        return withContext(Dispatchers.IO) {
            val file = File(dirPath)
            if (!file.exists()) null
            else file
        }
    }

    // read write delete

    suspend fun File.load(): ByteArray? = try {
        loadUnsafe(this)
    } catch (e: FileNotFoundException) {
        // no need for warning
        log.info(e); null
    } catch (e: Exception) {
        log.warning(e); null
    }

    private suspend fun loadUnsafe(file: File): ByteArray? {
        return withContext(Dispatchers.IO) {
            with(IOUtils) { FileInputStream(file).readBytes() }
        }
    }

    /**
     * True only when saveUnsafe returns without throwing; its Boolean is discarded. A
     * FileNotFoundException is an IOException here, so it is logged at warning.
     */
    suspend fun File.trySave(data: ByteArray): Boolean = try {
        saveUnsafe(this, data)
        true
    } catch (e: IOException) {
        log.warning(e); false
    } catch (e: Exception) {
        log.warning(e); false
    }

    private suspend fun saveUnsafe(file: File, data: ByteArray): Boolean {
        return withContext(Dispatchers.IO) {
            with(IOUtils) { FileOutputStream(file).writeBytes(data) }
        }
    }

    suspend fun File.tryDelete(): Boolean = try {
        deleteUnsafe(this)
    } catch (e: Exception) {
        log.warning(e); false
    }

    /**
     * Unlike the other Unsafe functions this one is public, and a direct caller gets exceptions
     * instead of false.
     */
    suspend fun deleteUnsafe(file: File): Boolean {
        return withContext(Dispatchers.IO) {
            if (file.isDirectory) {
                // If the directory's contents cannot be listed, only the directory itself is
                // deleted.
                val result = file.listFiles()
                    ?: return@withContext file.delete()
                // Children go first because File.delete removes only empty directories. Their
                // results are ignored, so the final delete returns false if any child remains.
                result.forEach { deleteUnsafe(it) } // recursively delete subFiles
                file.delete()
            } else {
                file.delete()
            }
        }
    }

}
