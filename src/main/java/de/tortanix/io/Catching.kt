/*
 * Runs blocks so that a thrown Throwable is logged instead of propagating; ignoreCatching reports
 * only the message at info level and yields null.
 */
package de.tortanix.io

import de.tortanix.log.Log
import de.tortanix.log.log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * When sender is null, the receiver is logged as the source, so callers usually need not pass it.
 */
suspend inline fun Any.suspendCatching(sender: Any? = null, block: suspend () -> Unit) = try {
	block()
} catch (throwable: Throwable) {
	log(throwable, sender ?: this)
}

inline fun Any.runCatching(sender: Any? = null, block: () -> Unit) = try {
	block()
} catch (throwable: Throwable) {
	log(throwable, sender ?: this)
}

inline fun <T> Any.ignoreCatching(sender: Any? = null, block: () -> T?): T? = try {
	block()
} catch (throwable: Throwable) {
	// Only the message is logged, not the stack trace, and the result becomes null.
	Log.info(sender ?: this) { throwable.message }
	null
}

inline fun <T> CoroutineScope.launchCatching(sender: T, crossinline block: suspend CoroutineScope.() -> Unit) {
	launch {
		try {
			block()
		} catch (throwable: Throwable) {
			// Falls back to the scope of the launched coroutine
			log(throwable, sender ?: this)
		}
	}
}
