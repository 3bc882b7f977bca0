/*
 * Builds the store details screen from a Store. update merges newly loaded data into the existing
 * state and falls back to the previous title, marker and rows when the new values are null.
 * getDetails turns the store's contact fields and service groups into detail rows, and each
 * clickable row reports its action through onEvent.
 */
package de.tortanix.store.feature.detail

import de.tortanix.merchant.domain.model.Store
import de.tortanix.store.feature.R
import de.tortanix.store.feature.getMapMarker
import de.tortanix.store.feature.toUiText
import de.tortanix.ui.Details
import de.tortanix.ui.DetailsBuilder
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.toUiText
import de.tortanix.whitelabel.feature.util.AddressUtils

/**
 * Title, marker and details keep their old values when the new ones are null. favoriteIcon is
 * replaced outright, so a null subscription clears the icon. isLoading is overwritten on every
 * call.
 */
fun StoreDetailsContract.State.update(
    store: Store?,
    details: List<Details>?,
    subscription: Boolean?,
    isLoading: Boolean,
) = copy(
    title = store?.name?.toUiText() ?: title,
    mapMarker = store?.getMapMarker() ?: mapMarker,
    details = details ?: this.details,
    favoriteIcon = subscription?.getFavoriteIcon(),
    isLoading = isLoading,
)

/**
 * True gives the filled favourite drawable and false gives the bordered one.
 */
private fun Boolean.getFavoriteIcon() = when (this) {
    true -> R.drawable.ic_favorite.toUiImage()
    else -> R.drawable.ic_favorite_border.toUiImage()
}

/**
 * Rows come out in a fixed order: address, opening hours, email, website, phone and mobile, then
 * the service groups. Each contact row is added only when its field is non-null, so a store with
 * just a phone number yields one contact row.
 */
fun Store.getDetails(
    onEvent: (StoreDetailsContract.Action) -> Unit,
): List<Details> = DetailsBuilder().apply {
    if (address != null) {
        row {
            iconStart = R.drawable.ic_address.toUiImage()
            text1 = address?.let { with(AddressUtils) { it.asSimpleAddressText() } }?.toUiText()
            isDivider = true
            onClick = null
        }
    }
    if (openingHours != null) {
        row {
            iconStart = R.drawable.ic_opening_hours.toUiImage()
            text1 = openingHours?.toUiText()
            isDivider = true
            onClick = null
        }
    }
    if (email != null) {
        row {
            iconStart = R.drawable.ic_email.toUiImage()
            text1 = email?.toUiText()
            isDivider = true
            // The field is read again when the row is clicked, and the !! depends on the null
            // check that guards this row.
            onClick = { onEvent(StoreDetailsContract.Action.ClickEmail(email!!)) }
        }
    }
    if (website != null) {
        row {
            iconStart = R.drawable.ic_website.toUiImage()
            // The row shows a fixed label, not the URL; the URL is only passed on in the click
            // action.
            text1 = R.string.website.toUiText()
            isDivider = true
            onClick = { onEvent(StoreDetailsContract.Action.ClickWebsite(website!!)) }
        }
    }
    if (phoneNumber != null) {
        row {
            iconStart = R.drawable.ic_phone.toUiImage()
            text1 = phoneNumber?.toUiText()
            isDivider = true
            onClick = { onEvent(StoreDetailsContract.Action.ClickPhoneNumber(phoneNumber!!)) }
        }
    }
    // Mobile numbers reuse the ClickPhoneNumber action, so they are handled the same way as phone
    // numbers.
    if (this@getDetails.mobileNumber != null) {
        row {
            iconStart = R.drawable.ic_mobile.toUiImage()
            text1 = this@getDetails.mobileNumber?.toUiText()
            isDivider = true
            onClick = { onEvent(StoreDetailsContract.Action.ClickPhoneNumber(this@getDetails.mobileNumber!!)) }
        }
    }
    // Each group emits a header row that has only a title, followed by one row per service.
    serviceGroups.forEach { serviceGroup ->
        row {
            title = serviceGroup.name.toUiText()
        }
        serviceGroup.services.forEach { service ->
            row {
                avatar = service.imageUrl?.toUiImage()
                isIconInset = true
                text1 = service.name.toUiText()
                text2 = service.description?.toUiText()
                isDivider = true
                // When a service has no url, onClick stays null.
                onClick = service.url?.let { url ->
                    {
                        onEvent(StoreDetailsContract.Action.ClickWebsite(url))
                    }
                }
            }
        }
    }
}.build()
