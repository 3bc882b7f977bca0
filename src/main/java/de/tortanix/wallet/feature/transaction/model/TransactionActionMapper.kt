/*
 * Maps card actions to label and icon resources; both when expressions have no else branch, so a
 * new action won't compile until it is mapped in each.
 */
package de.tortanix.wallet.feature.transaction.model

import de.tortanix.wallet.domain.model.CardAction
import de.tortanix.wallet.feature.R

internal fun CardAction.getStringRes(): Int = when (this) {
    CardAction.PAY_IN -> R.string.transaction_action_pay_in
    CardAction.PAY_OUT -> R.string.transaction_action_pay_out
    CardAction.REFUND -> R.string.transaction_action_refund
}

internal fun CardAction.getDrawableRes(): Int = when (this) {
    CardAction.PAY_IN -> R.drawable.ic_authorized
    // Pay-out reuses the pay-in icon.
    CardAction.PAY_OUT -> R.drawable.ic_authorized
    CardAction.REFUND -> R.drawable.ic_refunded
}
