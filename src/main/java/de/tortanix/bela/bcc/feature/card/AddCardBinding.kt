/*
 * Wires the add-card screen: clicks become Actions for the view model, and each State is drawn
 * onto every view. The screen can therefore be redrawn from any single state.
 */
package de.tortanix.bela.bcc.feature.card

import de.tortanix.bela.bcc.feature.R
import de.tortanix.bela.bcc.feature.databinding.ContentBbccAddCardBinding
import de.tortanix.ui.text.setText
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading

internal fun ContentBbccAddCardBinding.setup(onEvent: (AddCardContract.Action) -> Unit) {
    buttonCardHolder.setOnClickListener { onEvent(AddCardContract.Action.ClickCardHolder) }
    buttonMobileNumber.setOnClickListener { onEvent(AddCardContract.Action.ClickMobileNumber) }
    buttonSubmit.setOnClickListener { onEvent(AddCardContract.Action.ClickSubmit) }
}

internal fun ContentBbccAddCardBinding.setState(state: AddCardContract.State) {
    appbar.setTitle(R.string.add_bbc_card.toUiText())
    appbar.progressBar.setLoading(state.isLoading)
    // Null until the lookup has returned a card.
    tvCardNumber.showWithText(state.card?.let { R.string.bbc_card_number_x.toUiText(it.cardNumber) })
    tvCardHolder.showWithText(state.cardHolder)
    tvMobileNumber.showWithText(state.mobileNumber)
    buttonCardHolder.setText(R.string.action_bbc_enter_card_holder)
    buttonMobileNumber.setText(R.string.action_bbc_enter_mobile)
    buttonSubmit.setText(R.string.add_bbc_card)
    // Submit stays blocked until a card is loaded and while a lookup or add is running, so a
    // second add cannot start mid-request.
    buttonSubmit.isEnabled = state.card != null && !state.isLoading
}
