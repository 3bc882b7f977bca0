/*
 * Turns any request into a ParamsRequest for the given parameter, sync when forceSync is set, load
 * otherwise.
 */
package de.tortanix.data

public fun <T : Any> Request.withParams(param: T): ParamsRequest<T> = when {
    forceSync -> ParamsRequest.sync(param)
    else -> ParamsRequest.load(param)
}
