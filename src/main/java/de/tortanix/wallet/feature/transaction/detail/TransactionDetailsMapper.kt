/*
 * Turns a transaction with its optional receipt into screen state and a list of detail rows.
 * getDetails creates one DetailsBuilder and fills it in a fixed order: summary rows, then one
 * block per payment segment, then receipt rows when a receipt exists, and finally builds the list.
 * update copies the state, taking the subtitle from the transaction time and using either the new
 * details or the previous ones. Receipt rows report clicks as contract actions through the onEvent
 * callback passed down from getDetails.
 */
package de.tortanix.wallet.feature.transaction.detail

import de.tortanix.ui.Details
import de.tortanix.ui.DetailsBuilder
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.wallet.domain.model.CardTransaction
import de.tortanix.wallet.domain.model.CreditCardTransaction
import de.tortanix.wallet.domain.model.ExternalTransaction
import de.tortanix.wallet.domain.model.PaymentMethodTransaction
import de.tortanix.wallet.domain.model.Receipt
import de.tortanix.wallet.domain.model.SepaTransaction
import de.tortanix.wallet.domain.model.Transaction
import de.tortanix.wallet.feature.R
import de.tortanix.wallet.feature.format
import de.tortanix.wallet.feature.paymentmethod.validation.IBAN
import de.tortanix.wallet.feature.transaction.model.getDrawableRes
import de.tortanix.wallet.feature.transaction.model.getIconDrawableRes
import de.tortanix.wallet.feature.transaction.model.getStringRes
import de.tortanix.wallet.feature.transaction.model.TransactionWithReceipt
import java.time.format.FormatStyle

/**
 * A null transaction sets the subtitle to null. Null details keep the current list, so a loading
 * pass without new rows still shows the old rows. isLoading is always replaced.
 */
fun TransactionDetailsContract.State.update(
    transaction: TransactionWithReceipt?,
    details: List<Details>?,
    isLoading: Boolean,
): TransactionDetailsContract.State {
    return copy(
        subtitle = transaction?.getSubtitle(),
        details = details ?: this.details,
        isLoading = isLoading,
    )
}

private fun TransactionWithReceipt.getSubtitle(): UiText {
    return transaction.getSubtitle()
}

private fun Transaction.getSubtitle(): UiText {
    // Date in medium style and time in short style, which differs from the default format used in
    // the date row below.
    return transactionTime.toUiText(dateStyle = FormatStyle.MEDIUM, timeStyle = FormatStyle.SHORT)
}

/**
 * Rows appear in the order of these calls, so summary rows always come before segment rows and
 * receipt rows come last. An empty segment list adds no rows between them.
 */
fun TransactionWithReceipt.getDetails(onEvent: (TransactionDetailsContract.Action) -> Unit): List<Details> {
    val detailsBuilder = DetailsBuilder()
    detailsBuilder.addTransactionInfo(transaction)
    detailsBuilder.addPartialTransactions(segments = transaction.segments, onEvent = onEvent)
    // Without a receipt there are no receipt, return receipt or return code rows.
    if (receipt != null) {
        detailsBuilder.addReceipt(receipt = receipt, onEvent = onEvent)
    }
    return detailsBuilder.build()
}

private fun DetailsBuilder.addTransactionInfo(transaction: Transaction) {
    row {
        iconStart = R.drawable.ic_euro.toUiImage()
        caption = R.string.transaction_total_amount.toUiText()
        text1 = transaction.currency.format(transaction.totalAmount).toUiText()
        divider = true
    }

    row {
        iconStart = R.drawable.ic_store.toUiImage()
        caption = R.string.store.toUiText()
        text1 = transaction.store.name.toUiText()
        divider = true
    }

    row {
        iconStart = R.drawable.ic_date.toUiImage()
        caption = R.string.transaction_date.toUiText()
        text1 = transaction.transactionTime.toUiText()
        divider = true
    }

    // The cancellation row appears only when cancellationTime is set, and it sits between the date
    // row and the status row.
    if (transaction.cancellationTime != null) {
        row {
            iconStart = R.drawable.ic_cancelled.toUiImage()
            caption = R.string.transaction_cancellation_date.toUiText()
            text1 = transaction.cancellationTime?.toUiText()
            divider = true
        }
    }

    // The status alone decides both the icon and the label of this row.
    row {
        iconStart = transaction.status.getIconDrawableRes().toUiImage()
        caption = R.string.transaction_status.toUiText()
        text1 = transaction.status.getStringRes().toUiText()
        divider = true
    }
}

private fun DetailsBuilder.addPartialTransactions(
    segments: List<PaymentMethodTransaction>,
    onEvent: (TransactionDetailsContract.Action) -> Unit
) {

    // Segments are rendered in list order, each as its own block of rows.
    segments.forEach { addPartialTransaction(paymentMethod = it, onEvent = onEvent) }
}

