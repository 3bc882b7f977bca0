package de.tortanix.data

import de.tortanix.data.Outcome.Failure
import de.tortanix.data.Outcome.Progress
import de.tortanix.data.Outcome.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest

/**
 * Folds the outcome into a single value of type [R] by applying the provided functions.
 *
 * @param onSuccess Function to apply when the outcome is [Outcome.Success].
 * @param onFailure Function to apply when the outcome is [Outcome.Failure].
 * @param onProgress Function to apply when the outcome is [Outcome.Progress].
 * @return The result of applying the appropriate function based on the outcome type.
 */
fun <T, E, R> Outcome<T, E>.fold(
    onSuccess: (T) -> R,
    onFailure: (E) -> R,
    onProgress: (T?) -> R
): R = when (this) {
    is Outcome.Success -> onSuccess(data)
    is Outcome.Failure -> onFailure(error)
    is Outcome.Progress -> onProgress(data)
}

/**
 * Maps the outcome to a new outcome of type [R] by applying the provided transform functions.
 *
 * @param transform Function to transform the outcome data.
 * @return A new outcome with the transformed data.
 */
fun <T, E, R> Outcome<T, E>.map(
    transform: (T) -> R
): Outcome<R, E> = when (this) {
    is Outcome.Success -> Outcome.Success(transform(data))
    is Outcome.Failure -> Outcome.Failure(error)
    is Outcome.Progress -> Outcome.Progress(
        data = data?.let { transform(it) }
    )
}

/**
 * Peeks into the outcome and applies the provided functions without transforming the outcome.
 *
 * @param onSuccess Function to apply when the outcome is [Outcome.Success].
 * @param onFailure Function to apply when the outcome is [Outcome.Failure].
 * @param onProgress Function to apply when the outcome is [Outcome.Progress].
 * @return The original outcome unchanged.
 */
fun <T, E> Outcome<T, E>.peek(
    onSuccess: (T) -> Unit,
    onFailure:(E) -> Unit,
    onProgress: (T?) -> Unit
): Outcome<T, E> = when (this) {
    is Outcome.Success -> onSuccess(data)
    is Outcome.Failure -> onFailure(error)
    is Outcome.Progress -> onProgress(data)
}.let { this }

/**
 * Executes the provided action if the outcome is [Outcome.Success].
 *
 * @param action Function to execute with the outcome data.
 * @return The original outcome unchanged.
 */
suspend inline fun <T, E> Outcome<T, E>.onSuccess(action: suspend (T) -> Unit): Outcome<T, E> = this@onSuccess.apply {
    // apply returns the receiver, so the outcome is returned as is whatever the action does.
    // Because this is inline, the action suspends in the caller's coroutine.
    if (this is Outcome.Success<T>) action(data)
}

/**
 * Executes the provided action if the outcome is [Outcome.Failure].
 *
 * @param action Function to execute with the outcome error.
 * @return The original outcome unchanged.
 */
suspend inline fun <T, E> Outcome<T, E>.onFailure(action: suspend (E) -> Unit): Outcome<T, E> = this@onFailure.apply {
    // As with onSuccess, the receiver is returned unchanged, and the action runs only for Failure.
    if (this is Outcome.Failure<E>) action(error)
}

/**
 * Executes the provided action if the outcome is [Outcome.Progress].
 *
 * @param action Function to execute with the outcome data.
 * @return The original outcome unchanged.
 */
suspend inline fun <T, E> Outcome<T, E>.onProgress(action: suspend (T?) -> Unit): Outcome<T, E> = when (this) {
    is Outcome.Progress<T> -> action(data)
    else -> Unit
}.let { this }

/**
 * Executes the provided action if the outcome has data (either from Success or Progress).
 *
 * @param action Function to execute with the outcome data.
 * @return The original outcome unchanged.
 */
suspend inline fun <T, E> Outcome<T, E>.onData(action: suspend (T) -> Unit): Outcome<T, E> = this@onData.apply {
    // The action runs for Success and Progress when their data is non-null. It is skipped for
    // Failure, for Progress(null) and for a Success holding null.
    getData()?.let { action(it) }
}

/**
 * This is true as soon as one outcome reports loading, and false when called with no arguments
 * because any on an empty array is false.
 */
fun isAnyLoading(vararg outcome: Outcome<*, *>): Boolean {
    return outcome.any { it.isLoading }
}

/**
 * Retrieves data from the outcome, returning null if the outcome is a failure.
 *
 * @return The data of the outcome, or null if it is a failure.
 */
fun <T, E> Outcome<T, E>.getData(): T? = when (this) {
    is Outcome.Success -> data
    is Outcome.Progress -> data
    is Outcome.Failure -> null
}

/**
 * The data of the outcome, as [getData] gives it.
 */
