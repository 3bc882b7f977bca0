package de.tortanix.app.ui.message

import androidx.annotation.StringRes
import de.tortanix.app.ui.dialog.AlertDialog
import de.tortanix.data.Error
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText

/**
 * A message for the user, shown by MessageUtil in the way its type asks for.
 */
sealed interface Message

class Toast(val message: UiText) : Message {
    constructor(@StringRes res: Int) : this(res.toUiText())
}

/**
 * An alert with a positive and an optional negative button. The tag names the dialog fragment,
 * so a second dialog with the same tag is not shown while the first is open.
 */
class Dialog(
    val title: UiText,
    val message: UiText?,
    val positiveButton: UiText,
    val negativeButton: UiText? = null,
    val cancelable: Boolean = true,
    val tag: String? = null,
    val onEvent: (AlertDialog.Action) -> Unit = {},
) : Message

/**
 * Not shown to the user, only logged.
 */
class LogMessage(val error: Error) : Message
