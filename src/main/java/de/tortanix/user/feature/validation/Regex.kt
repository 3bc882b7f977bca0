package de.tortanix.user.feature.validation

/**
 * The patterns of the account form fields; each must match the whole input.
 */
object Regex {
    const val ADDRESS_LINE2 = "[\\p{L}\\d .,'/-]{1,50}"
    const val CITY = "[\\p{L} .'-]{2,50}"
    const val EMAIL = "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"
    const val HOUSE_NUMBER = "\\d{1,5}\\s?[A-Za-z]?([-/]\\d{1,5}\\s?[A-Za-z]?)?"
    const val MOBILE_NUMBER = "\\+?[1-9]\\d{7,14}"
    const val NAME = "[\\p{L}][\\p{L} .'-]{0,49}"
    const val PHONE_NUMBER = "\\+?[0-9][0-9 /-]{5,19}"
    const val POSTAL_CODE = "\\d{4,5}"
    const val STREET = "[\\p{L}\\d .'-]{2,60}"
}
