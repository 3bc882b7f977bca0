package de.tortanix.log

import kotlin.properties.ReadOnlyProperty

/**
 * A [Log] bound to one sender, as `private val log by logger()`.
 */
class LoggerDelegate(private val sender: Any) {
    fun verbose(message: () -> String) = Log.verbose(sender, message)

    fun debug(message: () -> String) = Log.debug(sender, message)

    fun info(message: () -> String) = Log.info(sender, message)

    fun info(cause: Throwable) = Log.info(sender, cause)

    fun warning(message: String) = Log.warning(sender, message)

    fun warning(cause: Throwable) = Log.warning(sender, cause)

    fun error(sender: Any, cause: Throwable) = Log.error(sender, cause)
}

/**
 * The sender is the object that holds the property (the file's facade for a top-level one).
 */
fun logger(): ReadOnlyProperty<Any?, LoggerDelegate> {
    var delegate: LoggerDelegate? = null
    return ReadOnlyProperty { thisRef, _ ->
        delegate ?: LoggerDelegate(thisRef ?: Log).also { delegate = it }
    }
}

fun logger(owner: Any): ReadOnlyProperty<Any?, LoggerDelegate> {
    val delegate = LoggerDelegate(owner)
    return ReadOnlyProperty { _, _ -> delegate }
}

fun log(throwable: Throwable, sender: Any) = throwable.log(sender)
