/*
 * Exposes authentication state plus shared flows that emit on authentication and on reset.
 */
package de.tortanix.api.auth

import kotlinx.coroutines.flow.SharedFlow

interface AuthStateObserver : AuthStateOwner {
	val authenticated: SharedFlow<Unit>
	val reset: SharedFlow<Unit>
}
