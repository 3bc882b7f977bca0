/*
 * Runs a parameterized flow and catches exceptions thrown upstream, logging each one and emitting
 * a Result built from it, so collectors get that value instead of the exception.
 */
package de.tortanix.usecase

import de.tortanix.log.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

abstract class ResultWithParamFlowUseCase<Param, Result> : UseCase<Result> {

  suspend operator fun invoke(params: Param): Flow<Result> =
    getFlow(params)

  protected abstract suspend fun doWork(params: Param): Flow<Result>

  suspend fun getFlow(params: Param): Flow<Result> =
    doWork(params).catch {
      Log.warning(this, it)
      // After this single error value is emitted, the flow completes.
      emit(getError(it))
    }

  protected abstract fun getError(cause: Throwable): Result
}
