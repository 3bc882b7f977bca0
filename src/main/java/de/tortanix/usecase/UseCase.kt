package de.tortanix.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

interface UseCase<R> {

  /**
   * Results observed outside a call; a use case that only answers each call with its own flow
   * has none to show.
   */
  val flow: Flow<R>
    get() = emptyFlow()
}
