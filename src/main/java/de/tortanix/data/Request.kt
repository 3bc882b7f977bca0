package de.tortanix.data

/**
 * Get and Sync carry a fixed forceSync; RequestById, ParamsRequest and FilterRequest keep the flag of
 * the request they were made from.
 */
sealed class Request protected constructor(open val forceSync: Boolean = false) {

    fun <T> fold(load: () -> T, sync: () -> T): T = when {
        forceSync -> sync()
        else -> load()
    }

    class Get : Request(forceSync = false)

    class Sync : Request(forceSync = true)

    companion object {
        fun load(): Get = Get()

        fun sync(): Sync = Sync()
    }
}
