package de.tortanix.data.db.entity

/**
 * A stored row that knows when it was last written, in epoch milliseconds.
 */
interface DbEntity {
    val modified: Long
}
