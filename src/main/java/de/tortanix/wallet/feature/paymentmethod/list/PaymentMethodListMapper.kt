/*
 * Maps stored payment methods to list rows and rebuilds the list screen's state. getListModifier
 * picks the transformation applied to the raw list before mapping, toItems maps each method by its
 * concrete type, and update keeps or replaces the rows, picks the empty view and decides through
 * canAddPaymentMethod whether adding is offered.
 */
package de.tortanix.wallet.feature.paymentmethod.list

import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.toUiText
import de.tortanix.util.isNotNullOrEmpty
import de.tortanix.wallet.domain.model.Settings
import de.tortanix.wallet.domain.model.UserCard
import de.tortanix.wallet.domain.model.UserCreditCard
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.model.UserSepa
import de.tortanix.wallet.feature.paymentmethod.toDrawableAvatarRes
import de.tortanix.wallet.feature.paymentmethod.validation.IBAN

/**
 * A non-null query replaces sorting entirely, so the chosen sorting order has no effect while a
 * search is active.
 */
internal fun PaymentMethodListContract.State.getListModifier(): (List<UserPaymentMethod>) -> List<UserPaymentMethod> =
    if (searchQuery != null) {
        PaymentMethodQueryFilter.getModifier(searchQuery)
    } else {
        Sorting.getModifier(sortingOrder)
    }

internal fun PaymentMethodListContract.State.update(
    items: List<PaymentMethodListContract.Item>?,
    settings: Settings?,
    isLoading: Boolean
): PaymentMethodListContract.State {
    // Null items means no new data arrived, so the rows already in state are kept.
    val items = items ?: this.items
    // Passes a state holding the resolved rows, so the limit check counts the list being shown
    // rather than the previous one.
    val canAddPaymentMethod = canAddPaymentMethod(copy(items = items), settings)

    return copy(
        items = items,
        emptyViewState = if (isLoading) {
            PaymentMethodListContract.EmptyViewState.Loading
        } else if (searchQuery.isNotNullOrEmpty()) {
            PaymentMethodListContract.EmptyViewState.Search
        } else {
            PaymentMethodListContract.EmptyViewState.Default
        },
        isLoading = isLoading,
        canAddPaymentMethod = canAddPaymentMethod
    )
}

/**
 * Any null settings yields false, since neither support flag can then be true.
 */
private fun canAddPaymentMethod(
    state: PaymentMethodListContract.State,
    settings: Settings?
): Boolean {
    val isEnabled = settings?.isPaymentSupported == true || settings?.isLoyaltySupported == true
    // A null limit means no limit; with a limit of 3, two rows allow adding and three do not.
    val isAllowed = settings?.paymentMethodLimit == null
            || settings.paymentMethodLimit!! > state.items.count()
    val containsAny = settings?.paymentMethods?.isNotEmpty() == true
    return isEnabled && isAllowed && containsAny
}

internal fun List<UserPaymentMethod>.toItems(): List<PaymentMethodListContract.Item> = map { it.toItem() }

/**
 * Only UserCard rows get no masked number.
 */
private fun UserPaymentMethod.toItem(): PaymentMethodListContract.Item = when (this) {
    is UserSepa -> toItem()
    is UserCreditCard -> toItem()
    is UserCard -> toItem()
}

private fun UserSepa.toItem(): PaymentMethodListContract.Item = PaymentMethodListContract.Item(
    code = id,
    name = nameOfBank.toUiText(),
    iban = IBAN.mask(pan).toUiText(),
    icon = status.toDrawableAvatarRes().toUiImage()
)

private fun UserCreditCard.toItem(): PaymentMethodListContract.Item = PaymentMethodListContract.Item(
    code = id,
    name = name.toUiText(),
    iban = IBAN.mask(pan).toUiText(),
    icon = status.toDrawableAvatarRes().toUiImage()
)

private fun UserCard.toItem(): PaymentMethodListContract.Item = PaymentMethodListContract.Item(
    code = id,
    name = name.toUiText(),
    iban = null,
    icon = status.toDrawableAvatarRes().toUiImage()
)
