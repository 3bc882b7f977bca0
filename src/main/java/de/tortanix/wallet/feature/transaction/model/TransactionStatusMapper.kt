/*
 * Turns a transaction status into three resources: a label, a small status icon and a larger
 * avatar drawable, the last two taken from separate icon sets. Each mapping is a when expression
 * without an else branch, so adding a status needs a branch in all three functions.
 */
package de.tortanix.wallet.feature.transaction.model

import de.tortanix.wallet.domain.model.TransactionStatus
import de.tortanix.wallet.feature.R

internal fun TransactionStatus.getStringRes(): Int = when (this) {
    TransactionStatus.AUTHORIZED -> R.string.transaction_status_authorized
    TransactionStatus.COMPLETED -> R.string.transaction_status_completed
    TransactionStatus.CANCELLED -> R.string.transaction_status_cancelled
    TransactionStatus.REFUNDED -> R.string.transaction_status_refunded
    TransactionStatus.PENDING -> R.string.transaction_status_pending
}

internal fun TransactionStatus.getIconDrawableRes(): Int = when (this) {
    TransactionStatus.AUTHORIZED -> R.drawable.ic_authorized
    TransactionStatus.COMPLETED -> R.drawable.ic_completed
    TransactionStatus.CANCELLED -> R.drawable.ic_cancelled
    TransactionStatus.REFUNDED -> R.drawable.ic_refunded
    TransactionStatus.PENDING -> R.drawable.ic_pending
}

/**
 * Avatar drawables come from the ic_trx_ set, kept apart from the status icons above.
 */
internal fun TransactionStatus.getAvatarDrawableRes(): Int = when (this) {
    TransactionStatus.AUTHORIZED -> R.drawable.ic_trx_authorized
    TransactionStatus.COMPLETED -> R.drawable.ic_trx_completed
    TransactionStatus.CANCELLED -> R.drawable.ic_trx_cancelled
    TransactionStatus.REFUNDED -> R.drawable.ic_trx_refunded
    TransactionStatus.PENDING -> R.drawable.ic_trx_pending
}
