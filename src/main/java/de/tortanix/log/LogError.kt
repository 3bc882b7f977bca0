/*
 * Wraps a Throwable as a log event with a timestamp taken at construction and a tag derived from a
 * sender.
 */
package de.tortanix.log

import java.time.LocalDateTime

internal data class LogError(
    override val level: Int,
    override val tag: String,
    val cause: Throwable,
) : LogEvent {
    override val timestamp: LocalDateTime = LocalDateTime.now()

    /**
     * Built on first read, for example "boom: " followed by the trace; a null cause message
     * appears as "null".
     */
    override val message: String by lazy {
        StringBuilder().apply {
            append(cause.message)
            append(": ")
            appendLine()
            append(cause.stackTraceToString())
        }.toString()
    }

    constructor(level: Int, sender: Any, cause: Throwable) : this(level, TagUtils.asLogTag(sender), cause)
}
