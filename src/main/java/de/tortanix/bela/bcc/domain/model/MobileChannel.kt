/*
 * The channels a verification code can be sent over, in domain terms.
 */
package de.tortanix.bela.bcc.domain.model

enum class MobileChannel {
    SMS,
    CALL,
    WHATSAPP,
}
