package de.tortanix.whitelabel.domain.model

/** The sign-in state a screen or action requires. */
enum class Authentication {
    Authenticated,
    Anonymous,
}
