/*
 * Connects the address layout to its contract. setup turns edits of the text inputs and clicks
 * into actions. setState draws the loading flag and, once a form exists, every field.
 */
package de.tortanix.user.feature.account.update

import androidx.core.widget.addTextChangedListener
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.update
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.user.feature.R
import de.tortanix.user.feature.databinding.ContentUpdateAddressBinding

internal fun ContentUpdateAddressBinding.setup(onEvent: (UpdateAddressContract.Action) -> Unit) {
    tilStreet.editText?.addTextChangedListener { onEvent(UpdateAddressContract.Action.StreetChanged(it.toString())) }
    tilHouseNumber.editText?.addTextChangedListener { onEvent(UpdateAddressContract.Action.HouseNumberChanged(it.toString())) }
    tilAddressLine2.editText?.addTextChangedListener { onEvent(UpdateAddressContract.Action.AddressLine2Changed(it.toString())) }
    tilPostalCode.editText?.addTextChangedListener { onEvent(UpdateAddressContract.Action.PostalCodeChanged(it.toString())) }
    tilCity.editText?.addTextChangedListener { onEvent(UpdateAddressContract.Action.CityChanged(it.toString())) }
    // The country input is not typed into. Its edit text reports a click as ClickCountry, and
    // setState fills it from form.countryCode.
    tilCountry.editText?.setOnClickListener { onEvent(UpdateAddressContract.Action.ClickCountry) }
    buttonSubmit.setOnClickListener { onEvent(UpdateAddressContract.Action.Submit) }
}

internal fun ContentUpdateAddressBinding.setState(state: UpdateAddressContract.State) {
    appbar.setTitle(R.string.address.toUiText())
    appbar.progressBar.setLoading(state.isLoading)
    // Submit is disabled while the state is loading, so it cannot be pressed again during that
    // time.
    buttonSubmit.isEnabled = !state.isLoading
    // With no form yet, the fields keep whatever they already show.
    state.form?.let { form ->
        tilStreet.update(form.street)
        tilHouseNumber.update(form.houseNumber)
        tilAddressLine2.update(form.addressLine2)
        tilPostalCode.update(form.postalCode)
        tilCity.update(form.city)
        tilCountry.update(form.countryCode)
    }
}
