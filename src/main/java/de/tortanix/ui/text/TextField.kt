package de.tortanix.ui.text

import de.tortanix.ui.text.validation.Validator
import java.time.LocalDate

/**
 * The state of a text input: its text, the texts around it and the error of its last validation.
 * A field that was never validated has no error.
 */
data class TextField(
    val text: String = "",
    val label: UiText? = null,
    val hint: UiText? = null,
    val error: UiText? = null,
    val validator: Validator<String>? = null,
)

/**
 * A choice among options, shown as its display text.
 */
data class SelectField<T>(
    val option: T? = null,
    val options: List<T> = emptyList(),
    val displayText: UiText = UiText.Empty,
    val label: UiText? = null,
    val hint: UiText? = null,
    val error: UiText? = null,
    val validator: Validator<T>? = null,
)

/**
 * A date that can be picked between minDate and maxDate, shown as its display text.
 */
data class DateField(
    val date: LocalDate? = null,
    val displayText: UiText = date?.getDisplayText() ?: UiText.Empty,
    val minDate: LocalDate? = null,
    val maxDate: LocalDate? = null,
    val label: UiText? = null,
    val hint: UiText? = null,
    val error: UiText? = null,
    val validator: Validator<LocalDate?>? = null,
)
