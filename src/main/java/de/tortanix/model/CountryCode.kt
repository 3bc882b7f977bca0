/*
 * Turns a region code string into a CountryCode, or into that country's name in the default
 * locale's language.
 */
package de.tortanix.model

import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText

import java.util.Locale

public fun String.toCountryCode(): CountryCode = CountryCode(this)
public fun String.getDisplayText(): UiText? = getDisplayCountry()?.toUiText()
public fun String.getDisplayCountry(): String? =
    if (isEmpty()) null else Locale(Locale.getDefault().language, this).displayCountry
