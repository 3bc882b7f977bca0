package de.tortanix.whitelabel.feature.message

import de.tortanix.app.ui.message.Dialog
import de.tortanix.app.ui.message.Message
import de.tortanix.ui.R
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText

/**
 * A dialog that confirms a finished step, closed with OK.
 */
fun getConfirmationMessage(title: UiText, text: UiText): Message =
    Dialog(title = title, message = text, positiveButton = R.string.action_ok.toUiText())
