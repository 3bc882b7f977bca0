package de.tortanix.wallet.domain.model

/**
 * The wallet settings: the payment methods a customer can add and the countries whose IBANs are
 * accepted.
 */
data class Settings(
    val paymentMethods: List<SupportedPaymentMethod>,
    val countryCodes: List<String>,
    val isPaymentSupported: Boolean,
    val isLoyaltySupported: Boolean,
    val paymentMethodLimit: Int?,
)
