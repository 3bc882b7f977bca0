package de.tortanix.data.flow.execute

import de.tortanix.data.Outcome
import de.tortanix.data.Result
import kotlinx.coroutines.flow.FlowCollector

/**
 * Executes the ExecutionUseCase with a reactive API (Flow).
 */
internal suspend inline fun <T> ExecutionUseCase<T>.doWork2(
   collector: FlowCollector<Outcome<T>>,
) {
   collector.emit(Outcome.Progress(null))
   
   // The collector is passed in, so execute may emit its own progress between the first and final
   // outcome.
   when (val result = execute(progress = collector)) {
      is Result.Success -> {
         val value = result.value
         // Runs before emitting, so its effects are done when collectors see Success.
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
