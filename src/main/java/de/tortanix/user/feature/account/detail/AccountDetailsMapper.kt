/*
 * Turns an Account into the rows of the account details screen and puts those rows into the screen
 * state. getDetails builds eight rows with a DetailsBuilder. Each row has an icon, an optional
 * caption, a text and a click handler that sends one fixed Action to onEvent. update then copies
 * the built list and a loading flag into the State. Missing date of birth, address or mobile
 * number falls back to the not_specified string.
 */
package de.tortanix.user.feature.account.detail

import de.tortanix.ui.Details
import de.tortanix.ui.DetailsBuilder
import de.tortanix.ui.image.toUiImage
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.toUiTextOr
import de.tortanix.user.domain.model.Account
import de.tortanix.user.domain.model.Person
import de.tortanix.user.feature.R
import de.tortanix.user.feature.getSalutedFullName
import de.tortanix.user.feature.getDateOfBirthText
import de.tortanix.whitelabel.feature.util.AddressUtils

/**
 * Sets both fields in a single copy, so the list and the loading flag always arrive together in
 * the new state.
 */
internal fun AccountDetailsContract.State.update(
    details: List<Details>,
    isLoading: Boolean,
) = copy(details = details, isLoading = isLoading)

internal fun Account.getDetails(onEvent: (AccountDetailsContract.Action) -> Unit): List<Details> = DetailsBuilder().apply {
    row {
        iconStart = R.drawable.ic_user.toUiImage()
        caption = R.string.name.toUiText()
        text1 = getSalutedFullName()
        onClick = {
            onEvent(AccountDetailsContract.Action.UpdateUser)
        }
    }
    row {
        iconStart = R.drawable.ic_date.toUiImage()
        caption = R.string.date_of_birth.toUiText()
        // The user must be a Person here, because the plain as cast throws ClassCastException for
        // any other type, and the whole list then fails to build.
        text1 = (user as Person)
            .getDateOfBirthText()
            .toUiTextOr(R.string.not_specified)
        onClick = {
            onEvent(AccountDetailsContract.Action.UpdateDateOfBirth)
        }
    }
    row {
        iconStart = R.drawable.ic_address.toUiImage()
        caption = R.string.address.toUiText()
        // AddressUtils provides asFullAddressText as a member extension, so with(AddressUtils)
        // brings it into scope; a null address skips formatting and shows not_specified.
        text1 = user.address
            ?.let { with(AddressUtils) { it.asFullAddressText() } }
            .toUiTextOr(R.string.not_specified)
        onClick = {
            onEvent(AccountDetailsContract.Action.UpdateAddress)
        }
        // Every row from the address row on sets divider; the name and date-of-birth rows keep the
        // builder's default.
        divider = true
    }
    row {
        iconStart = R.drawable.ic_email.toUiImage()
        caption = R.string.email.toUiText()
        text1 = user.email.toUiText()
        onClick = {
            onEvent(AccountDetailsContract.Action.UpdateEmail)
        }
        divider = true
    }
    row {
        iconStart = R.drawable.ic_mobile.toUiImage()
        caption = R.string.mobile_number.toUiText()
        text1 = user.mobileNumber
            .toUiTextOr(R.string.not_specified)
        onClick = {
            onEvent(AccountDetailsContract.Action.UpdateMobile)
        }
        divider = true
    }
    row {
        iconStart = R.drawable.ic_password.toUiImage()
        // The password, delete and logout rows have no caption, so their label is text1 itself.
        text1 = R.string.update_password.toUiText()
        onClick = {
            onEvent(AccountDetailsContract.Action.UpdatePassword)
        }
        divider = true
    }
    row {
        iconStart = R.drawable.ic_info.toUiImage()
        text1 = R.string.delete_account.toUiText()
        onClick = {
            onEvent(AccountDetailsContract.Action.DeleteAccount)
        }
        divider = true
    }
    row {
        iconStart = R.drawable.ic_logout.toUiImage()
        text1 = R.string.logout.toUiText()
        onClick = {
            onEvent(AccountDetailsContract.Action.Logout)
        }
        divider = true
    }
}.build()
