/*
 * Maps a transaction type to its list icon and a payment method type to its display name string.
 */
package de.tortanix.wallet.feature.paymentmethod

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.tortanix.wallet.domain.model.PaymentMethodType
import de.tortanix.wallet.domain.model.TransactionType
import de.tortanix.wallet.feature.R

@DrawableRes
fun TransactionType.getDrawableRes(): Int {
    // EXTERNAL has its own icon; LOYALTY_SYSTEM and, through else, any other transaction type show
    // the card icon.
    return when (this) {
        TransactionType.EXTERNAL -> R.drawable.ic_external
        TransactionType.LOYALTY_SYSTEM -> R.drawable.ic_card
        else -> R.drawable.ic_card
    }
}

@StringRes
fun PaymentMethodType.getStringRes(): Int {
    // With no else branch, this `when` compiles only while it names every PaymentMethodType value.
    return when (this) {
        PaymentMethodType.EMPLOYEE -> R.string.employee_card
        PaymentMethodType.LOYALTY -> R.string.loyalty_card
        PaymentMethodType.PREPAID -> R.string.prepaid_card
        PaymentMethodType.SEPA -> R.string.sepa
        PaymentMethodType.CREDIT_CARD -> R.string.credit_card
        PaymentMethodType.STAMP -> R.string.stamp_card
        PaymentMethodType.VOUCHER -> R.string.voucher
    }
}
