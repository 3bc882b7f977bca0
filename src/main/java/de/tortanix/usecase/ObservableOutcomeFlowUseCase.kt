package de.tortanix.usecase

import de.tortanix.data.Error
import de.tortanix.data.Outcome

/**
 * An [ObservableFlowUseCase] whose results are [Outcome]s; a failure while collecting [doWork]
 * reaches the observers as [Error.Failure].
 */
abstract class ObservableOutcomeFlowUseCase<P : Any, R> : ObservableFlowUseCase<P, Outcome<R, Error>>() {

  override fun getResult(cause: Throwable): Outcome<R, Error> = Outcome.Failure(Error.Failure)
}
