/*
 * Builds the picker's rows from supported payment methods and refreshes its state.
 */
package de.tortanix.wallet.feature.paymentmethod.supported

import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.wallet.domain.model.PaymentMethodType
import de.tortanix.wallet.domain.model.SupportedPaymentMethod
import de.tortanix.wallet.feature.R
import de.tortanix.wallet.feature.paymentmethod.supported.SupportedPaymentMethodListContract.Item
import de.tortanix.wallet.feature.paymentmethod.supported.SupportedPaymentMethodListContract.State

/**
 * Null items keeps the rows already shown, so only the loading flag changes.
 */
internal fun State.update(
    items: List<Item>?,
    isLoading: Boolean
): State = copy(
    items = items ?: this.items,
    isLoading = isLoading
)

internal fun List<SupportedPaymentMethod>.toItems(): List<Item> = map { it.toItem() }

private fun SupportedPaymentMethod.toItem(): Item = Item(
    code = code,
    name = getDisplayText()
)

/**
 * SEPA always shows a fixed bank-account label from resources; every other type shows the method's
 * own name.
 */
private fun SupportedPaymentMethod.getDisplayText(): UiText = when (type) {
    PaymentMethodType.SEPA -> R.string.bank_account.toUiText()
    PaymentMethodType.CREDIT_CARD,
    PaymentMethodType.PREPAID,
    PaymentMethodType.LOYALTY,
    PaymentMethodType.EMPLOYEE,
    PaymentMethodType.STAMP,
    PaymentMethodType.VOUCHER -> name.toUiText()
}
