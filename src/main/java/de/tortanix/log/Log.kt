/*
 * Public level methods take one of two paths: text goes to message, which builds a LogMessage only
 * when a listener exists, and a throwable goes straight to dispatch as a LogError.
 */
package de.tortanix.log

import java.util.concurrent.CopyOnWriteArrayList
import android.util.Log as AndroidLog

/**
 * The app's log: turns messages and throwables into [LogEvent]s and passes them to every
 * subscriber. Messages are built only when someone listens.
 */
object Log {
    /**
     * Copy-on-write, so listeners may subscribe from any thread while another thread dispatches,
     * and each dispatch iterates a snapshot. A listener added twice receives every event twice.
     */
    private val listeners = CopyOnWriteArrayList<(LogEvent) -> Unit>()

    fun subscribe(listener: (LogEvent) -> Unit) {
        listeners.add(listener)
    }

    fun verbose(sender: Any, message: () -> String?) = message(AndroidLog.VERBOSE, sender, message)

    fun debug(sender: Any, message: () -> String?) = message(AndroidLog.DEBUG, sender, message)

    fun info(sender: Any, message: () -> String?) = message(AndroidLog.INFO, sender, message)

    fun info(sender: Any, cause: Throwable) = dispatch(LogError(AndroidLog.INFO, sender, cause))

    fun warning(sender: Any, message: String) = message(AndroidLog.WARN, sender) { message }

    fun warning(sender: Any, cause: Throwable) = dispatch(LogError(AndroidLog.WARN, sender, cause))

    fun error(sender: Any, cause: Throwable) = dispatch(LogError(AndroidLog.ERROR, sender, cause))

    private fun message(level: Int, sender: Any, message: () -> String?) {
        if (listeners.isEmpty()) return
        // A message lambda that returns null yields the text "null", because toString on a null
        // String? returns that.
        dispatch(LogMessage(level, TagUtils.asLogTag(sender), message().toString()))
    }

    private fun dispatch(event: LogEvent) {
        listeners.forEach { it(event) }
    }
}
