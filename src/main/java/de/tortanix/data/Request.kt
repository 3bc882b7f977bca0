package de.tortanix.data

/**
 * The private constructor makes Get and Sync the only kinds, each with a fixed forceSync.
 */
sealed class Request private constructor(open val forceSync: Boolean = false) {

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
