/*
 * Formats phone number strings with libphonenumber. Each String extension resolves a region from a
 * locale or takes one directly, then calls PhoneNumberUtils.format. That call parses the number
 * with parsePhoneNumber and renders it through the internal format extension. That extension maps
 * the model's PhoneNumberFormat onto the library's own format enum.
 */
package de.tortanix.model

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

import java.util.Locale

public fun String.asE164PhoneNumber(locale: Locale): String =
    asPhoneNumber(locale, PhoneNumberFormat.E164)

public fun String.asInternationalPhoneNumber(locale: Locale): String =
    asPhoneNumber(locale, PhoneNumberFormat.International)

public fun String.asNationalPhoneNumber(locale: Locale): String =
    asPhoneNumber(locale, PhoneNumberFormat.National)

public fun String.asPhoneNumber(locale: Locale, format: PhoneNumberFormat): String =
    asPhoneNumber(locale.getRegion(), format)

/**
 * The region is only used for numbers written without a leading plus and country code. The
 * library's parse throws NumberParseException when the input can't be read as a number.
 */
public fun String.asPhoneNumber(region: String, format: PhoneNumberFormat): String =
    PhoneNumberUtils.format(this, format, region)

private fun Phonenumber.PhoneNumber.format(
    format: PhoneNumberUtil.PhoneNumberFormat
): String = PhoneNumberUtil.getInstance().format(this, format)

internal fun parsePhoneNumber(
    phoneNumber: String,
    defaultRegion: String
): Phonenumber.PhoneNumber = PhoneNumberUtil.getInstance().parse(phoneNumber, defaultRegion)

internal fun Phonenumber.PhoneNumber.format(format: PhoneNumberFormat): String =
    format(format.asPhoneNumberUtilsFormat())

/**
 * Each model format maps onto the library constant of the same name.
 */
private fun PhoneNumberFormat.asPhoneNumberUtilsFormat(): PhoneNumberUtil.PhoneNumberFormat =
    when (this) {
        PhoneNumberFormat.E164 -> PhoneNumberUtil.PhoneNumberFormat.E164
        PhoneNumberFormat.International -> PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
        PhoneNumberFormat.National -> PhoneNumberUtil.PhoneNumberFormat.NATIONAL
    }

public fun Locale.getRegion(): String = country
