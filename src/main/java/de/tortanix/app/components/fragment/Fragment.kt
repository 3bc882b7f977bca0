/*
 * Shows a message through the host activity; requireActivity throws when the fragment is not
 * attached.
 */
package de.tortanix.app.components.fragment

import androidx.fragment.app.Fragment
import de.tortanix.app.ui.message.Message
import de.tortanix.app.ui.message.MessageUtil

public fun Fragment.sendMessage(message: Message) {
    MessageUtil.sendMessage(requireActivity(), message)
}
