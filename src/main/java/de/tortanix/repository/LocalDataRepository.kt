/*
 * Lets a repository's locally stored data be cleared by one suspending call.
 */
package de.tortanix.repository

interface LocalDataRepository {
    suspend fun clear()
}
