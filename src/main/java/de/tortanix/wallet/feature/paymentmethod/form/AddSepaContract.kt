/*
 * Describes the SEPA direct debit form. State holds the screen and Form holds one field per input
 * together with its validator. Actions and Effects carry input and results between the fragment
 * and the view model. The top-level update folds loaded settings and the loading flag into State.
 * toForm builds a Form from those settings, prefilling the holder and address fields from the user
 * profile and taking the allowed values and rules from the method requirements. Form.isValid tells
 * whether any field holds an error, and Form.toRequest maps the fields to an AddSepa request.
 */
package de.tortanix.wallet.feature.paymentmethod.form

import android.os.Parcelable
import de.tortanix.app.ui.message.Message
import de.tortanix.model.CountryCode
import de.tortanix.model.toCountryCode
import de.tortanix.ui.text.CheckboxField
import de.tortanix.ui.text.DateField
import de.tortanix.ui.text.SelectField
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.UiTextBuilder
import de.tortanix.ui.text.orEmpty
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.CheckboxValidator
import de.tortanix.user.domain.model.Salutation
import de.tortanix.user.feature.getDisplayText
import de.tortanix.user.feature.validation.AddressLine2Validator
import de.tortanix.user.feature.validation.CityValidator
import de.tortanix.user.feature.validation.CountryCodeValidator
import de.tortanix.user.feature.validation.DateOfBirthValidator
import de.tortanix.user.feature.validation.HouseNumberValidator
import de.tortanix.user.feature.validation.MandatoryTextFieldValidator
import de.tortanix.user.feature.validation.NameValidator
import de.tortanix.user.feature.validation.PostalCodeValidator
import de.tortanix.user.feature.validation.SalutationValidator
import de.tortanix.user.feature.validation.StreetValidator
import de.tortanix.wallet.domain.model.CardHolder
import de.tortanix.wallet.domain.model.contract.UserSepaContracts
import de.tortanix.wallet.feature.R
import de.tortanix.wallet.feature.paymentmethod.validation.IBAN
import de.tortanix.wallet.feature.paymentmethod.validation.IbanValidator
import de.tortanix.whitelabel.domain.model.Address
import de.tortanix.whitelabel.domain.model.AddressImpl
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

internal object AddSepaContract {

    /** [code] names the supported payment method; the form is built once its settings are loaded. */
    data class State(
        val code: String?,
        val title: UiText = R.string.bank_account.toUiText(),
        val mandateText: UiText? = null,
        val form: Form? = null,
        val isLoading: Boolean = false,
    )

    /**
     * code repeats the method code for the request. state is an optional region field that toForm
     * always builds as null, so it passes isValid and sends a null state.
     */
    data class Form(
        val code: String,
        val nameOfBank: TextField,
        val iban: TextField,
        val bic: TextField,
        val salutation: SelectField<Salutation>,
        val firstName: TextField,
        val lastName: TextField,
        val dateOfBirth: DateField,
        val street: TextField,
        val houseNumber: TextField,
        val addressLine2: TextField,
        val postalCode: TextField,
        val city: TextField,
        val state: TextField?,
        val countryCode: SelectField<CountryCode>,
        val updateProfile: CheckboxField,
        val acceptSepaMandate: CheckboxField,
        val autoValidate: Boolean = false,
    ) {
        /**
         * True only when no error is set on the ten text fields, the optional state, salutation,
         * date of birth, country or the mandate checkbox; updateProfile is not checked. Example:
         * an error only on iban gives false, while a null state passes because state?.error is
         * null.
         */
        val isValid: Boolean
            get() = listOf(nameOfBank, iban, bic, firstName, lastName, street, houseNumber, addressLine2, postalCode, city)
                .all { it.error == null } && state?.error == null && salutation.error == null &&
                dateOfBirth.error == null && countryCode.error == null && acceptSepaMandate.error == null

        /**
         * The IBAN goes through IBAN.unmask, and a blank BIC such as "  " is sent as null.
         * Salutation and country come from the selected options, with the country sent as its code
         * or null if none is chosen. Nationality, email and phone numbers are always null, and the
         * updateProfile checkbox decides updateAddress.
         */
        fun toRequest() = UserSepaContracts.AddSepa.Request(
            code = code,
            nameOfBank = nameOfBank.text,
            iban = IBAN.unmask(iban.text),
            bic = bic.text.ifBlank { null },
            accountHolder = CardHolder(
                salutation = salutation.option,
                firstName = firstName.text,
                lastName = lastName.text,
                dateOfBirth = dateOfBirth.date,
                nationalityCountryCode = null,
                email = null,
                mobileNumber = null,
                phoneNumber = null,
            ),
            billingAddress = AddressImpl(
                street = street.text,
                houseNumber = houseNumber.text,
                addressLine2 = addressLine2.text,
                city = city.text,
                postalCode = postalCode.text,
                state = state?.text,
                countryCode = countryCode.option?.code,
            ),
            updateAddress = updateProfile.checked,
        )
    }

    /**
     * Launch arguments carrying the payment method code; Parcelable so they can be kept in a
     * bundle and saved state.
     */
    @Parcelize
    data class Arguments(val code: String) : Parcelable

