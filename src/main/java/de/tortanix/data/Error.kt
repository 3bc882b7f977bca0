/*
 * Defines the data layer's error values and helpers that test for some of them.
 */
package de.tortanix.data

/**
 * The errors the data layer reports. Feature contracts add their own cases by extending it.
 */
abstract class Error {

    object Failure : Error()

    object Unauthorized : Error()

    /**
     * Unlike the singleton cases, this has distinct instances, so isIllegalState tests the type
     * rather than equality.
     */
    data class IllegalState(val message: String? = null) : Error()

    sealed class Network : Error() {
        object ConnectionFailed : Network()
        object ServerError : Network()
        object RequestTimeout : Network()
    }

    sealed class Data : Error() {
        object NotFound : Data()
        object BadRequest : Data()
        object ValidationFailed : Data()
    }

    /**
     * Nested cases keep the JVM $ separators, e.g. Error$Network$ConnectionFailed. The data class
     * IllegalState generates its own toString instead.
     */
    override fun toString(): String = javaClass.name.substringAfterLast('.')
}

/**
 * The getter is renamed so that the property and the same-named function do not clash on the JVM.
 */
@get:JvmName("isIllegalStateProperty")
val Error.isIllegalState: Boolean get() = this is Error.IllegalState

fun Error.isIllegalState(): Boolean = isIllegalState

@get:JvmName("isDataNotFoundProperty")
val Error.isDataNotFound: Boolean get() = this == Error.Data.NotFound

fun Error.isDataNotFound(): Boolean = isDataNotFound

@get:JvmName("isUnauthorizedProperty")
val Error.isUnauthorized: Boolean get() = this == Error.Unauthorized

fun Error.isUnauthorized(): Boolean = isUnauthorized
