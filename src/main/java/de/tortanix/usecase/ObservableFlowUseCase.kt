package de.tortanix.usecase

import de.tortanix.log.Log

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.update

abstract class ObservableFlowUseCase<P : Any, R : Any> : UseCase<R> {

  // Allows caching of the parameters needed to execute the use case
  private val _paramsState: MutableStateFlow<P?> = MutableStateFlow(null)
  protected val paramsState: StateFlow<P?> = _paramsState.asStateFlow()

  /**
   * Replay 1 hands each new collector the latest result; with one extra slot, a slow collector
   * causes the oldest value to be dropped instead of suspending emit.
   */
  private val _workerFlow = MutableSharedFlow<R>(
    replay = MUTABLE_FLOW_REPLAY_CACHE,
    extraBufferCapacity = MUTABLE_FLOW_EXTRA_BUFFER_CAPACITY,
    onBufferOverflow = BufferOverflow.DROP_OLDEST // Drops the oldest value when the buffer is full
  )
  protected val workerFlow: Flow<R> = _workerFlow

  override val flow: Flow<R> = workerFlow

  protected suspend fun emit(value: R) {
    _workerFlow.emit(value)
  }

  suspend fun emitAll(flow: Flow<R>) {
    _workerFlow.emitAll(flow)
  }

  /**
   * Suspends until the flow from doWork completes, because emitAll collects it; a never-ending
   * doWork flow means this never returns.
   */
  suspend operator fun invoke(params: P): Flow<R> {
    // Cache parameters
    _paramsState.update { params }

    // Start refreshes
    emitAll(doWorkCatching(params))

    return flow
  }

  /**
   * Wrapper around the real implementation of the use case to support error handling & fallbacks
   * plus local caching of prior requested parameters (in [invoke]).
   */
  private suspend fun doWorkCatching(params: P): Flow<R> {
    // Only errors raised while collecting are caught; an exception thrown by doWork itself
    // propagates out of invoke.
    return doWork(params)
      .catch { cause ->
        Log.warning(this, cause)
        emit(getResult(cause))
      }
  }

  /**
   * The actual implementation of the use case
   * Executes [params] and converts deterministic data sources into a single, cacheable [Flow] that
   * can be observed by the caller.
   */
  protected abstract suspend fun doWork(params: P): Flow<R>

  /**
   * Defines a fallback result for when [doWork] throws an [Exception]
   * Allows for recovery depending on the received [cause]
   */
  protected abstract fun getResult(cause: Throwable): R

  companion object {
    private const val MUTABLE_FLOW_REPLAY_CACHE = 1
    private const val MUTABLE_FLOW_EXTRA_BUFFER_CAPACITY = 1
  }
}
