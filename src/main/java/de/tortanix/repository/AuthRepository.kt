/*
 * Exposes one suspending check for whether the user is authenticated.
 */
package de.tortanix.repository

interface AuthRepository {
    suspend fun isAuthenticated(): Boolean
}
