/*
 * Chooses the log level by exception type: cancellation and missing-element exceptions log as
 * info, and all others log as warning.
 */
package de.tortanix.log

import java.util.NoSuchElementException
import java.util.concurrent.CancellationException

private val Throwable.isInfo: Boolean
    get() = this is CancellationException || this is NoSuchElementException

internal fun Throwable.log(caller: Any) = when {
    isInfo -> Log.info(caller, this)
    else -> Log.warning(caller, this)
}
