/*
 * Turns a loaded Receipt into detail rows and merges flow values into State. getDetails builds one
 * row for the receipt and one per return receipt through the private addReceipt. Each row sends
 * ClickReceipt with its own id.
 */
package de.tortanix.wallet.feature.receipt.list

import de.tortanix.ui.Details
import de.tortanix.ui.DetailsBuilder
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.toUiText
import de.tortanix.wallet.domain.model.Receipt
import de.tortanix.wallet.feature.R
import java.time.format.FormatStyle

/**
 * Serves as the combine transform in ReceiptListViewModel. A null receipt or null details keep the
 * previous subtitle and rows, while isLoading is always replaced by the latest flag.
 */
fun ReceiptListContract.State.update(
    receipt: Receipt?,
    details: List<Details>?,
    isLoading: Boolean,
): ReceiptListContract.State = copy(
    subtitle = receipt?.date?.toUiText(FormatStyle.MEDIUM, FormatStyle.SHORT) ?: subtitle,
    details = details ?: this.details,
    isLoading = isLoading,
)

/**
 * The receipt first, then its return receipts in list order; each row opens its own receipt.
 */
fun Receipt.getDetails(onEvent: (ReceiptListContract.Action) -> Unit): List<Details> {
    val detailsBuilder = DetailsBuilder()
    detailsBuilder.addReceipt(receipt = this, text = R.string.receipt, onEvent = onEvent)
    returnReceipts.forEach {
        detailsBuilder.addReceipt(receipt = it, text = R.string.return_receipt, onEvent = onEvent)
    }
    return detailsBuilder.build()
}

/**
 * text is a string resource id naming the row kind. The date uses the same MEDIUM and SHORT format
 * styles as the subtitle, and every row gets a divider and the navigation indicator.
 */
private fun DetailsBuilder.addReceipt(
    receipt: Receipt,
    text: Int,
    onEvent: (ReceiptListContract.Action) -> Unit,
) {
    row {
        iconStart = R.drawable.ic_transactions.toUiImage()
        text1 = text.toUiText()
        text2 = receipt.date.toUiText(FormatStyle.MEDIUM, FormatStyle.SHORT)
        iconEnd = R.drawable.ic_navigation_indicator.toUiImage()
        divider = true
        onClick = { onEvent(ReceiptListContract.Action.ClickReceipt(receipt.id)) }
    }
}
