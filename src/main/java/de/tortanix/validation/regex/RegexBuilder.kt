package de.tortanix.validation.regex

object RegexBuilder {
    /** Any text of at least [length] characters. */
    fun getMinLength(length: Int): String = "(?s).{$length,}"

    /** Letters of any alphabet. */
    val alphabet: CharacterClass get() = CharacterClass("\\p{L}\\p{M}")

    /** What a keyboard types: letters, digits, punctuation, symbols and spaces. */
    val keyboard: CharacterClass get() = CharacterClass("\\p{L}\\p{M}\\p{N}\\p{P}\\p{S}\\p{Zs}")

    /** A text made only of the characters of this class. */
    class CharacterClass(private val characters: String) {
        val pattern: String get() = "[$characters]+"

        fun addDigits(): CharacterClass = CharacterClass(characters + "0-9")

        fun matches(value: String): Boolean = Regex(pattern).matches(value)
    }
}
