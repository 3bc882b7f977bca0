/*
 * Holds a header's title and action text; either may be null.
 */
package de.tortanix.whitelabel.feature.widget

import de.tortanix.ui.text.UiText

object HeaderContract {
    data class State(
        val title: UiText?,
        val actionText: UiText?,
    )
}
