/*
 * Repository contract for the signed-in user and the account operations. userState and
 * authentication are streams that a caller observes. Each suspend operation returns a Flow of
 * Outcome whose success type comes from the matching contract object and whose failure is an
 * Error, so callers collect the flow instead of getting a direct value. Use cases such as
 * ConfirmEmailUseCase pass their requests straight through to these methods.
 */
package de.tortanix.user.domain.repository

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.user.domain.model.User
import de.tortanix.user.domain.model.UserState
import de.tortanix.user.domain.model.contract.AccountContracts
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.user.domain.model.contract.EmailContracts
import de.tortanix.user.domain.model.contract.MobileContracts
import de.tortanix.user.domain.model.contract.PasswordContracts
import de.tortanix.user.domain.model.contract.TermsContracts
import de.tortanix.whitelabel.domain.model.Authentication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface UserRepository {
    /** null until the first authentication state is known. */
    val userState: StateFlow<UserState?>
    /**
     * AuthenticationUseCase splits this stream by subtype into Authenticated and Anonymous flows,
     * which screens use to close when the sign-in state changes.
     */
    val authentication: Flow<Authentication>

    suspend fun getUser(request: Request): Flow<Outcome<User, Error>>
    suspend fun login(request: AuthContracts.Login.Request): Flow<Outcome<AuthContracts.Login.Success, Error>>
    suspend fun logout(): Flow<Outcome<AuthContracts.Logout.Success, Error>>
    /**
     * Unlike the other operations, this one returns nothing, so a caller sees neither the progress
     * nor the failure of a sync.
     */
    suspend fun sync()
    suspend fun signUp(request: AccountContracts.SignUp.Request): Flow<Outcome<AccountContracts.SignUp.Success, Error>>
    /**
     * ActivateAccountViewModel gives the AlreadyActivated, InvalidCode and CodeExpired failures of
     * this flow their own messages.
     */
    suspend fun activate(request: AccountContracts.Activate.Request): Flow<Outcome<AccountContracts.Activate.Success, Error>>
    /**
     * The request may carry a security answer; DeleteAccountViewModel first sends none and resends
     * with the answer after a SecurityAnswerRequired failure.
     */
    suspend fun delete(request: AccountContracts.Delete.Request): Flow<Outcome<AccountContracts.Delete.Success, Error>>
    suspend fun update(request: AccountContracts.Update.Request): Flow<Outcome<AccountContracts.Update.Success, Error>>
    suspend fun acceptTerms(request: TermsContracts.AcceptTerms.Request): Flow<Outcome<TermsContracts.AcceptTerms.Success, Error>>
    suspend fun resetPassword(request: PasswordContracts.ResetPassword.Request): Flow<Outcome<PasswordContracts.ResetPassword.Success, Error>>
    suspend fun setPassword(request: PasswordContracts.SetPassword.Request): Flow<Outcome<PasswordContracts.SetPassword.Success, Error>>
    suspend fun updatePassword(request: PasswordContracts.UpdatePassword.Request): Flow<Outcome<PasswordContracts.UpdatePassword.Success, Error>>
    suspend fun updateMobile(request: MobileContracts.UpdateMobile.Request): Flow<Outcome<MobileContracts.UpdateMobile.Success, Error>>
    suspend fun confirmMobile(request: MobileContracts.ConfirmMobile.Request): Flow<Outcome<MobileContracts.ConfirmMobile.Success, Error>>
    suspend fun updateEmail(request: EmailContracts.UpdateEmail.Request): Flow<Outcome<EmailContracts.UpdateEmail.Success, Error>>
    suspend fun confirmEmail(request: EmailContracts.ConfirmEmail.Request): Flow<Outcome<EmailContracts.ConfirmEmail.Success, Error>>
}