@get:JvmName("dataOf")
val <T, E> Outcome<T, E>.data: T? get() = getData()

/**
 * Maps the latest data from the outcome flow to a new outcome flow with the transformed data.
 *
 * @param transform Function to transform the outcome data.
 * @return A new outcome flow with the transformed data.
 */
inline fun <T, E, R> Flow<Outcome<T, E>>.mapLatestData(
    crossinline transform: (T) -> R
): Flow<Outcome<R, E>> = mapLatest { outcome: Outcome<T, E> ->
    when (outcome) {
        is Outcome.Success -> Outcome.Success(transform(outcome.data))
        is Outcome.Failure -> Outcome.Failure(outcome.error)
        is Outcome.Progress -> Outcome.Progress(
            data = outcome.data?.let { transform(it) }
        )
    }
}

/**
 * Maps the latest data from the outcome flow to a new outcome flow with the transformed outcome.
 *
 * @param onSuccess Function to map the outcome data when it is a success.
 * @param onFailure Function to map the outcome error when it is a failure.
 * @param onProgress Function to map the outcome data when it is in progress.
 * @return A new outcome flow with the transformed outcome.
 */
suspend inline fun <T, E, R> Flow<Outcome<T, E>>.mapLatest(
    crossinline onSuccess: suspend (T) -> Outcome<R, E>,
    crossinline onFailure: suspend (E) -> Outcome<R, E>,
    crossinline onProgress: suspend (T?) -> Outcome<R, E>
): Flow<Outcome<R, E>> = mapLatest { outcome: Outcome<T, E> ->
    when (outcome) {
        is Outcome.Success -> onSuccess(outcome.data)
        is Outcome.Failure -> onFailure(outcome.error)
        is Outcome.Progress -> onProgress(outcome.data)
    }
}

/**
 * Maps the outcome flow using [Error.Data.NotFound] as the error.
 *
 * @return A new outcome flow.
 */
fun <T> Flow<Outcome<T, Error>>.mapDataNotFound(): Flow<Outcome<T, Error>> =
    mapDataError(Error.Data.NotFound)

/**
 * Maps the latest data from the outcome flow to a new outcome flow with the transformed outcome.
 *
 * @param transform Function to transform the outcome data.
 * @return A new outcome flow with the transformed outcome.
 */
inline fun <T, E, R> Flow<Outcome<T, E>>.transformLatestData(
    crossinline transform: suspend FlowCollector<Outcome<R, E>>.(T) -> Unit
): Flow<Outcome<R, E>> = transformLatest { outcome ->
    when (outcome) {
        is Outcome.Success -> transform(outcome.data)
        is Outcome.Failure -> emit(Outcome.Failure(outcome.error))
        is Outcome.Progress -> emit(Outcome.Progress(data = null))
    }
}

/**
 * Transforms the outcome and emits the result into this collector.
 *
 * @param outcome The outcome to transform.
 * @param transform Function to transform the outcome data.
 */
suspend inline fun <T, E, R> FlowCollector<Outcome<R, E>>.transformData(
    outcome: Outcome<T, E>,
    transform: suspend FlowCollector<Outcome<R, E>>.(T) -> Unit
) = when (outcome) {
    is Outcome.Success -> transform(outcome.data)
    is Outcome.Failure -> emit(Outcome.Failure(outcome.error))
    is Outcome.Progress -> emit(Outcome.Progress(data = null))
}

/**
 * Maps the latest data from the outcome flow to a new outcome flow with the transformed outcome.
 *
 * @param onSuccess Function to transform the outcome data when it is a success.
 * @param onFailure Function to transform the outcome error when it is a failure.
 * @param onProgress Function to transform the outcome data when it is in progress.
 * */
fun <T, E, R> Flow<Outcome<T, E>>.transformLatest(
    onSuccess: suspend FlowCollector<Outcome<R, E>>.(T) -> Unit,
    onFailure: suspend FlowCollector<Outcome<R, E>>.(E) -> Unit = { emit(Outcome.Failure(it)) },
    onProgress: suspend FlowCollector<Outcome<R, E>>.(T) -> Unit = { emit(Outcome.Progress()) },
): Flow<Outcome<R, E>> = transformLatest { outcome: Outcome<T, E> ->
    transform(
        outcome = outcome,
        onSuccess = onSuccess,
        onFailure = onFailure,
        onProgress = onProgress,
    )
}

/**
 * Transforms the outcome flow into a new outcome flow with the transformed outcome.
 *
 * @param onSuccess Function to transform the outcome data when it is a success.
 * @param onFailure Function to transform the outcome error when it is a failure.
 * @param onProgress Function to transform the outcome data when it is in progress.
 * */
