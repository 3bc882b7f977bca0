/*
 * Holds either a success value or an error; because each case uses Nothing for its unused type
 * parameter, either case fits any Result.
 */
package de.tortanix.data

public sealed class Result<out T : Any?, out E : Any?> {
    /**
     * Anything that is not a Failure counts as success, so the two flags are always opposite.
     */
    public val isSuccess: Boolean get() = this !is Failure<E>

    public val isFailure: Boolean get() = this is Failure<E>

    public data class Success<T : Any?>(val value: T): Result<T, Nothing>()

    public data class Failure<E : Any?>(val error: E): Result<Nothing, E>()

    public companion object {

        public fun <T : Any?> success(value: T): Success<T> = Success(value)

        public fun <E : Any?> failure(error: E): Failure<E> = Failure(error)
    }
}
