/*
 * Builds an account from the user state and the user settings as one stream of outcomes. Settings
 * fetched in doWork are cached in a state flow, and accountFlow pairs that cache with the
 * repository's user state. The public flow merges accountFlow with the worker's results. doWork
 * decides each emission from the cached values: loading comes first, then a cached account, then
 * an error chosen by user state.
 */
package de.tortanix.user.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.user.domain.model.Account
import de.tortanix.user.domain.model.Settings
import de.tortanix.user.domain.model.UserState
import de.tortanix.user.domain.repository.UserRepository
import de.tortanix.user.domain.repository.UserSettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class GetAccountUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val settingsRepository: UserSettingsRepository
) : ObservableOutcomeFlowUseCase<Request, Account>() {

    /**
     * Holds the last loaded settings and stays null until getSettings stores some, so settingsFlow
     * and accountFlow emit nothing before then.
     */
    private val _settingsState = MutableStateFlow<Settings?>(null)
    private val settingsFlow = _settingsState.filterNotNull()

    private val _userState = userRepository.userState
    private val userStateFlow =_userState.filterNotNull()

    /**
     * Emits only once both sources hold a non-null value; any user state other than Authenticated
     * becomes Unauthorized.
     */
    private val accountFlow = userStateFlow.combine(settingsFlow) { user, settings ->
        when (user) {
            is UserState.Authenticated -> Outcome.Success(Account(user.user, settings))
            else -> Outcome.Failure(Error.Unauthorized)
        }
    }

    override val flow: Flow<Outcome<Account, Error>> = merge(accountFlow, workerFlow)

    // Loading state of either source wins; otherwise the cached account or an error by user state
    override suspend fun doWork(params: Request): Flow<Outcome<Account, Error>> =
        combine(
            getSettings(params),
                getUser(params)
        ) { settings, user  ->
            val userState = _userState.value
            // Built from the caches, not from the combined outcomes; onEach in getSettings stores
            // the data before combine sees it, so the settings cache is current here.
            val account = getAccount()
            when {
                (settings is Outcome.Progress) -> Outcome.Progress(account)
                (user is Outcome.Progress) -> Outcome.Progress(account)
                account != null -> Outcome.Success(account)
                // For example, if both fetches succeed but the user state is still null, there is
                // no account, so the result stays Progress; an Anonymous state gives Unauthorized
                // instead.
                userState == null -> Outcome.Progress(null)
                userState is UserState.Anonymous -> Outcome.Failure(Error.Unauthorized)
                else -> Outcome.Failure(Error.Failure)
            }
        }

    private suspend fun getSettings(params: Request) = settingsRepository.getSettings(params)
        .onEach { outcome -> outcome.data?.let { settings -> _settingsState.update { settings } } }

    private suspend fun getUser(params: Request) = userRepository.getUser(params)

    /**
     * Null when the settings or the user state is missing, or when the user is not Authenticated.
     */
    private fun getAccount() = _settingsState.value
        ?.let { settings ->
            _userState.value?.let {
                when(it) {
                    is UserState.Authenticated -> Account(it.user, settings)
                    else -> null
                }
            }
        }
}
