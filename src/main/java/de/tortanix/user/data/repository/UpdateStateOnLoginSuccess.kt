/*
 * After a login attempt, stores the logged-in user in the repository's state on success and
 * ignores every other outcome.
 */
package de.tortanix.user.data.repository

import de.tortanix.data.Outcome
import de.tortanix.user.domain.model.contract.AuthContracts

class UpdateStateOnLoginSuccess(
    private val repository: UserRepositoryImpl
) {
    suspend operator fun invoke(outcome: Outcome<AuthContracts.Login.Success, de.tortanix.data.Error>) {
        if (outcome is Outcome.Success) {
            repository.updateState(outcome.data.user)
        }
    }
}