fun <T, E, R> Flow<Outcome<T, E>>.transform(
    onSuccess: suspend FlowCollector<Outcome<R, E>>.(T) -> Unit,
    onFailure: suspend FlowCollector<Outcome<R, E>>.(E) -> Unit = { emit(Outcome.Failure(it)) },
    onProgress: suspend FlowCollector<Outcome<R, E>>.(T) -> Unit = { emit(Outcome.Progress()) },
): Flow<Outcome<R, E>> = transform { outcome: Outcome<T, E> ->
    transform(
        outcome = outcome,
        onSuccess = onSuccess,
        onFailure = onFailure,
        onProgress = onProgress,
    )
}

/**
 * Transforms the outcome by calling the function matching its type on this collector.
 *
 * @param outcome The outcome to transform.
 * @param onSuccess Function to call when the outcome is a success.
 * @param onFailure Function to call when the outcome is a failure.
 * @param onProgress Function to call when the outcome is in progress.
 */
@Suppress("UNCHECKED_CAST")
suspend inline fun <T, E, R> FlowCollector<Outcome<R, E>>.transform(
    outcome: Outcome<T, E>,
    onSuccess: suspend FlowCollector<Outcome<R, E>>.(T) -> Unit,
    onFailure: suspend FlowCollector<Outcome<R, E>>.(E) -> Unit,
    onProgress: suspend FlowCollector<Outcome<R, E>>.(T) -> Unit
) {
    // Progress data is nullable while onProgress takes T. The unchecked cast is erased for a
    // generic T, so a null Progress data reaches onProgress as null.
    when (outcome) {
        is Outcome.Success -> onSuccess(outcome.data)
        is Outcome.Failure -> onFailure(outcome.error)
        is Outcome.Progress -> onProgress(outcome.data as T)
    }
}

/**
 * Peeks into the outcome flow and applies the provided functions without transforming the outcome.
 *
 * @param onSuccess Function to apply when the outcome is Success.
 * @param onFailure Function to apply when the outcome is Failure.
 * @param onProgress Function to apply when the outcome is Progress.
 * @return The original outcome flow unchanged.
 */
inline fun <T, E> Flow<Outcome<T, E>>.peek(
    crossinline onSuccess: (T) -> Unit,
    crossinline onFailure: (E) -> Unit,
    crossinline onProgress: (T?) -> Unit
): Flow<Outcome<T, E>> = onEach { outcome ->
    when (outcome) {
        is Outcome.Success -> onSuccess(outcome.data)
        is Outcome.Failure -> onFailure(outcome.error)
        is Outcome.Progress -> onProgress(outcome.data)
    }
}

/**
 * Executes the provided action for each successful outcome of the flow.
 *
 * @param action Function to execute with the outcome data.
 * @return The original outcome flow unchanged.
 */
inline fun <T, E> Flow<Outcome<T, E>>.onSuccess(
    crossinline action: suspend (T) -> Unit
): Flow<Outcome<T, E>> = onEach { outcome ->
    if (outcome is Outcome.Success<T>) action(outcome.data)
}

/**
 * The action runs for each Failure before that item reaches downstream, and every outcome is
 * re-emitted unchanged. An exception thrown by the action terminates the flow.
 */
inline fun <T, E> Flow<Outcome<T, E>>.onFailure(
    crossinline action: suspend (E) -> Unit
): Flow<Outcome<T, E>> = onEach { outcome ->
    if (outcome is Outcome.Failure<E>) action(outcome.error)
}

/**
 * The action runs for every Progress, including one whose data is null. Success and Failure pass
 * through without calling it.
 */
inline fun <T, E> Flow<Outcome<T, E>>.onProgress(
    crossinline action: suspend (T?) -> Unit
): Flow<Outcome<T, E>> = onEach { outcome ->
    when (outcome) {
        is Outcome.Progress<T> -> action(outcome.data)
        else -> Unit
    }
}

/**
 * Unlike the other flow callbacks, this action cannot suspend. It is skipped whenever getData
 * returns null, so Failure and Progress(null) pass through silently.
 */
inline fun <T, E> Flow<Outcome<T, E>>.onData(
    crossinline action: (T) -> Unit
): Flow<Outcome<T, E>> = onEach { outcome ->
    outcome.getData()?.let { action(it) }
}

/**
 * Combines two Outcome instances into a single result.
 */