private fun DetailsBuilder.addPartialTransaction(
    paymentMethod: PaymentMethodTransaction,
    onEvent: (TransactionDetailsContract.Action) -> Unit
) {
    // Dispatches on the segment's runtime type. Each of the four subtypes produces a different set
    // of rows.
    when (paymentMethod) {
        is SepaTransaction -> addSepaTransaction(transaction = paymentMethod, onEvent = onEvent)
        is CardTransaction -> addCardTransaction(transaction = paymentMethod, onEvent = onEvent)
        is CreditCardTransaction -> addCreditCardTransaction(
            transaction = paymentMethod,
            onEvent = onEvent,
        )
        is ExternalTransaction -> addExternalTransaction(
            transaction = paymentMethod,
            onEvent = onEvent,
        )
    }
}

private fun DetailsBuilder.addCardTransaction(
    transaction: CardTransaction,
    onEvent: (TransactionDetailsContract.Action) -> Unit
) {
    row {
        iconStart = R.drawable.ic_card.toUiImage()
        caption = transaction.name.toUiText()
        // The pan is passed through IBAN.mask before it is shown.
        text1 = IBAN.mask(transaction.pan).toUiText()
        divider = true
    }
    row {
        // The action decides both the icon and the caption, and the amount is formatted in the
        // segment's own currency.
        iconStart = transaction.action.getDrawableRes().toUiImage()
        caption = transaction.action.getStringRes().toUiText()
        text1 = transaction.currency.format(transaction.amount).toUiText()
        divider = true
    }
    // The purchase amount row is added only when both the amount and its currency are present.
    if (transaction.purchaseAmount != null && transaction.purchaseAmountCurrency != null) {
        row {
            iconStart = R.drawable.ic_euro.toUiImage()
            caption = R.string.purchase_amount.toUiText()
            text1 = transaction.purchaseAmountCurrency
                ?.let { it.format(transaction.purchaseAmount ?: 0.0) }
                ?.toUiText()
            divider = true
        }
    }
}

/**
 * Credit card segments show only the name and the masked pan, with no amount row.
 */
private fun DetailsBuilder.addCreditCardTransaction(
    transaction: CreditCardTransaction,
    onEvent: (TransactionDetailsContract.Action) -> Unit
) {
    row {
        iconStart = R.drawable.ic_card.toUiImage()
        caption = transaction.name.toUiText()
        text1 = IBAN.mask(transaction.pan).toUiText()
        divider = true
    }
}

private fun DetailsBuilder.addExternalTransaction(
    transaction: ExternalTransaction,
    onEvent: (TransactionDetailsContract.Action) -> Unit
) {
    // External segments show the name and the formatted amount, with no pan.
    row {
        iconStart = R.drawable.ic_card.toUiImage()
        caption = transaction.name.toUiText()
        text1 = transaction.currency.format(transaction.amount).toUiText()
        divider = true
    }
}

private fun DetailsBuilder.addSepaTransaction(
    transaction: SepaTransaction,
    onEvent: (TransactionDetailsContract.Action) -> Unit
) {
    // Only the last of the three SEPA rows sets a divider. The two inset rows below therefore read
    // as part of this card row's block.
    row {
        iconStart = R.drawable.ic_card.toUiImage()
        caption = transaction.name.toUiText()
        text1 = IBAN.mask(transaction.pan).toUiText()
    }
    row {
        iconInset = true
        caption = R.string.sepa_mandate_reference.toUiText()
        text1 = transaction.mandateReference.toUiText()
    }
    row {
        iconInset = true
        caption = R.string.transaction_charge_date.toUiText()
        // The charge date uses the long date style and shows no time.
        text1 = transaction.chargeDate.toUiText(dateStyle = FormatStyle.LONG)
        divider = true
    }
}

private fun DetailsBuilder.addReceipt(
    receipt: Receipt,
    onEvent: (TransactionDetailsContract.Action) -> Unit
) {
    // Clicking this row sends ClickReceipt with the main receipt's id.
    row {
        iconStart = R.drawable.ic_transactions.toUiImage()
        text1 = R.string.receipt.toUiText()
        divider = true

        iconEnd = R.drawable.ic_navigation_indicator.toUiImage()
        onClick = {
            onEvent(
                TransactionDetailsContract.Action.ClickReceipt(
                    receipt.id,
                ),
            )
        }
    }

    // Adds one row per return receipt in list order. Each row's second line shows the date of that
    // return receipt, and a click sends that return receipt's own id, not the main one.
    receipt.returnReceipts.forEach {
        row {
            iconStart = R.drawable.ic_transactions.toUiImage()
            text1 = R.string.return_receipt.toUiText()
            text2 = it.date.toUiText(FormatStyle.MEDIUM, FormatStyle.SHORT)

            iconEnd = R.drawable.ic_navigation_indicator.toUiImage()
            divider = true
            onClick = {
                onEvent(TransactionDetailsContract.Action.ClickReceipt(it.id))
            }
        }
    }

    // This row is always added last whenever a receipt exists, even when there are no return
    // receipts. Its click sends ClickReturn, which carries no id.
    row {
        iconStart = R.drawable.ic_refunded.toUiImage()
        headline = R.string.return_code.toUiText()
        divider = true
        iconEnd = R.drawable.ic_navigation_indicator.toUiImage()
        onClick = {
            onEvent(TransactionDetailsContract.Action.ClickReturn)
        }
    }
}
