/*
 * Binds the add-mobile layout to AddMobileContract. setup turns the number field, the three
 * channel radios and the two buttons into actions, and setState redraws titles, loading, field and
 * radios from a state. setup registers listeners, so it belongs once per view; setState runs on
 * every state.
 */
package de.tortanix.bela.bcc.feature.mobile

import androidx.core.widget.addTextChangedListener
import de.tortanix.bela.bcc.domain.model.MobileChannel
import de.tortanix.bela.bcc.feature.R
import de.tortanix.bela.bcc.feature.databinding.ContentBbccAddMobileBinding
import de.tortanix.ui.text.setText
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.update
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading

internal fun ContentBbccAddMobileBinding.setup(onEvent: (AddMobileContract.Action) -> Unit) {
    tilMobileNumber.editText?.addTextChangedListener { onEvent(AddMobileContract.Action.MobileNumberChanged(it.toString())) }
    // Radios only report clicks; which one is checked is then set from the form in setState.
    radioSms.setOnClickListener { onEvent(AddMobileContract.Action.ChannelChanged(MobileChannel.SMS)) }
    radioCall.setOnClickListener { onEvent(AddMobileContract.Action.ChannelChanged(MobileChannel.CALL)) }
    radioWhatsapp.setOnClickListener { onEvent(AddMobileContract.Action.ChannelChanged(MobileChannel.WHATSAPP)) }
    buttonSubmit.setOnClickListener { onEvent(AddMobileContract.Action.ClickSubmit) }
    buttonSkip.setOnClickListener { onEvent(AddMobileContract.Action.Skip) }
}

internal fun ContentBbccAddMobileBinding.setState(state: AddMobileContract.State) {
    appbar.setTitle(R.string.bbc_mobile_number.toUiText())
    appbar.progressBar.setLoading(state.isLoading)
    radioSms.setText(R.string.bbc_mobile_channel_sms)
    radioCall.setText(R.string.bbc_mobile_channel_call)
    radioWhatsapp.setText(R.string.bbc_mobile_channel_whatsapp)
    buttonSubmit.setText(R.string.action_bbc_request_code)
    buttonSkip.setText(R.string.action_bbc_skip)
    // Submit is off while loading; Skip is not.
    buttonSubmit.isEnabled = !state.isLoading
    state.form?.let { form ->
        tilMobileNumber.update(form.mobileNumber)
        // A null channel option, or an entry other than these three, leaves every radio unchecked.
        radioSms.isChecked = form.channel.option == MobileChannel.SMS
        radioCall.isChecked = form.channel.option == MobileChannel.CALL
        radioWhatsapp.isChecked = form.channel.option == MobileChannel.WHATSAPP
    }
}
