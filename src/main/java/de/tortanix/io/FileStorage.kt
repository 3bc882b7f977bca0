package de.tortanix.io

import android.content.Context
import de.tortanix.data.serialization.Gson
import de.tortanix.data.serialization.Json
import de.tortanix.log.LoggerDelegate
import de.tortanix.log.logger
import de.tortanix.util.EncryptionUtils
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.lang.reflect.Type
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract
import kotlin.text.Charsets
import kotlin.text.toHexString

/**
 * Storage implementation that stores data in app managed files.
 * DOES NOT SUPPORT GLOB PATTERNS.
 * @param absolutePath the absolute path where the files reside.
 */

open class FileStorage(private val context: Context, val absolutePath: String, var md5: Boolean = false) : Storage {

    protected val log: LoggerDelegate by logger()

    /**
     * Open so a subclass can supply its own Mutex, for example one shared between instances.
     */
    protected open val mutex = Mutex()

    suspend fun getFiles(): List<File> {
        return FileUtils.getFiles(absolutePath)
    }

    /**
     * Returns the [File] pointing to the file with the passed [fileName] or `null` in case the file could not be found.
     */
    suspend fun getFile(fileName: String): File? {
        // getFile and saveByteArray rely on this check, so a missing or unobtainable directory
        // makes them return null.
        if (!canAccessStorage()) {
            return null
        }

        return FileUtils.getFile(getAbsoluteFilePath(fileName))
    }

    suspend fun getDir(): File? {
        return FileUtils.getOrMakeDirectory(absolutePath)

    }

    /**
     * Creates a new directory using the passed path by separating it with a forward slash to the [absolutePath] of this instance.
     * @return a [FileStorage] instance for the new directory in case the directory could be created or `null` otherwise.
     */
    suspend fun makeDir(dir: String): FileStorage? {
        lock {
            val path = assemblePath(absolutePath, dir)
            val fileDirectory = FileUtils.getOrMakeDirectory(path)
            return if (fileDirectory != null) {
                // The child storage is built with the default md5 = false, whatever this instance
                // uses.
                FileStorage(context, path)
            } else {
                null
            }
        }
    }

    suspend inline fun <reified T : Any> load(fileName: String): T? {
        return load(fileName, T::class.java)
    }

    override suspend fun <T> load(fileName: String, type: Type): T? {
        return loadByteArray(fileName)?.let {
            @Suppress("UNCHECKED_CAST")
            Json.onDeserialized(Gson.deserialize<T>(String(it, Charsets.UTF_8), type)) as T?
        }
    }

    /**
     * Returns raw data read from the file with the passed [fileName] or `null` if the file couldn't be read.
     */
    suspend fun loadByteArray(fileName: String): ByteArray? {
        lock {
            getFile(fileName)?.let {
                return with(FileUtils) { it.load() }
            }
            return null
        }
    }

    /**
     * Converts and stores the passed [data] in the file with the passed [fileName]. If the file already exists its data gets replaced. Otherwise a new file with `fileName` as name is created.
     */
    override suspend fun <T> save(fileName: String, data: T) {
        // Null data is written as an empty file rather than skipped.
        val bytes: ByteArray = data?.let {
            with(Json) { it.serialize() }
        }?.toByteArray() ?: byteArrayOf()
        saveByteArray(fileName, bytes)
    }

    /**
     * Converts the passed [data] to a byte array and stores it in the file with the passed [fileName]. If the file already exists its data gets replaced. Otherwise a new file with `fileName` as name is created.
     * @return whether the data could be written or null if the file couldn't be found.
     */
    suspend fun saveByteArray(fileName: String, data: ByteArray): Boolean? {
        return lock {
            // This yields null, not false, when the directory cannot be accessed, because getFile
            // returns null then.
            (getFile(fileName) ?: if (canAccessStorage()) File(getAbsoluteFilePath(fileName)) else null)?.let {
                with(FileUtils) { it.trySave(data) }

            }
        }
    }

    override suspend fun delete(fileName: String): Boolean {
        lock {
            getFile(fileName)?.let {
                return with(FileUtils) { it.tryDelete() }
            }
            return false
        }
    }

    /**
     * Deletes all files contained by the [absolutePath] of this instance.
     * @return true if all files could be deleted and false otherwise.
     */
    override suspend fun clear(): Boolean {
        lock {
            // map runs a delete for every file before all checks the results, so one failure does
            // not stop the rest. An empty directory yields true.
            return getFiles().map {
                with(FileUtils) { it.tryDelete() }
            }.all { it }
        }
    }


    fun getAbsoluteFilePath(fileName: String): String {
        return "${absolutePath}/${getFileName(fileName)}"
    }

    /**
     * Return the name to use for saving or loading a file.
     * Returns the passed [fileName] without modification except when [md5] is `true`. Then returns [fileName] as MD5 string.
     */
    protected open fun getFileName(fileName: String): String {
        return if (md5) {
            // If hashing yields null, the plain name is used, so the same name may end up stored
            // under either form.
            getFileNameAsMD5(fileName) ?: fileName
        } else {
            fileName
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun getFileNameAsMD5(fileName: String): String? {
        return EncryptionUtils.toMD5(fileName)?.toHexString()
    }

    private suspend fun canAccessStorage(): Boolean {
        return getDir()?.exists() == true
    }

    /**
     * Kotlin's Mutex is not reentrant, so an action that calls lock again on the same instance
     * suspends forever. The EXACTLY_ONCE contract lets callers return from inside the action, as
     * makeDir and delete do.
     */
    @OptIn(ExperimentalContracts::class)
    protected suspend inline fun <T> lock(action: () -> T): T {
        contract {
            callsInPlace(action, InvocationKind.EXACTLY_ONCE)
        }
        log.verbose { "Lock ${this@FileStorage}" }
        mutex.withLock {
            log.verbose { "Locked" }
            return action().also {
                log.verbose { "Unlock" }
            }
        }
    }

    companion object {
        fun assemblePath(absolutePath: String, subDir: String? = null): String {
            // For example, ("/files", "a") gives "/files/a", and ("/files", null) gives "/files".
            return subDir?.let { "$absolutePath/$it" } ?: absolutePath
        }
    }
}
