/*
 * Describes the address-edit screen: its state, the form, the user actions and the one-off
 * effects, plus the reducer that fills the form from the loaded account. update keeps an existing
 * form and refreshes only the loading flag, so toAddressForm builds the form once and later
 * changes come from edits alone. Form.toRequest turns the edited fields into an account update
 * request that carries nothing but the address.
 */
package de.tortanix.user.feature.account.update

import de.tortanix.app.ui.message.Message
import de.tortanix.model.CountryCode
import de.tortanix.model.toCountryCode
import de.tortanix.ui.text.SelectField
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.orEmpty
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.model.Account
import de.tortanix.user.domain.model.contract.AccountContracts
import de.tortanix.user.feature.R
import de.tortanix.user.feature.validation.AddressLine2Validator
import de.tortanix.user.feature.validation.CityValidator
import de.tortanix.user.feature.validation.CountryCodeValidator
import de.tortanix.user.feature.validation.HouseNumberValidator
import de.tortanix.user.feature.validation.PostalCodeValidator
import de.tortanix.user.feature.validation.StreetValidator
import de.tortanix.whitelabel.domain.model.AddressImpl

object UpdateAddressContract {

    /** The form is built from the account once it is loaded. */
    data class State(
        val form: Form? = null,
        val isLoading: Boolean = false,
    )

    /**
     * Each field carries its own text and error. state is null when the form has no state field,
     * and toAddressForm always builds it that way.
     */
    data class Form(
        val street: TextField,
        val houseNumber: TextField,
        val addressLine2: TextField,
        val postalCode: TextField,
        val city: TextField,
        val state: TextField?,
        val countryCode: SelectField<CountryCode>,
        val autoValidate: Boolean = false,
    ) {
        /**
         * Valid when no field has an error; a null state field counts as valid, so for a form from
         * toAddressForm only the five text fields and the country decide.
         */
        fun isValid(): Boolean = listOf(street, houseNumber, addressLine2, postalCode, city).all { it.error == null } &&
            state?.error == null && countryCode.error == null

        /** Only the address is sent; the server keeps the other personal data. */
        fun toRequest() = AccountContracts.Update.Request(
            salutation = null,
            title = null,
            firstName = null,
            lastName = null,
            dateOfBirth = null,
            address = AddressImpl(
                street = street.text,
                houseNumber = houseNumber.text,
                addressLine2 = addressLine2.text,
                city = city.text,
                postalCode = postalCode.text,
                state = state?.text,
                countryCode = countryCode.option?.code,
            ),
        )
    }

    /**
     * ClickCountry carries no value; the chosen country arrives separately through
     * CountryCodeChanged, where null means no country.
     */
    sealed interface Action {
        data class StreetChanged(val value: String) : Action
        data class HouseNumberChanged(val value: String) : Action
        data class AddressLine2Changed(val value: String) : Action
        data class PostalCodeChanged(val value: String) : Action
        data class CityChanged(val value: String) : Action
        data class StateChanged(val value: String) : Action
        data object ClickCountry : Action
        data class CountryCodeChanged(val value: CountryCode?) : Action
        data object Submit : Action
    }

    /**
     * One-off outputs for the fragment; DisplayDialog holds the dialog as Any, so the receiver
     * decides how to show it.
     */
    sealed interface Effect {
        data class DisplayDialog(val dialog: Any) : Effect
        data class DisplayMessage(val message: Message) : Effect
        data object Finish : Effect
    }
}

/**
 * The form is built from the account only while it is null, so a reloaded account never replaces edits.
 */
internal fun update(state: UpdateAddressContract.State, account: Account?, isLoading: Boolean) = state.copy(
    form = state.form ?: account?.toAddressForm(),
    isLoading = isLoading,
)

/**
 * Builds the initial form from the account's stored address. A missing address or field gives
 * empty text and no selected country, so an account without an address yields five empty fields.
 * The state field is always null, and the country options come from the account settings' country
 * codes.
 */
private fun Account.toAddressForm(): UpdateAddressContract.Form {
    val address = user.address
    val countryCode = address?.countryCode?.toCountryCode()
    return UpdateAddressContract.Form(
        street = TextField(address?.street.orEmpty(), R.string.street.toUiText(), validator = StreetValidator(true)),
        houseNumber = TextField(
            address?.houseNumber.orEmpty(), R.string.house_number.toUiText(), validator = HouseNumberValidator(true),
        ),
        addressLine2 = TextField(
            address?.addressLine2.orEmpty(), R.string.address_line_2.toUiText(), validator = AddressLine2Validator(),
        ),
        postalCode = TextField(
            address?.postalCode.orEmpty(), R.string.postal_code.toUiText(), validator = PostalCodeValidator(true),
        ),
        city = TextField(address?.city.orEmpty(), R.string.city.toUiText(), validator = CityValidator(true)),
        state = null,
        countryCode = SelectField(
            option = countryCode,
            options = settings.countryCodes.map(String::toCountryCode),
            displayText = countryCode?.displayText.orEmpty(),
            label = R.string.country.toUiText(),
            validator = CountryCodeValidator(true),
        ),
    )
}
