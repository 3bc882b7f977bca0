/*
 * Adapts an ApiClient to AuthStateObserver by forwarding its authenticated and reset flows and its
 * isAuthenticated check.
 */
package de.tortanix.api.auth

import de.tortanix.api.ApiClient

import kotlinx.coroutines.flow.SharedFlow

class AuthStateObserverImpl(val apiClient: ApiClient) : AuthStateObserver {
	override val authenticated: SharedFlow<Unit> = apiClient.authenticated
	override val reset: SharedFlow<Unit> = apiClient.reset
	
	override suspend fun isAuthenticated(): Boolean = apiClient.isAuthenticated()
}
