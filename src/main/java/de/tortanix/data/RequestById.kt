/*
 * Carries an id with a request; load leaves forceSync false and sync sets it true.
 */
package de.tortanix.data

class RequestById(val id: String, forceSync: Boolean = false) : Request(forceSync) {
    companion object {
        fun load(id: String): RequestById = RequestById(id)

        fun sync(id: String): RequestById = RequestById(id, forceSync = true)
    }
}
