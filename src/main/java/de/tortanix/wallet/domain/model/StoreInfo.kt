/*
 * Names the store a Transaction took place in.
 */
package de.tortanix.wallet.domain.model

data class StoreInfo(
    val id: String,
    val name: String,
)
