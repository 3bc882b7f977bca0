/*
 * Adapts flows of Outcome values by dispatching on the Success, Failure and Progress variants.
 * mapDataError keeps the outcome shape but widens the data to nullable, so that one chosen error
 * becomes an empty success. The mapLatest overload turns each outcome into a new Outcome through
 * kotlinx mapLatest, which cancels an unfinished handler once a newer outcome arrives. The
 * transform overload hands each variant to a collector lambda, which may emit any number of values
 * of the new type.
 */
package de.tortanix.data

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transform

/**
 * Treat a failure with the given [error] as a successful outcome without data.
 */
public inline fun <T> Flow<Outcome<T>>.mapDataError(error: Error): Flow<Outcome<T?>> =
    transform { outcome ->
        when (outcome) {
            is Outcome.Success -> emit(Outcome.Success(outcome.data))
            is Outcome.Failure -> {
                // The match uses the equals of Error, so only an equal error value turns into an
                // empty success.
                if (outcome.error == error) {
                    // A null payload signals the absorbed failure to collectors of the nullable
                    // flow.
                    emit(Outcome.Success(null))
                } else {
                    // Any other error is passed on as a new Failure with the same error, typed for
                    // the nullable result.
                    emit(Outcome.Failure(outcome.error))
                }
            }
            is Outcome.Progress -> emit(Outcome.Progress(outcome.data))
        }
    }

/**
 * Convert each [Outcome] of the flow to another type.
 */
@OptIn(ExperimentalCoroutinesApi::class)
public inline fun <T : Any, R : Any> Flow<Outcome<T>>.mapLatest(
    crossinline onSuccess: suspend (T) -> Outcome<R>,
    crossinline onFailure: suspend (Error) -> Outcome<R>,
    crossinline onProgress: suspend (T?) -> Outcome<R>,
): Flow<Outcome<R>> = mapLatest { outcome ->
    when (outcome) {
        is Outcome.Success -> onSuccess(outcome.data)
        is Outcome.Failure -> onFailure(outcome.error)
        is Outcome.Progress -> onProgress(outcome.data)
    }
}

/**
 * Transform the Outcome flow.
 */
public inline fun <T : Any, R : Any> Flow<Outcome<T>>.transform(
    crossinline onSuccess: suspend FlowCollector<R>.(T) -> Unit,
    crossinline onFailure: suspend FlowCollector<R>.(Error) -> Unit,
    crossinline onProgress: suspend FlowCollector<R>.(T?) -> Unit,
): Flow<R> = transform { result ->
    when (result) {
        is Outcome.Success -> onSuccess(result.data)
        is Outcome.Failure -> onFailure(result.error)
        is Outcome.Progress -> onProgress(result.data)
    }
}
