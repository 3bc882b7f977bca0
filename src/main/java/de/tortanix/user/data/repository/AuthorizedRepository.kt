/*
 * Base for repositories whose data depends on login state: it turns the API client's authenticated
 * and reset signals into login or logout callbacks, and it gates data flows by the authentication
 * they require. Each signal is mapped by asking the client whether it is currently authenticated,
 * and the value the signal carries is not used. The result goes to onLogin or onLogout, and the
 * default logout calls clear. Subclasses wrap their flows in authorize, which checks the state
 * once per collection.
 */
package de.tortanix.user.data.repository

import de.tortanix.api.ApiClient
import de.tortanix.coroutine.ApplicationScope
import de.tortanix.data.Outcome
import de.tortanix.data.Error as DataError
import de.tortanix.data.flow.shareInEagerly
import de.tortanix.log.logger
import de.tortanix.repository.AuthRepository
import de.tortanix.repository.LocalDataRepository
import de.tortanix.whitelabel.domain.model.Authentication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

abstract class AuthorizedRepository(
  @ApplicationScope private val externalScope: CoroutineScope,
  private val apiClient: ApiClient
) : AuthRepository, LocalDataRepository {

  private val log by logger()

  // Shared eagerly so login/logout handling runs as soon as the repository exists.
  private val onAuthenticationChanged: SharedFlow<Authentication> =
    merge(apiClient.authenticated, apiClient.reset)
      .map {
        // Both sources map to whatever the client reports at that moment.
        if (isAuthenticated()) Authentication.Authenticated else Authentication.Anonymous
      }
      .onEach {
        // No duplicate filtering happens before this step, so repeated signals in the same state
        // run the login or logout hook again.
        onAuthenticationChanged(it)
      }
      .shareInEagerly(externalScope)

  protected inline fun <R> authorize(
    authentication: Authentication,
    crossinline action: suspend () -> Flow<Outcome<R, DataError>>
  ): Flow<Outcome<R, DataError>> = flow {
    val authenticated = isAuthenticated()
    when {
      authentication is Authentication.Authenticated && authenticated -> {
        emitAll(action.invoke())
      }

      // Actions meant for anonymous users are refused once someone is logged in.
      authentication is Authentication.Anonymous && !authenticated -> {
        emitAll(action.invoke())
      }

      else -> {
        // Any mismatch emits only this failure and never calls the action.
        emit(Outcome.Failure(DataError.Unauthorized))
      }
    }
  }

  override suspend fun isAuthenticated(): Boolean = apiClient.isAuthenticated()

  protected open suspend fun onAuthenticationChanged(authentication: Authentication) {
    log.debug { "Authentication changed: $authentication" }
    when (authentication) {
      is Authentication.Authenticated -> onLogin()
      is Authentication.Anonymous -> onLogout()
    }
  }

  protected open suspend fun onLogin() {
    log.verbose { "On login." }
  }

  protected open suspend fun onLogout() {
    log.verbose { "On logout." }
    // An override that skips super leaves the cleared data in place after logout.
    clear()
  }
}
