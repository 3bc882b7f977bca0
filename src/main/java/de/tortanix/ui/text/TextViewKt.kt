/*
 * TextView helpers that turn UiText and string resources into text, show or hide the view by its
 * content, and apply typefaces, colours and errors from theme attributes with fallbacks.
 */
@file:JvmName("TextViewKt")

package de.tortanix.ui.text

import android.graphics.Typeface
import android.text.InputType
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import de.tortanix.ui.R
import de.tortanix.ui.view.getColor
import de.tortanix.ui.view.getColorAttribute
import de.tortanix.ui.view.getString
import de.tortanix.ui.view.hide
import de.tortanix.ui.view.resolveAttribute
import de.tortanix.ui.view.show

var TextView.value: String
    get() {
        return text.toString()
    }
    set(value) {
        text = value
    }

fun TextView.showWithText(text: UiText?) {
    this.text = text?.toString(resources)
    setVisibility()
}

fun TextView.showWithText(text: String?) = showWithText(text?.toUiText())
fun TextView.showWithText(@StringRes textRes: Int, vararg args: Any?) = showWithText(textRes.toUiText(*args))

fun TextView.hideAndClear() {
    this.text = null
    this.hide()
}

/**
 * Writes only when the text differs, which avoids TextWatcher callbacks and selection resets, and
 * null is stored as an empty string.
 */
fun TextView.updateText(newText: String?) {
    if (newText != value) {
        this.text = newText ?: ""
    }
}

fun TextView.updateText(newText: UiText?) = updateText(getString(newText))

fun TextView.setText(text: UiText?) {
    this.text = getString(text)
}

fun TextView.setText(@StringRes textRes: Int, vararg args: Any?) {
    setText(textRes.toUiText(*args))
}

/**
 * Blank text such as "  " hides the view, just as null does.
 */
fun TextView.setVisibility() = this.text?.let {
    if (it.isNotBlank()) show() else hide()
} ?: hide()

/**
 * Uses the attribute's string value as a font family name, and if the attribute has no such string
 * the current typeface stays.
 */
fun TextView.setTypeface(@AttrRes typefaceAttr: Int) {
    val typeface = resolveAttribute(typefaceAttr)
        ?.string?.let { Typeface.create(it.toString(), Typeface.NORMAL) }
    typeface?.let { this.typeface = it }
}

fun TextView.setPasswordField(inputType: Int) {
    // OR keeps the caller's class bits, so TYPE_CLASS_TEXT becomes a password text field.
    this.inputType = inputType or InputType.TYPE_TEXT_VARIATION_PASSWORD
    setTypeface(R.attr.fontFamilyRegular)
}

fun TextView.setTextColor(
        @AttrRes colorAttr: Int,
        @ColorRes colorRes: Int) {

    // The theme attribute wins, and the colour resource is used only if the attribute resolves to
    // null.
    this.setTextColor(getColorAttribute(colorAttr) ?: getColor(colorRes))
}

fun TextView.setError(text: UiText?) {
    error = getString(text)
}
