/*
 * Extension helpers for Result: folding, chaining and mapping by case, side-effect callbacks,
 * capturing thrown exceptions, turning nullable values into results and converting to Outcome.
 * Being inline, most accept lambdas that may suspend or return non-locally from the caller.
 * Failure branches build a new Failure so that the success type can change.
 */
package de.tortanix.data

import de.tortanix.log.Log

public inline fun <T : Any?, E : Any?, R : Any?> Result<T, E>.fold(
    onSuccess: (value: T) -> R,
    onFailure: (error: E) -> R
): R = when (this) {
    is Result.Success -> onSuccess(value)
    is Result.Failure -> onFailure(error)
}

/**
 * Unlike mapIfSuccess, transform returns a whole Result, so a success can become a failure; a
 * Failure is rebuilt only to change its value type.
 */
public inline fun <T : Any?, R : Any?, E : Any?> Result<T, E>.map(
    transform: (value: T) -> Result<R, E>
): Result<R, E> = when (this) {
    is Result.Success -> transform(value)
    is Result.Failure -> Result.failure(error)
}

public inline fun <T : Any?, R : Any?, E : Any?> Result<T, E>.mapIfSuccess(
    transform: (value: T) -> R
): Result<R, E> = when (this) {
    is Result.Success -> Result.success(transform(value))
    is Result.Failure -> Result.failure(error)
}

/**
 * Not inline, unlike its neighbours, so transform cannot suspend; a Success is rebuilt so the
 * error type can change.
 */
public fun <T : Any?, E1 : Any?, E2 : Any?> Result<T, E1>.mapIfError(
    transform: (error: E1) -> Result<T, E2>
): Result<T, E2> = when (this) {
    is Result.Success -> Result.success(value)
    is Result.Failure -> transform(error)
}

/**
 * Maps the [Result.Success.value] with [transform].
 */
public inline fun <T : Any?, R : Any?, E : Any?> Result.Success<T>.map(
    transform: (T) -> Result<R, E>
): Result<R, E> = transform(value)

/**
 * Maps the [Result.Failure.error] with [transform].
 */
public inline fun <T : Any?, E : Any?, R : Any?> Result.Failure<E>.map(
    transform: (E) -> R
): Result<T, R> = Result.failure(transform(error))

@Deprecated(
    message = "Use Failure instead",
    replaceWith = ReplaceWith("Result.failure(error)", "de.tortanix.data.Result")
)
public fun <R : Any?, E : Any?> Result.Failure<E>.map(): Result<R, E> = Result.failure(error)

/**
 * Runs the callback for the current case and returns the same receiver instance, so calls chain.
 */
public inline fun <T : Any?, E : Any?> Result<T, E>.peek(
    onSuccess: (value: T) -> Unit,
    onFailure: (error: E) -> Unit
): Result<T, E> = apply {
    when (val result = this) {
        is Result.Success -> onSuccess(result.value)
        is Result.Failure -> onFailure(result.error)
    }
}

public inline fun <T : Any?, E : Any?> Result<T, E>.onSuccess(
    action: (value: T) -> Unit
): Result<T, E> = peek(
    onSuccess = action,
    onFailure = { }
)

public inline fun <T : Any?, E : Any?> Result<T, E>.onFailure(
    action: (error: E) -> Unit
): Result<T, E> = peek(
    onSuccess = { },
    onFailure = action
)

/**
 * Any Throwable from block is logged with the receiver as first argument and replaced by the fixed
 * error, so the exception itself is not returned.
 */
public inline fun <T : Any?, E : Any?> Any.catch(
    error: E,
    block: () -> T
): Result<T, E> {
    return try {
        Result.success(block())
    } catch (e: Throwable) {
        Log.warning(this, e)
        Result.failure(error)
    }
}

/**
 * transform runs only when the receiver is null; the overload below takes a ready error value
 * instead.
 */
public inline fun <T : Any, E : Any?> T?.asSuccessOr(
    transform: () -> E
): Result<T, E> = when {
    this != null -> Result.success(this)
    else -> Result.failure(transform())
}

public fun <T : Any, E : Any?> Result<T, E>.mapToOutcome(): Outcome<T, E> = when (this) {
    is Result.Success -> Outcome.Success(value)
    is Result.Failure -> Outcome.Failure(error)
}

public fun <T : Any, E : Any?> T?.asSuccessOr(
    error: E
): Result<T, E> = when {
    this != null -> Result.success(this)
    else -> Result.failure(error)
}
