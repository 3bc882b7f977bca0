/*
 * Holds the customer's session state and routes the account calls to the server. _userState starts
 * as null. It becomes Anonymous at start if the session is not authenticated, becomes
 * Authenticated through updateState whenever a user is set, and returns to Anonymous on clear.
 * Most calls run under authorize with the state they require, either directly or through helper
 * flows and functions that receive this repository and reach its state through updateState,
 * updateUser and onUserChanged. Reading the user goes through GetDataUseCase with UserInterface,
 * which pairs the local store with the server.
 */
package de.tortanix.user.data.repository

import de.tortanix.api.ApiClient
import de.tortanix.coroutine.ApplicationScope
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.data.Result
import de.tortanix.data.flow.execute.ExecutionUseCase
import de.tortanix.data.interfaces.DataInterface
import de.tortanix.data.usecase.GetDataUseCase
import de.tortanix.user.data.datasource.UserLocalDataSource
import de.tortanix.user.data.datasource.UserRemoteDataSource
import de.tortanix.user.domain.model.User
import de.tortanix.user.domain.model.UserState
import de.tortanix.user.domain.model.contract.AccountContracts
import de.tortanix.user.domain.model.contract.AuthContracts
import de.tortanix.user.domain.model.contract.EmailContracts
import de.tortanix.user.domain.model.contract.MobileContracts
import de.tortanix.user.domain.model.contract.PasswordContracts
import de.tortanix.user.domain.model.contract.TermsContracts
import de.tortanix.user.domain.repository.UserRepository
import de.tortanix.whitelabel.domain.model.Authentication
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The signed-in customer: kept in [userState], stored locally and loaded from the server. Each call checks
 * first that the session is in the state the call needs (signed in, or a guest).
 */