suspend fun <T1, T2, E, R> combineOutcome(
    outcome1: Outcome<T1, E>,
    outcome2: Outcome<T2, E>,
    function: suspend (T1, T2) -> R
): Outcome<R, E> = when {
    // The checks run in argument order, so (Progress, Failure) yields Progress and (Failure,
    // Progress) yields Failure. Reordering these branches changes which state wins.
    outcome1 is Progress -> Outcome.Progress(data = null)
    outcome1 is Failure -> Failure(outcome1.error)
    outcome2 is Progress -> Outcome.Progress(data = null)
    // Once neither outcome is Progress or Failure, both must be Success, because the exhaustive
    // `when` blocks here handle only these three variants. That is why the casts below cannot
    // fail.
    outcome2 is Failure -> Failure(outcome2.error)
    else -> combine(
        outcome1 = outcome1 as Outcome.Success<T1>,
        outcome2 = outcome2 as Outcome.Success<T2>,
        combiner = function
    )
}

/**
 * This is called only after both outcomes are known to be Success, so the combiner always receives
 * their data. An exception thrown by the combiner propagates to the caller of combineOutcome.
 */
private suspend fun <T1, T2, E, R> combine(
    outcome1: Outcome.Success<T1>,
    outcome2: Outcome.Success<T2>,
    combiner: suspend (T1, T2) -> R
): Outcome<R, E> = Outcome.Success(
    combiner(outcome1.data, outcome2.data)
)

/**
 * Combines three Outcome instances into a single result.
 */
suspend fun <T1, T2, T3, E, R> combineOutcome(
    outcome1: Outcome<T1, E>,
    outcome2: Outcome<T2, E>,
    outcome3: Outcome<T3, E>,
    function: suspend (T1, T2, T3) -> R
): Outcome<R, E> {
    val outcomes = listOf(outcome1, outcome2, outcome3)
    return when {
        // Any Progress among the three wins over any Failure, so (Failure, Progress, Success)
        // yields Progress(null). The two-outcome overload instead checks in argument order.
        // Progress data is never passed to the combiner.
        outcomes.any { it is Progress } -> Progress(null)
        else -> {
            // Only the first Failure in argument order is reported, and the errors of later
            // failures are dropped.
            when (val error = outcomes.firstOrNull { it is Failure }) {
                is Failure -> Failure(error.error)
                else -> combine(
                    outcome1 as Success<T1>,
                    outcome2 as Success<T2>,
                    outcome3 as Success<T3>,
                    function
                )
            }
        }
    }
}

/**
 * This is reached only after the any/firstOrNull checks have ruled out Progress and Failure for
 * all three outcomes.
 */
private suspend fun <T1, T2, T3, E, R> combine(
    outcome1: Outcome.Success<T1>,
    outcome2: Outcome.Success<T2>,
    outcome3: Outcome.Success<T3>,
    combiner: suspend (T1, T2, T3) -> R
): Outcome<R, E> = Success(
    combiner(outcome1.data, outcome2.data, outcome3.data)
)

/**
 * Maps the data of every outcome in the flow with [transform].
 */
fun <T, E, R> Flow<Outcome<T, E>>.mapData(transform: (T) -> R): Flow<Outcome<R, E>> =
    map { outcome -> outcome.map(transform) }

/**
 * Maps every outcome in the flow with the function matching its type.
 */
suspend inline fun <T, E, R> Flow<Outcome<T, E>>.map(
    crossinline onSuccess: suspend (T) -> Outcome<R, E>,
    crossinline onFailure: suspend (E) -> Outcome<R, E>,
    crossinline onProgress: suspend (T?) -> Outcome<R, E>
): Flow<Outcome<R, E>> = map { outcome: Outcome<T, E> ->
    when (outcome) {
        is Outcome.Success -> onSuccess(outcome.data)
        is Outcome.Failure -> onFailure(outcome.error)
        is Outcome.Progress -> onProgress(outcome.data)
    }
}

/**
 * Emits only the available data of the outcomes.
 */
fun <T, E> Flow<Outcome<T, E>>.asDataFlow(): Flow<T> = transform { outcome ->
    outcome.getData()?.let { emit(it) }
}

/**
 * Emits the data of every outcome, null when there is none.
 */
fun <T, E> Flow<Outcome<T, E>>.asNullableDataFlow(): Flow<T?> = transform { outcome ->
    emit(outcome.getData())
}

/**
 * Turns successful outcomes without data into a failure with [error].
 */
inline fun <T> Flow<Outcome<T, Error>>.mapDataError(error: Error): Flow<Outcome<T, Error>> =
    transform { outcome ->
        if (outcome is Outcome.Success && outcome.data == null) {
            // Only a Success whose data is null is replaced. Failure and Progress, including
            // Progress(null), pass through unchanged below.
            emit(Outcome.Failure(error))
        } else {
            emit(outcome)
        }
    }

/**
 * Transforms the data of every outcome in the flow with [transform].
 */
fun <T, E, R> Flow<Outcome<T, E>>.transformData(
    transform: suspend FlowCollector<Outcome<R, E>>.(T) -> Unit
): Flow<Outcome<R, E>> = transform { outcome: Outcome<T, E> ->
    transformData(outcome, transform)
}
