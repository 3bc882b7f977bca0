/*
 * Turns any request into a RequestById for the id, sync when forceSync is set, load otherwise.
 */
package de.tortanix.data

public fun Request.withId(id: String): RequestById = when {
    forceSync -> RequestById.sync(id)
    else -> RequestById.load(id)
}
