/*
 * Tie a CheckBox to validation. The mandatory listener sets or clears an error on each change,
 * validate forces that listener to run, and update mirrors a CheckboxField's visibility, label,
 * checked state and error colouring.
 */
@file:JvmName("CheckBoxKt")

package de.tortanix.ui.text

import android.content.res.ColorStateList
import android.view.View
import android.widget.CheckBox
import androidx.annotation.StringRes
import de.tortanix.ui.R
import de.tortanix.ui.view.getColor
import de.tortanix.ui.view.getColorAttribute

fun CheckBox.setMandatory(
    @StringRes errorRes: Int,
    action: (Boolean) -> Unit = {}
) = setMandatory(errorRes.toUiText(), action)

fun CheckBox.setMandatory(error: UiText, action: (Boolean) -> Unit = {}) =
    setOnCheckedChangeListener { _, isChecked ->
        setError(if (isChecked) null else error)
        action(isChecked)
    }

/**
 * Switching on and then off fires the change listener twice, so an unchecked mandatory box ends up
 * showing its error and this returns false. A box that is already checked returns true.
 */
fun CheckBox.validate(): Boolean {
    if (!isChecked) {
        isChecked = true
        isChecked = false
    }
    return isChecked
}

fun CheckBox.update(field: CheckboxField?) {
    visibility = if (field != null) View.VISIBLE else View.GONE
    this.updateText(field?.label)

    if (field == null || isChecked != field.checked) {
        isChecked = field?.checked ?: false
    }

    val textColor = if (field?.error != null) {
        getColorAttribute(R.attr.colorError) ?: getColor(R.color.design_default_color_error)
    } else {
        getColorAttribute(R.attr.colorOnSurface)
            ?: getColor(R.color.design_default_color_on_secondary)
    }

    setTextColor(textColor)
    buttonTintList = ColorStateList.valueOf(textColor)
}
