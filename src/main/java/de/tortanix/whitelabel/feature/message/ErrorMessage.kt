/*
 * Turns an Error into a UI Message: server errors go to the log, a set of expected failures become
 * toasts, and the rest become an OK dialog. The text comes from getMessageText, which maps known
 * error kinds to fixed strings and otherwise falls back to the caller's default.
 */
package de.tortanix.whitelabel.feature.message

import de.tortanix.app.ui.message.Dialog
import de.tortanix.app.ui.message.LogMessage
import de.tortanix.app.ui.message.Message
import de.tortanix.app.ui.message.Toast
import de.tortanix.data.Error
import de.tortanix.ui.R
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText

fun Error.getMessage(
    title: UiText = R.string.error.toUiText(),
    message: UiText = R.string.error_occurred.toUiText()
): Message {
    val text = this.getMessageText(message)
    // ServerError is matched first, so it is logged rather than shown as a toast even though it is
    // named under Error.Network.
    return when (this) {
        is Error.Network.ServerError -> LogMessage(error = this)
        is Error.IllegalState,
        is Error.Unauthorized,
        is Error.Data.ValidationFailed,
        is Error.Network -> Toast(message = text)
        else -> Dialog(title = title, message = text, positiveButton = R.string.action_ok.toUiText())
    }
}

fun Error.getMessageText(default: UiText = R.string.error_occurred.toUiText()): UiText {
    return when (this) {
        is Error.Unauthorized -> R.string.error_access_denied.toUiText()
        is Error.Data.ValidationFailed -> R.string.error_invalid_input.toUiText()
        is Error.Network.ConnectionFailed -> R.string.error_connection_failed.toUiText()
        is Error.Network.RequestTimeout -> R.string.error_connection_failed.toUiText()
        else -> default
    }
}

/**
 * Non-extension form with the default title and text.
 */
fun getMessage(error: Error): Message = error.getMessage()
