/*
 * Names a merchant; used by transactions and card programs.
 */
package de.tortanix.wallet.domain.model

data class MerchantInfo(
    val id: String,
    val name: String,
)
