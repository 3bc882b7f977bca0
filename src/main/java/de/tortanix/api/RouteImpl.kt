package de.tortanix.api

/**
 * Base of the API classes: gives their endpoints the client, and answers the auth state from it.
 */
open class RouteImpl(protected val apiClient: ApiClient) : Route {
    override suspend fun isAuthenticated(): Boolean = apiClient.isAuthenticated()
}
