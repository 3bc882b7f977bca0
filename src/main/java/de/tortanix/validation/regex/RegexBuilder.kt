package de.tortanix.validation.regex

object RegexBuilder {
    /** Any text of at least [length] characters. */
    fun getMinLength(length: Int): String = "(?s).{$length,}"
}
