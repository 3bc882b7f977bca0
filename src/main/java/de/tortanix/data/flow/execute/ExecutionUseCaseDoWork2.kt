/*
 * Reports one execute() call to a Flow collector: a Progress with no data, then a single Success
 * or Failure, each preceded by the matching onSuccess or onFailure hook with the same value.
 */
package de.tortanix.data.flow.execute

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Result
import kotlinx.coroutines.flow.FlowCollector

/**
 * Executes the ExecutionUseCase with a reactive API (Flow).
 */
internal suspend inline fun <T> ExecutionUseCase<T>.doWork2(
   collector: FlowCollector<Outcome<T, Error>>,
) {
   collector.emit(Outcome.Progress(null))
   
   when (val result = execute()) {
      is Result.Success -> {
         val value = result.value
         // The hook finishes before the collector sees the success.
         onSuccess(value)
         collector.emit(Outcome.Success(value))
      }
      
      is Result.Failure -> {
         val error = result.error
         onFailure(error)
         collector.emit(Outcome.Failure(error))
      }
   }
}
