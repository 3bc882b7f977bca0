/*
 * Checks the Log facade through a subscriber that collects every LogEvent in order. A plain
 * throwable becomes a warning tagged with the sender's class name, while a cancellation is logged
 * only as info. A logger delegate tags its messages with its owner.
 */
package de.tortanix.log

import java.util.concurrent.CancellationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LogTest {
    private val events = mutableListOf<LogEvent>()

    init {
        // Subscribed when the test instance is created, so events starts empty and index 0 is the
        // first event that test logs.
        Log.subscribe { events += it }
    }

    @Test
    fun throwablesAreWarningsButCancellationsOnlyInfo() {
        val failure = IllegalStateException("broken")
        // Passing this as the sender gives the tag LogTest, the sender's simple class name. A
        // string sender is used as the tag as it is.
        log(failure, this)
        log(CancellationException("stopped"), "Sender")

        val error = events[0] as LogError
        assertEquals(android.util.Log.WARN, error.level)
        assertEquals("LogTest", error.tag)
        assertTrue(error.isAtLeast(android.util.Log.WARN))
        // The message is the throwable's message, a colon and a space, then a line break before
        // the rest.
        assertTrue(error.message.startsWith("broken: \n"))
        assertEquals(android.util.Log.INFO, events[1].level)
        assertEquals("Sender", events[1].tag)
        assertFalse(events[1].isAtLeast(android.util.Log.WARN))
    }

    @Test
    fun aLoggerTagsMessagesWithItsOwner() {
        // This delegate is declared inside the test method, and the last assertion expects the tag
        // Log for it.
        val log by logger()
        val owner = object : Any() {
            val log by logger()
        }
        owner.log.debug { "hello" }
        assertEquals(android.util.Log.DEBUG, events.single().level)
        assertEquals("hello", events.single().message)
        // The owner here is an anonymous object, and its tag is expected to be Object.
        assertEquals("Object", events.single().tag)
        log.warning("plain")
        assertEquals("Log", events.last().tag)
    }
}
