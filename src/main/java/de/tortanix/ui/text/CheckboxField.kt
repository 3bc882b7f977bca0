/*
 * State of a checkbox input, unchecked and without error by default.
 */
package de.tortanix.ui.text

import de.tortanix.ui.text.validation.Validator

data class CheckboxField(
    val label: UiText?,
    val checked: Boolean = false,
    val error: UiText? = null,
    val validator: Validator<Boolean>? = null,
)
