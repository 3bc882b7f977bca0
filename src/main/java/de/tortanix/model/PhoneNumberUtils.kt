/*
 * Parses a number against a default region, given directly or taken from a locale's country, and
 * rewrites it in the requested format.
 */
package de.tortanix.model

import java.util.Locale

public object PhoneNumberUtils {
    public fun format(phoneNumber: String, format: PhoneNumberFormat, locale: Locale): String =
        format(phoneNumber, format, locale.getRegion())

    public fun format(
        phoneNumber: String,
        format: PhoneNumberFormat,
        region: String,
    ): String = parsePhoneNumber(phoneNumber, region)
        .format(format) ?: phoneNumber

}
