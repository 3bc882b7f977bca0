/*
 * Carries a typed value with a request; load leaves forceSync false and sync sets it true.
 */
package de.tortanix.data

class ParamsRequest<T : Any>(val value: T, forceSync: Boolean = false) : Request(forceSync) {
    companion object {
        fun <T : Any> load(value: T): ParamsRequest<T> = ParamsRequest(value)

        fun <T : Any> sync(value: T): ParamsRequest<T> = ParamsRequest(value, forceSync = true)
    }
}
