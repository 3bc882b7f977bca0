/*
 * After a successful mobile confirmation, applies a fixed user update to the repository and then
 * signals the change; failed outcomes change nothing.
 */
package de.tortanix.user.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.user.domain.model.contract.MobileContracts

internal suspend fun confirmMobileOnSuccess(
    outcome: Outcome<MobileContracts.ConfirmMobile.Success, Error>,
    impl: UserRepositoryImpl,
) {
    if(outcome is Outcome.Success) {
        val data = outcome.data as MobileContracts.ConfirmMobile.Success
        impl.updateUser(confirmMobileUserUpdate)
        impl.onUserChanged()
    }
}
