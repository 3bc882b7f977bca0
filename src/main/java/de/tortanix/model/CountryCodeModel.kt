package de.tortanix.model

import de.tortanix.ui.text.UiText

/**
 * An ISO 3166 country code, as a select field offers it.
 */
data class CountryCode(val code: String) {
    val displayText: UiText?
        get() = code.getDisplayText()
}
