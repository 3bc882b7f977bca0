/*
 * Forms of address, each with a fixed int value; Settings.salutations offers all of them.
 */
package de.tortanix.user.domain.model

enum class Salutation(val value: Int) {
    MR(0),
    MRS(1),
    MX(2),
}
