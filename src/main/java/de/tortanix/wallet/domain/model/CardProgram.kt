/*
 * Describes a card program that program cards belong to, with its limits, periods, images and
 * accepting merchants.
 */
package de.tortanix.wallet.domain.model

import de.tortanix.model.Period

/**
 * A UserCard reads its currency from here, so the program decides the card's currency.
 */
data class CardProgram(
    val id: String,
    val code: String,
    val type: PaymentMethodType,
    val name: String,
    val description: String?,
    val logoUrl: String?,
    val printLogoUrl: String?,
    val frontImageUrl: String?,
    val backImageUrl: String?,
    val balanceType: BalanceType,
    val currency: Currency,
    val maxBalance: Double?,
    val isCardIssuingAllowed: Boolean,
    val validity: Period?,
    val payIn: Period?,
    val payOut: Period?,
    val merchants: List<MerchantInfo>,
)
