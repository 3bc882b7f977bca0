/*
 * Holds either a success value or an error, covariant in both.
 */
package de.tortanix.ui.text.validation

sealed interface Result<out T, out E> {
  data class Success<T>(val data: T) : Result<T, Nothing>
  data class Error<E>(val error: E) : Result<Nothing, E>
}
