/*
 * Helpers that build UiText from strings, CharSequences and resource ids, fall back when input is
 * null or empty, and compare two values by a looser rule. The JvmName keeps the Java facade class
 * named UiTextKt.
 */
@file:JvmName("UiTextKt")

package de.tortanix.ui.text

import androidx.annotation.StringRes

fun UiText?.orEmpty(): UiText = this ?: UiText.Empty

fun CharSequence.toUiText(): UiText = UiText.Text(this.toString())
fun String.toUiText(): UiText = UiText.Text(this)
fun Int.toUiText(vararg formatArgs: Any?): UiText = UiText.Resource(this, *formatArgs)

/**
 * Null and empty strings take the fallback, e.g. "".toUiTextOr(x) returns x, while "a" gives
 * Text("a").
 */
fun String?.toUiTextOr(text: UiText) = if (this != null && this.isNotEmpty()) this.toUiText() else text

fun String?.toUiTextOr(@StringRes stringRes: Int) = toUiTextOr(stringRes.toUiText())

/**
 * Looser than equals: Resources match on id alone and ignore format arguments, and any other
 * receiver, including null or Empty, gives false.
 */
fun UiText?.isEqualTo(other: UiText?): Boolean {
    return when (this) {
        is UiText.Text -> this.text == (other as? UiText.Text)?.text
        is UiText.Resource -> {
            val otherResource = other as? UiText.Resource
            otherResource != null && this.stringRes == otherResource.stringRes
        }

        else -> false
    }
}

fun UiText?.orDefault(default: UiText): UiText = this ?: default

fun UiText?.orDefault(@StringRes stringRes: Int): UiText = orDefault(stringRes.toUiText())

/**
 * The JvmName avoids a JVM signature clash with Int.toUiText, which compiles to the same static
 * parameter list.
 */
@JvmName("toUiTextOf")
fun toUiText(@StringRes stringRes: Int, vararg formatArgs: Any?): UiText = stringRes.toUiText(*formatArgs)
