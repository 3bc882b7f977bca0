package de.tortanix.log

import java.time.LocalDateTime

/**
 * One entry that [Log] hands to its subscribers; [level] is an android.util.Log priority.
 */
interface LogEvent {
    val level: Int
    val tag: String
    val message: String
    val timestamp: LocalDateTime
}

fun LogEvent.isAtLeast(level: Int): Boolean = this.level >= level

internal data class LogMessage(
    override val level: Int,
    override val tag: String,
    override val message: String,
) : LogEvent {
    override val timestamp: LocalDateTime = LocalDateTime.now()
}
