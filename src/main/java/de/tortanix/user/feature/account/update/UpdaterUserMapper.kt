/*
 * Turns a loaded Account into an editable update form and turns that form back into an update
 * Request. State.update seeds the form at most once: a form already in the state is kept as is, so
 * later calls only change isLoading. toUpdateUserForm fills each field from the user's stored
 * data, with the select options and minimum age taken from the account settings. toRequest then
 * reads each field's current text, date or option into a Request whose address is an AddressImpl.
 */
package de.tortanix.user.feature.account.update

import de.tortanix.model.toCountryCode
import de.tortanix.ui.text.DateField
import de.tortanix.ui.text.SelectField
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.orEmpty
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.SelectFieldValidator
import de.tortanix.user.domain.model.Account
import de.tortanix.user.domain.model.minAgeAsMaxDate
import de.tortanix.user.domain.model.contract.AccountContracts.Update.Request
import de.tortanix.user.feature.R
import de.tortanix.user.feature.account.update.UpdateUserContract.Form
import de.tortanix.user.feature.account.update.UpdateUserContract.State
import de.tortanix.user.feature.getDisplayText
import de.tortanix.user.feature.getTitle
import de.tortanix.user.feature.validation.AddressLine2Validator
import de.tortanix.user.feature.validation.CountryCodeValidator
import de.tortanix.user.feature.validation.DateOfBirthValidator
import de.tortanix.user.feature.validation.HouseNumberValidator
import de.tortanix.user.feature.validation.NameValidator
import de.tortanix.user.feature.validation.PostalCodeValidator
import de.tortanix.user.feature.validation.SalutationValidator
import de.tortanix.user.feature.validation.StreetValidator
import de.tortanix.whitelabel.domain.model.AddressImpl

/**
 * Builds the form only while none exists and an account is present. For example, form null with
 * account null leaves form null, and a later call with a non-null account creates it. isLoading is
 * always replaced.
 */
fun State.update(
    account: Account?,
    isLoading: Boolean
) = copy(
    form = form ?: account?.toUpdateUserForm(),
    isLoading = isLoading
)

/**
 * Copies values as they stand and does not call the fields' validators itself. The country becomes
 * its code, or null when no option is selected. State is null when the form has no state field,
 * which is what toUpdateUserForm always produces.
 */
fun Form.toRequest() = Request(
    salutation = salutation.option,
    title = title.option,
    firstName = firstName.text,
    lastName = lastName.text,
    dateOfBirth = dateOfBirth.date,
    address = AddressImpl(
        street = street.text,
        houseNumber = houseNumber.text,
        addressLine2 = addressLine2.text,
        city = city.text,
        postalCode = postalCode.text,
        countryCode = countryCode.option?.code,
        state = state?.text
    )
)

/**
 * Absent user values become empty text or a null option, so a user without an address gets blank
 * address fields. The title option is looked up in settings.titles via getTitle, and when
 * settings.minAge is null the date field has no max date.
 */
private fun Account.toUpdateUserForm() = run {
    val user = this.user
    val settings = this.settings
    // Only first name, last name and date of birth are built as mandatory; state is left null, so
    // the form has no state field.
    Form(
        salutation = SelectField(
            option = user.salutation,
            options = settings.salutations,
            displayText = user.salutation?.getDisplayText().orEmpty(),
            label = R.string.salutation.toUiText(),
            validator = SalutationValidator(false)
        ),
        title = SelectField(
            option = user.getTitle(settings.titles),
            options = settings.titles,
            displayText = user.getTitle(settings.titles)?.getDisplayText().orEmpty(),
            label = R.string.title.toUiText(),
            validator = SelectFieldValidator(false)
        ),
        firstName = TextField(
            text = user.firstName.orEmpty(),
            label = R.string.first_name.toUiText(),
            validator = NameValidator(true)
        ),
        lastName = TextField(
            text = user.lastName.orEmpty(),
            label = R.string.last_name.toUiText(),
            validator = NameValidator(true)
        ),
        dateOfBirth = DateField(
            date = user.dateOfBirth,
            maxDate = settings.minAge?.minAgeAsMaxDate(),
            label = R.string.date_of_birth.toUiText(),
            validator = DateOfBirthValidator(settings.minAge, true)
        ),
        street = TextField(
            text = user.address?.street.orEmpty(),
            label = R.string.street.toUiText(),
            validator = StreetValidator(false)
        ),
        houseNumber = TextField(
            text = user.address?.houseNumber.orEmpty(),
            label = R.string.house_number.toUiText(),
            validator = HouseNumberValidator(false)
        ),
        addressLine2 = TextField(
            text = user.address?.addressLine2.orEmpty(),
            label = R.string.address_line_2.toUiText(),
            validator = AddressLine2Validator()
        ),
        city = TextField(
            text = user.address?.city.orEmpty(),
            label = R.string.city.toUiText(),
            validator = StreetValidator(false)
        ),
        postalCode = TextField(
            text = user.address?.postalCode.orEmpty(),
            label = R.string.postal_code.toUiText(),
            validator = PostalCodeValidator(false)
        ),
        state = null,
        countryCode = SelectField(
            option = user.address?.countryCode?.toCountryCode(),
            options = settings.countryCodes.map(String::toCountryCode),
            displayText = user.address?.countryCode?.toCountryCode()?.displayText.orEmpty(),
            label = R.string.country.toUiText(),
            validator = CountryCodeValidator(false)
        ),
        action = R.string.action_apply.toUiText()
    )
}
