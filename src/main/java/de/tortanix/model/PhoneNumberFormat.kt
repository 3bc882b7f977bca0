/*
 * Lists the three styles a phone number can be formatted in.
 */
package de.tortanix.model

enum class PhoneNumberFormat {
    E164,
    International,
    National,
}
