package de.tortanix.user.domain.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.usecase.ObservableOutcomeFlowUseCase
import de.tortanix.user.domain.model.User
import de.tortanix.user.domain.model.UserState
import de.tortanix.user.domain.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge

class GetUserUseCase @Inject constructor(
  private val userRepository: UserRepository
) : ObservableOutcomeFlowUseCase<Request, User>() {

  /**
   * Emits the user of every authenticated user state as a successful outcome.
   * Non-authenticated states are skipped.
   */
  val state = userRepository.userState
    .mapLatest {
      // Returning the Authenticated value itself, rather than a mapped field, lets filterNotNull
      // drop other states while keeping the smart-cast type, so the next step can read user.
      if (it is UserState.Authenticated) it
      else null
    }
    .filterNotNull()
    .mapLatest {
      Outcome.Success(it.user)
    }

  /**
   * Emissions interleave in arrival order, so a request result may follow a newer state.
   */
  override val flow: Flow<Outcome<User, Error>> = merge(
    /**
     * Combines the authenticated user state with the
     * work flow (results and errors from Repository and Work)
     */
    state,
    workerFlow
  )

  override suspend fun doWork(
    params: Request
  ): Flow<Outcome<User, Error>> {
    return userRepository.getUser(params)
  }
}
