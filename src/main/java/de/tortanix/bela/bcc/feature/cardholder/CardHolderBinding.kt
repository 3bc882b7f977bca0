/*
 * Wires the holder dialog: every text change is sent as an action, and so is submit. Each state
 * redraws the title, the button and the text field.
 */
package de.tortanix.bela.bcc.feature.cardholder

import androidx.core.widget.addTextChangedListener
import de.tortanix.bela.bcc.feature.R
import de.tortanix.bela.bcc.feature.databinding.ContentBbccCardHolderBinding
import de.tortanix.ui.text.setText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.update
import de.tortanix.ui.toolbar.setTitle

internal fun ContentBbccCardHolderBinding.setup(onEvent: (CardHolderContract.Action) -> Unit) {
    // Fires on every keystroke with the full current text, not just the change.
    tilCardHolder.editText?.addTextChangedListener { onEvent(CardHolderContract.Action.CardHolderChanged(it.toString())) }
    buttonSubmit.setOnClickListener { onEvent(CardHolderContract.Action.ClickSubmit) }
}

internal fun ContentBbccCardHolderBinding.setState(state: CardHolderContract.State) {
    appbar.setTitle(R.string.bbc_card_holder.toUiText())
    buttonSubmit.setText(R.string.action_bbc_confirm)
    tilCardHolder.update(state.form.cardHolder)
}
