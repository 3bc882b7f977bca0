/*
 * Only a successful acceptance applies acceptTermsUserUpdate through updateUser and then calls
 * onUserChanged; a failure leaves the user unchanged.
 */
package de.tortanix.user.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.user.domain.model.contract.TermsContracts

internal suspend fun UserRepositoryImpl.acceptTermsOnSuccess(outcome: Outcome<TermsContracts.AcceptTerms.Success, Error>) {
    if (outcome is Outcome.Success) {
        updateUser(acceptTermsUserUpdate)
        onUserChanged()
    }
}
