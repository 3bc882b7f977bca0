/*
 * Gives repositories one suspending call that syncs their data.
 */
package de.tortanix.repository

interface RemoteDataRepository {
    suspend fun sync()
}
