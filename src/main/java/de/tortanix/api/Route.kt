/*
 * Marks an API route as an owner of authentication state.
 */
package de.tortanix.api

import de.tortanix.api.auth.AuthStateOwner

interface Route : AuthStateOwner
