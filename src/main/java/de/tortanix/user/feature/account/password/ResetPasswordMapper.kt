/*
 * Copies a loading flag into the reset-password state and leaves the form unchanged.
 */
package de.tortanix.user.feature.account.password

internal fun update(state: ResetPasswordContract.State, isLoading: Boolean): ResetPasswordContract.State =
    state.copy(isLoading = isLoading)
