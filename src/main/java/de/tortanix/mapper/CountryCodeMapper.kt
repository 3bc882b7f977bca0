package de.tortanix.mapper

import de.tortanix.model.CountryCode
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.orEmpty

/** The options of a country dialog, in the order of the list. */
fun List<CountryCode>.getDialogOptions(): List<UiText> = map { it.displayText.orEmpty() }
