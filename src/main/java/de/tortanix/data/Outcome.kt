/*
 * Models an operation's state as progress (optionally with data), success or failure; the Nothing
 * type arguments let each case fit any Outcome<T, E>.
 */
package de.tortanix.data

sealed interface Outcome<out T, out E> {
    val isLoading: Boolean get() = this is Progress

    data class Failure<out E>(val error: E) : Outcome<Nothing, E>
    data class Progress<out T>(val data: T? = null) : Outcome<T, Nothing>
    data class Success<out T>(val data: T) : Outcome<T, Nothing>

    companion object {
        fun <T> success(data: T) = Success(data)
        fun <E> failure(error: E) = Failure(error)
        fun <T> progress(data: T? = null) = Progress(data)
    }
}
