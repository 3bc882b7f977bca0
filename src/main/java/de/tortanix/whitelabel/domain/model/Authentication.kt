package de.tortanix.whitelabel.domain.model

/**
 * Whether a customer is signed in on this device.
 */
sealed class Authentication {
    object Authenticated : Authentication()
    object Anonymous : Authentication()
}
