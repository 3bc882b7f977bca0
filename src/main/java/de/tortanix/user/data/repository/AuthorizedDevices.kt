/*
 * Builds a flow of the user's devices that runs the devices use case only when the requested
 * authentication matches the repository's current login state, and otherwise emits a single
 * Unauthorized failure.
 */
package de.tortanix.user.data.repository

import de.tortanix.data.Outcome
import de.tortanix.data.Error as DataError
import de.tortanix.user.domain.model.Device
import de.tortanix.whitelabel.domain.model.Authentication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal fun DevicesRepositoryImpl.authorizedDevices(
  repository: AuthorizedRepository,
  authentication: Authentication
): Flow<Outcome<List<Device>, DataError>> = flow {
  // The login state is read once when the flow is collected, so a later login or logout does not
  // stop an already running devices flow.
  val authenticated = repository.isAuthenticated()
  when {
    authentication is Authentication.Authenticated && authenticated -> {
      emitAll(GetDevicesUseCase().getFlow())
    }

    authentication is Authentication.Anonymous && !authenticated -> {
      emitAll(GetDevicesUseCase().getFlow())
    }

    else -> {
      emit(Outcome.Failure(DataError.Unauthorized))
    }
  }
}
