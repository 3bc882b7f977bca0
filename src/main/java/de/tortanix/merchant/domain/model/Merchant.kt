/*
 * Domain merchant with a required id and an optional name.
 */
package de.tortanix.merchant.domain.model

data class Merchant(
    val id: String,
    val name: String?,
)
