/*
 * A plain value holding from and to Int values and a sort flag.
 */
package de.tortanix.shoppinglist.domain.model

data class ItemMovement(val from: Int, val to: Int, val sort: Boolean)
