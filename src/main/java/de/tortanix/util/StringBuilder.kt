package de.tortanix.util

/**
 * Utility function for StringBuilder.
 */

/**
 * Appends a new line if the builder is not empty.
 * @return the builder.
 */
fun StringBuilder.appendLineIfNotEmpty(): StringBuilder {
    // A newline is added only after existing content, so the first line never gets a leading
    // newline.
    if (this.isNotEmpty()) {
        this.append('\n')
    }
    return this
}

/**
 * Appends multiple lines to a StringBuilder.
 * Lines are appended only if they have a value.
 * Each appended line is separated by a new line.
 * @param lines the lines to append to the builder.
 * @return the builder.
 */
fun StringBuilder.appendLines(vararg lines: String?): StringBuilder {
    // Null or blank lines are skipped, so ("a", " ", "b") gives "a\nb".
    lines.forEach { line ->
        if (line.isNotNullOrBlank()) {
            // This checks the whole builder, so text already in it is also followed by a newline.
            this.appendLineIfNotEmpty()
            this.append(line)
        }
    }
    return this
}

/**
 * Appends a text if the builder is not empty.
 * @param text the text to add.
 * @return the builder.
 */
fun StringBuilder.appendIfNotEmpty(text: String = " "): StringBuilder {
    // By default a single space is added.
    if (this.isNotEmpty()) {
        this.append(text)
    }
    return this
}

/**
 * Executes an action if the StringBuilder is not empty.
 * @param action the action to call if the builder is not empty.
 * @return the builder.
 */
inline fun StringBuilder.ifNotEmpty(action: StringBuilder.() -> Unit): StringBuilder {
    if (this.isNotEmpty()) {
        action(this)
    }
    return this
}