@Singleton
class UserRepositoryImpl @Inject constructor(
    @ApplicationScope private val externalScope: CoroutineScope,
    apiClient: ApiClient,
    private val localDataSource: UserLocalDataSource,
    private val remoteDataSource: UserRemoteDataSource,
) : AuthorizedRepository(externalScope, apiClient), UserRepository {

    /**
     * Null means the state is not known yet. The authentication flow emits nothing until the state
     * is set, because filterNotNull skips null.
     */
    private val _userState = MutableStateFlow<UserState?>(null)
    /**
     * This read-only view is what callers see; only this class writes the state.
     */
    override val userState: StateFlow<UserState?> = _userState.asStateFlow()

    /**
     * Reduces the state to signed in or not. distinctUntilChanged keeps a new Authenticated
     * holding an updated user from emitting Authenticated a second time.
     */
    override val authentication: Flow<Authentication> = userState
        .filterNotNull()
        .map { if (it is UserState.Authenticated) Authentication.Authenticated else Authentication.Anonymous }
        .distinctUntilChanged()

    init {
        externalScope.launch {
            // compareAndSet writes Anonymous only while the state is still null. A state set in
            // the meantime, for example by a user load that finished first, is therefore not
            // overwritten.
            if (!isAuthenticated()) _userState.compareAndSet(null, UserState.Anonymous)
        }
    }

    override suspend fun getUser(request: Request): Flow<Outcome<User, Error>> =
        authorize(Authentication.Authenticated) {
            // Every outcome that carries data is pushed into the state and saved again through
            // updateState, so reading the user also signs the state in.
            GetDataUseCase(UserInterface()).getFlow(request)
                .onEach { outcome -> outcome.data?.let { updateState(it) } }
        }

    override suspend fun login(request: AuthContracts.Login.Request): Flow<Outcome<AuthContracts.Login.Success, Error>> =
        authorize(Authentication.Anonymous) {
            // Each login outcome is handed to loginOnSuccess, which runs UpdateStateOnLoginSuccess
            // with this repository.
            LoginUseCase(request).getFlow().onEach { outcome -> loginOnSuccess(outcome, this) }
        }

    /**
     * LogoutFlow runs inside a flow builder and receives the collector. This repository is passed
     * as both its first and its third argument.
     */
    override suspend fun logout(): Flow<Outcome<AuthContracts.Logout.Success, Error>> =
        flow { LogoutFlow(this@UserRepositoryImpl, Authentication.Authenticated, this@UserRepositoryImpl)(this) }

    /**
     * signUp and activate go to helper functions given this repository and
     * Authentication.Anonymous, so both are for a session that is not signed in.
     */
    override suspend fun signUp(request: AccountContracts.SignUp.Request): Flow<Outcome<AccountContracts.SignUp.Success, Error>> =
        signUpAuthorized(this, Authentication.Anonymous, request)

    override suspend fun activate(request: AccountContracts.Activate.Request): Flow<Outcome<AccountContracts.Activate.Success, Error>> =
        activateAuthorized(this, Authentication.Anonymous, request)

    /**
     * delete runs its use case directly under authorize, and no change to userState is made here.
     */
    override suspend fun delete(request: AccountContracts.Delete.Request): Flow<Outcome<AccountContracts.Delete.Success, Error>> =
        authorize(Authentication.Authenticated) { DeleteAccountUseCase(request).getFlow() }

    /**
     * update, acceptTerms, confirmMobile and updateEmail go to helpers given this repository and
     * Authentication.Authenticated. Through the repository, those helpers can reach updateUser and
     * onUserChanged.
     */
    override suspend fun update(request: AccountContracts.Update.Request): Flow<Outcome<AccountContracts.Update.Success, Error>> =
        updateAuthorized(this, Authentication.Authenticated, request)

    override suspend fun acceptTerms(request: TermsContracts.AcceptTerms.Request): Flow<Outcome<TermsContracts.AcceptTerms.Success, Error>> =
        acceptTermsAuthorized(this, Authentication.Authenticated, request)

    /**
     * resetPassword and setPassword run as flows like logout, with Authentication.Anonymous as
     * their required state.
     */
    override suspend fun resetPassword(request: PasswordContracts.ResetPassword.Request): Flow<Outcome<PasswordContracts.ResetPassword.Success, Error>> =
        flow { ResetPasswordFlow(this@UserRepositoryImpl, Authentication.Anonymous, this@UserRepositoryImpl, request)(this) }

    override suspend fun setPassword(request: PasswordContracts.SetPassword.Request): Flow<Outcome<PasswordContracts.SetPassword.Success, Error>> =
        flow { SetPasswordFlow(this@UserRepositoryImpl, Authentication.Anonymous, this@UserRepositoryImpl, request)(this) }

    /**
     * updatePassword and updateMobile run the same way but require a signed-in session.
     */
    override suspend fun updatePassword(request: PasswordContracts.UpdatePassword.Request): Flow<Outcome<PasswordContracts.UpdatePassword.Success, Error>> =
        flow { UpdatePasswordAuthorizedFlow(this@UserRepositoryImpl, Authentication.Authenticated, this@UserRepositoryImpl, request)(this) }

    override suspend fun updateMobile(request: MobileContracts.UpdateMobile.Request): Flow<Outcome<MobileContracts.UpdateMobile.Success, Error>> =
        flow { UpdateMobileAuthorizedFlow(this@UserRepositoryImpl, Authentication.Authenticated, this@UserRepositoryImpl, request)(this) }

    override suspend fun confirmMobile(request: MobileContracts.ConfirmMobile.Request): Flow<Outcome<MobileContracts.ConfirmMobile.Success, Error>> =
        confirmMobileAuthorized(this, Authentication.Authenticated, request)

    override suspend fun updateEmail(request: EmailContracts.UpdateEmail.Request): Flow<Outcome<EmailContracts.UpdateEmail.Success, Error>> =
        updateEmailAuthorized(this, Authentication.Authenticated, request)

    /**
     * The code comes from a mail link, which may be opened signed in or not; a confirmed change ends the session.
     */
    override suspend fun confirmEmail(request: EmailContracts.ConfirmEmail.Request): Flow<Outcome<EmailContracts.ConfirmEmail.Success, Error>> =
        ConfirmEmailUseCase(request).getFlow()

    /**
     * Sets the state to Authenticated with this user at once, then saves the user locally in the
     * background.
     */
    fun updateState(user: User) {
        _userState.value = UserState.Authenticated(user)
        // The save is launched in externalScope, so it is not awaited and outlives the caller. A
        // read made right after may still find the old local copy.
        externalScope.launch { localDataSource.save(user) }
    }

    /**
     * Applies change only while signed in; while the state is null or Anonymous the change is
     * dropped. For example, confirmMobileUserUpdate moves a pending number P into mobileNumber and
     * clears pendingMobileNumber.
     */
    suspend fun updateUser(change: (User) -> User) {
        (userState.value as? UserState.Authenticated)?.let { updateState(change(it.user)) }
    }

    /**
     * A change made here may be completed on the server (e.g. a confirmed number), so the user is read again.
     */
    suspend fun onUserChanged() {
        // Launched in externalScope so the caller does not wait for the reload. The empty collect
        // only drives getUser, whose onEach writes the fresh user into the state.
        externalScope.launch {
            getUser(Request.sync()).collect { }
        }
    }

    /**
     * Unlike onUserChanged, sync suspends until the reload flow completes.
     */
    override suspend fun sync() {
        getUser(Request.sync()).collect { }
    }

    /**
     * The local user is removed first, then the state switches to Anonymous.
     */
    override suspend fun clear() {
        localDataSource.clear()
        _userState.value = UserState.Anonymous
    }

    /**
     * Plugs the user's local and remote sources into GetDataUseCase. isOutdated ignores the user
     * it is given and asks the local source alone.
     */
    inner class UserInterface : DataInterface<User> {
        override suspend fun getLocalData(): Result<User?, Error> = localDataSource.getUser()
        override suspend fun getRemoteData(): Result<User, Error> = remoteDataSource.getUser()
        override suspend fun save(data: User) = localDataSource.save(data)
        override suspend fun isOutdated(data: User): Boolean = localDataSource.isOutdated()
    }

    /**
     * Each inner use case below wraps one remote call with its request, and none of them changes
     * userState itself. Being inner classes, they reach this repository's remoteDataSource.
     */
    inner class LoginUseCase(private val request: AuthContracts.Login.Request) : ExecutionUseCase<AuthContracts.Login.Success>() {
        override suspend fun execute() = remoteDataSource.login(request)
    }

    inner class LogoutUseCase : ExecutionUseCase<AuthContracts.Logout.Success>() {
        override suspend fun execute() = remoteDataSource.logout()
    }

    inner class SignUpUseCase(private val request: AccountContracts.SignUp.Request) : ExecutionUseCase<AccountContracts.SignUp.Success>() {
        override suspend fun execute() = remoteDataSource.signUp(request)
    }

    inner class ActivateUseCase(private val request: AccountContracts.Activate.Request) : ExecutionUseCase<AccountContracts.Activate.Success>() {
        override suspend fun execute() = remoteDataSource.activate(request)
    }

    inner class DeleteAccountUseCase(private val request: AccountContracts.Delete.Request) : ExecutionUseCase<AccountContracts.Delete.Success>() {
        override suspend fun execute() = remoteDataSource.delete(request)
    }

    inner class UpdateUserUseCase(private val request: AccountContracts.Update.Request) : ExecutionUseCase<AccountContracts.Update.Success>() {
        override suspend fun execute() = remoteDataSource.update(request)
    }

    inner class UpdateEmailUseCase(private val request: EmailContracts.UpdateEmail.Request) : ExecutionUseCase<EmailContracts.UpdateEmail.Success>() {
        override suspend fun execute() = remoteDataSource.updateEmail(request)
    }

    inner class ConfirmEmailUseCase(private val request: EmailContracts.ConfirmEmail.Request) : ExecutionUseCase<EmailContracts.ConfirmEmail.Success>() {
        override suspend fun execute() = remoteDataSource.confirmEmail(request)
    }

    inner class UpdateMobileUseCase(private val request: MobileContracts.UpdateMobile.Request) : ExecutionUseCase<MobileContracts.UpdateMobile.Success>() {
        override suspend fun execute() = remoteDataSource.updateMobile(request)
    }

    inner class ConfirmMobileUseCase(private val request: MobileContracts.ConfirmMobile.Request) : ExecutionUseCase<MobileContracts.ConfirmMobile.Success>() {
        override suspend fun execute() = remoteDataSource.confirmMobile(request)
    }

    inner class UpdatePasswordUseCase(private val request: PasswordContracts.UpdatePassword.Request) : ExecutionUseCase<PasswordContracts.UpdatePassword.Success>() {
        override suspend fun execute() = remoteDataSource.updatePassword(request)
    }

    inner class ResetPasswordUseCase(private val request: PasswordContracts.ResetPassword.Request) : ExecutionUseCase<PasswordContracts.ResetPassword.Success>() {
        override suspend fun execute() = remoteDataSource.resetPassword(request)
    }

    inner class SetPasswordUseCase(private val request: PasswordContracts.SetPassword.Request) : ExecutionUseCase<PasswordContracts.SetPassword.Success>() {
        override suspend fun execute() = remoteDataSource.setPassword(request)
    }

    inner class AcceptTermsUseCase(private val request: TermsContracts.AcceptTerms.Request) : ExecutionUseCase<TermsContracts.AcceptTerms.Success>() {
        override suspend fun execute() = remoteDataSource.acceptTerms(request)
    }
}