    /**
     * Text actions carry the full current text on every change. Click actions carry no value, so
     * salutation, date of birth and country change only through their Changed actions.
     */
    sealed interface Action {
        data class NameOfBankChanged(val value: String) : Action
        data class IbanChanged(val value: String) : Action
        data class BicChanged(val value: String) : Action
        data class AcceptSepaMandateChanged(val value: Boolean) : Action
        data class SalutationChanged(val value: Salutation?) : Action
        data object ClickSalutation : Action
        data class FirstNameChanged(val value: String) : Action
        data class LastNameChanged(val value: String) : Action
        data class DateOfBirthChanged(val value: LocalDate?) : Action
        data object ClickDateOfBirth : Action
        data class StreetChanged(val value: String) : Action
        data class HouseNumberChanged(val value: String) : Action
        data class AddressLine2Changed(val value: String) : Action
        data class PostalCodeChanged(val value: String) : Action
        data class CityChanged(val value: String) : Action
        data class StateChanged(val value: String) : Action
        data class CountryCodeChanged(val value: CountryCode?) : Action
        data object ClickCountry : Action
        data class UpdateProfileChanged(val value: Boolean) : Action
        data class ApplyAddress(val address: Address) : Action
        data object ApplyCreditRating : Action
        data object Submit : Action
    }

    /**
     * DisplayDialog carries its dialog as Any; the fragment passes it unchanged to showDialog.
     */
    sealed interface Effect {
        data class DisplayMessage(val message: Message) : Effect
        data class DisplayDialog(val dialog: Any) : Effect
        /**
         * The fragment handles this by navigating to the FAQ route.
         */
        data object NavigateToApplyCreditRating : Effect
        data object Finish : Effect
    }
}

/**
 * The form is built from the settings only while it is null, so reloaded settings never replace
 * edits.
 */
internal fun update(
    state: AddSepaContract.State,
    settings: UserSepaContracts.AddSepa.Settings?,
    isLoading: Boolean,
): AddSepaContract.State = state.copy(
    mandateText = settings?.method?.creditorId
        ?.let { UiTextBuilder().append(R.string.sepa_creditor_id.toUiText()).append(" ").append(it) }
        ?: state.mandateText,
    form = state.form ?: settings?.toForm(),
    isLoading = isLoading,
)

/**
 * Prefills the name, salutation, date of birth and address from the user, and takes the allowed
 * salutations, countries and validator rules from method.requirements. Bank name, IBAN and both
 * names get fixed required rules, and the address validators take requirements.cardholderAddress.
 * bic and updateProfile have no validator. The birth date picker's maxDate is today.
 */
private fun UserSepaContracts.AddSepa.Settings.toForm(): AddSepaContract.Form {
    val requirements = method.requirements
    val address = user.address
    // Null if the user has no address or no country code, which leaves the country unselected with
    // empty display text.
    val countryCode = address?.countryCode?.toCountryCode()
    return AddSepaContract.Form(
        code = method.code,
        nameOfBank = TextField(label = R.string.name_of_bank.toUiText(), validator = MandatoryTextFieldValidator()),
        iban = TextField(label = R.string.iban.toUiText(), validator = IbanValidator(requirements.countryList, true)),
        bic = TextField(label = R.string.bic.toUiText()),
        salutation = SelectField(
            option = user.salutation,
            options = requirements.salutationList,
            displayText = user.salutation?.getDisplayText().orEmpty(),
            label = R.string.salutation.toUiText(),
            validator = SalutationValidator(requirements.cardholderName),
        ),
        firstName = TextField(user.firstName.orEmpty(), R.string.first_name.toUiText(), validator = NameValidator(true)),
        lastName = TextField(user.lastName.orEmpty(), R.string.last_name.toUiText(), validator = NameValidator(true)),
        dateOfBirth = DateField(
            date = user.dateOfBirth,
            maxDate = LocalDate.now(),
            label = R.string.date_of_birth.toUiText(),
            validator = DateOfBirthValidator(requirements.cardholderMinAge, requirements.cardholderDateOfBirth),
        ),
        street = TextField(
            address?.street.orEmpty(), R.string.street.toUiText(), validator = StreetValidator(requirements.cardholderAddress),
        ),
        houseNumber = TextField(
            address?.houseNumber.orEmpty(), R.string.house_number.toUiText(),
            validator = HouseNumberValidator(requirements.cardholderAddress),
        ),
        addressLine2 = TextField(
            address?.addressLine2.orEmpty(), R.string.address_line_2.toUiText(), validator = AddressLine2Validator(),
        ),
        postalCode = TextField(
            address?.postalCode.orEmpty(), R.string.postal_code.toUiText(),
            validator = PostalCodeValidator(requirements.cardholderAddress),
        ),
        city = TextField(address?.city.orEmpty(), R.string.city.toUiText(), validator = CityValidator(requirements.cardholderAddress)),
        state = null,
        countryCode = SelectField(
            option = countryCode,
            options = requirements.countryList.map(String::toCountryCode),
            displayText = countryCode?.displayText.orEmpty(),
            label = R.string.country.toUiText(),
            validator = CountryCodeValidator(requirements.cardholderAddress),
        ),
        updateProfile = CheckboxField(label = R.string.update_profile.toUiText()),
        acceptSepaMandate = CheckboxField(label = R.string.accept_sepa_mandate.toUiText(), validator = CheckboxValidator(true)),
    )
}
