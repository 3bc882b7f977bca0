package de.tortanix.ui.text

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import de.tortanix.ui.view.getString
import de.tortanix.ui.view.setVisible

/**
 * Shows the field, or hides the input when there is none. The text is only written when it
 * differs, so typing keeps the cursor where it is.
 */
fun TextInputLayout.update(field: TextField?) {
    update(field != null, field?.label, field?.hint, field?.text, field?.error)
}

fun TextInputLayout.update(field: SelectField<*>?) {
    update(field != null, field?.label, field?.hint, getString(field?.displayText), field?.error)
}

fun TextInputLayout.update(field: DateField?) {
    update(field != null, field?.label, field?.hint, getString(field?.displayText), field?.error)
}

private fun TextInputLayout.update(visible: Boolean, label: UiText?, hint: UiText?, text: String?, error: UiText?) {
    setVisible(visible)
    if (!visible) return
    // The label floats above the input; a hint beside a label shows inside the empty input.
    this.hint = getString(label ?: hint)
    placeholderText = if (label != null) getString(hint) else null
    editText?.updateText(text)
    this.error = getString(error)
}

/**
 * An end icon that clears the input; onClear tells the owner of the field.
 */
fun TextInputLayout.setClearIcon(onClear: () -> Unit) {
    endIconMode = TextInputLayout.END_ICON_CUSTOM
    setEndIconDrawable(com.google.android.material.R.drawable.mtrl_ic_cancel)
    setEndIconOnClickListener { onClear() }
}

/**
 * The keyboard's action key (Done, Go ...) clicks the given view.
 */
fun TextInputLayout.setOnEditorActionClickView(view: View) {
    editText?.setOnEditorActionListener { _, _, _ ->
        view.performClick()
        true
    }
}
