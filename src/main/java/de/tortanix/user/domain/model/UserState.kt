/*
 * Either signed in together with the current user, or a guest without one.
 */
package de.tortanix.user.domain.model

sealed class UserState {
    data class Authenticated(val user: User) : UserState()
    object Anonymous : UserState()
}
