package de.tortanix.user.data.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.user.domain.model.User
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.user.domain.model.contract.MobileContracts

/**
 * The new number waits for its confirmation code; the confirmed number stays until then.
 */
internal class UpdateMobileUserChange(
    private val request: MobileContracts.UpdateMobile.Request
) : (User) -> User {
    override fun invoke(user: User): User =
        user.copy(pendingMobileNumber = request.mobileNumber)
}

/** Accepted terms are no longer new. */
internal val acceptTermsUserUpdate: (User) -> User = { user ->
    user.copy(newTermsPresent = false, termsAndPrivacyPolicyAccepted = true)
}

/** The confirmed pending number becomes the mobile number. */
internal val confirmMobileUserUpdate: (User) -> User = { user ->
    user.copy(
        mobileNumber = user.pendingMobileNumber ?: user.mobileNumber,
        pendingMobileNumber = null,
        isMobileNumberConfirmed = true
    )
}

internal suspend fun loginOnSuccess(
    outcome: Outcome<AuthContracts.Login.Success, Error>,
    impl: UserRepositoryImpl,
) {
    UpdateStateOnLoginSuccess(impl)(outcome)
}
