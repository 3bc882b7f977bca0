/*
 * Answers whether a session is authenticated; by default, anonymous is simply the negation of that
 * answer.
 */
package de.tortanix.api.auth

interface AuthStateOwner {
	suspend fun isAuthenticated(): Boolean
	suspend fun isAnonymous(): Boolean = !isAuthenticated()
}
