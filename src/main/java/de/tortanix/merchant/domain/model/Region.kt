/*
 * Domain region with a required id and an optional name.
 */
package de.tortanix.merchant.domain.model

data class Region(
    val id: String,
    val name: String?,
)
