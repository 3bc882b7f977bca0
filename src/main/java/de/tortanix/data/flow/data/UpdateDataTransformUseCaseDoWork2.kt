package de.tortanix.data.flow.data

import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Result
import kotlinx.coroutines.flow.FlowCollector

/**
 * Executes the UpdateDataTransformUseCase with a reactive API (Flow) where the data is transformed
 */
internal suspend inline fun <T, R> UpdateDataTransformUseCase<T, R>.doWork2(
   collector: FlowCollector<Outcome<R, Error>>,
) {
   // Emitted before the data is requested so collectors see progress first.
   collector.emit(Outcome.Progress(data = null))
   // Exactly one terminal outcome, Success or Failure, follows the progress.
   when (val result = getUpdatedData()) {
      is Result.Success -> {
         collector.emit(Outcome.Success(result.value))
      }
      
      is Result.Failure -> {
         collector.emit(Outcome.Failure(result.error))
      }
   }
}
