/*
 * Tests the nullable-string and StringBuilder extensions, with each assertion pinning one edge
 * case: null, whitespace only or an empty builder.
 */
package de.tortanix.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StringUtilsTest {

    @Test
    fun blankAndEmptyChecksTellWhitespaceApart() {
        assertFalse(null.isNotNullOrEmpty())
        // Two spaces are not empty but are blank, which is where the two checks part.
        assertTrue("  ".isNotNullOrEmpty())
        assertFalse("  ".isNotNullOrBlank())
        assertTrue("a".isNotNullOrBlank())
    }

    @Test
    fun appendLinesSkipsNullAndBlankLines() {
        val text = StringBuilder().appendLines("Main Street 1", null, " ", "12345 Town").toString()
        // The null and whitespace-only lines are dropped, and no newline follows the last line.
        assertEquals("Main Street 1\n12345 Town", text)
    }

    @Test
    fun appendsFollowExistingContentOnly() {
        // On an empty builder neither append adds a separator. After "a", appendIfNotEmpty adds a
        // space and appendLines starts with a newline.
        assertEquals("", StringBuilder().appendIfNotEmpty().appendLineIfNotEmpty().toString())
        assertEquals("a b\nc", StringBuilder("a").appendIfNotEmpty().append("b").appendLines("c").toString())
    }

    @Test
    fun ensureNotNullCallsTheActionOnlyForAValue() {
        assertFalse((null as String?).ensureNotNull { true })
        assertTrue("x".ensureNotNull { it == "x" })
        assertEquals("y", (null as String?).orElse("y"))
    }
}
