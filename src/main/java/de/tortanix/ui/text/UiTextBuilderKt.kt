package de.tortanix.ui.text

/**
 * Adds a line break only after existing content, so the first line has none.
 */
fun UiTextBuilder.appendLineIfNotEmpty(): UiTextBuilder = if (isNotEmpty) append("\n") else this

/**
 * Adds [text] (a space by default) only after existing content.
 */
fun UiTextBuilder.appendIfNotEmpty(text: String = " "): UiTextBuilder = if (isNotEmpty) append(text) else this
