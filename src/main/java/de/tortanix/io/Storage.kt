package de.tortanix.io

import java.lang.reflect.Type

/**
 * Keeps data under file names.
 */
interface Storage {
    suspend fun <T> load(fileName: String, type: Type): T?

    suspend fun <T> save(fileName: String, data: T)

    suspend fun delete(fileName: String): Boolean

    suspend fun clear(): Boolean
}

/**
 * Empties the app's cached data.
 */
interface CacheRepository {
    suspend fun clear()
}
