/*
 * Connects the SEPA form layout to its contract. setup turns each edit, tap and checkbox toggle
 * into an Action for the view model, and setState writes the view model's state back into the
 * layout. Salutation, date of birth and country only report taps, so their values reach the state
 * through their separate Changed actions instead.
 */
package de.tortanix.wallet.feature.paymentmethod.form

import androidx.core.widget.addTextChangedListener
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.text.update
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.wallet.feature.databinding.ContentAddSepaBinding
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action

/**
 * Each editText is nullable, so a text input layout without an inner EditText silently gets no
 * listener.
 */
internal fun ContentAddSepaBinding.setup(onEvent: (Action) -> Unit) {
    tilNameOfBank.editText?.addTextChangedListener { onEvent(Action.NameOfBankChanged(it.toString())) }
    tilIban.editText?.addTextChangedListener { onEvent(Action.IbanChanged(it.toString())) }
    tilBic.editText?.addTextChangedListener { onEvent(Action.BicChanged(it.toString())) }
    // Salutation, date of birth and country send a value-less click action instead of text
    // changes.
    tilSalutation.editText?.setOnClickListener { onEvent(Action.ClickSalutation) }
    tilFirstName.editText?.addTextChangedListener { onEvent(Action.FirstNameChanged(it.toString())) }
    tilLastName.editText?.addTextChangedListener { onEvent(Action.LastNameChanged(it.toString())) }
    tilDateOfBirth.editText?.setOnClickListener { onEvent(Action.ClickDateOfBirth) }
    tilStreet.editText?.addTextChangedListener { onEvent(Action.StreetChanged(it.toString())) }
    tilHouseNumber.editText?.addTextChangedListener { onEvent(Action.HouseNumberChanged(it.toString())) }
    tilAddressLine2.editText?.addTextChangedListener { onEvent(Action.AddressLine2Changed(it.toString())) }
    tilPostalCode.editText?.addTextChangedListener { onEvent(Action.PostalCodeChanged(it.toString())) }
    tilCity.editText?.addTextChangedListener { onEvent(Action.CityChanged(it.toString())) }
    tilCountry.editText?.setOnClickListener { onEvent(Action.ClickCountry) }
    // Checkbox listeners pass the new checked value directly, unlike the text fields, which
    // convert their Editable with toString.
    checkboxUpdateProfile.setOnCheckedChangeListener { _, isChecked -> onEvent(Action.UpdateProfileChanged(isChecked)) }
    checkboxSepaMandate.setOnCheckedChangeListener { _, isChecked -> onEvent(Action.AcceptSepaMandateChanged(isChecked)) }
    buttonSubmit.setOnClickListener { onEvent(Action.Submit) }
}

/**
 * While loading, the toolbar shows progress and submit is disabled, so a second submit cannot
 * start during a request.
 */
internal fun ContentAddSepaBinding.setState(state: AddSepaContract.State) {
    appbar.setTitle(state.title)
    appbar.progressBar.setLoading(state.isLoading)
    buttonSubmit.isEnabled = !state.isLoading
    tvSepaMandate.showWithText(state.mandateText)
    // Nothing is written to the inputs until a form exists, so they stay as laid out while the
    // settings load. The optional state field has no view here.
    state.form?.let { form ->
        tilNameOfBank.update(form.nameOfBank)
        tilIban.update(form.iban)
        tilBic.update(form.bic)
        tilSalutation.update(form.salutation)
        tilFirstName.update(form.firstName)
        tilLastName.update(form.lastName)
        tilDateOfBirth.update(form.dateOfBirth)
        tilStreet.update(form.street)
        tilHouseNumber.update(form.houseNumber)
        tilAddressLine2.update(form.addressLine2)
        tilPostalCode.update(form.postalCode)
        tilCity.update(form.city)
        tilCountry.update(form.countryCode)
        checkboxUpdateProfile.update(form.updateProfile)
        checkboxSepaMandate.update(form.acceptSepaMandate)
    }
}
