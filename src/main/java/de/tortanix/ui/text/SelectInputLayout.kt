/*
 * On each layout pass, sets the inner edit text to take no typed input and show no cursor. Gaining
 * focus is turned into a click with the soft keyboard hidden, so a click listener on the edit text
 * also gets taps that only moved focus.
 */
package de.tortanix.ui.text

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * A extended [TextInputLayout] with a inner [EditText] which consumes
 * click events and works like a spinner input.
 */
open class SelectInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

    /**
     * These settings are applied again on every layout, and the focus listener is replaced each
     * time rather than stacked.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        editText?.let { view ->
            view.isCursorVisible = false
            view.inputType = InputType.TYPE_NULL
            view.setOnFocusChangeListener { v, _ ->
                if (v.hasFocus()) {
                    editText?.let { hideKeyboard(it) }
                    editText?.performClick()
                }
            }
        }
    }

    private fun hideKeyboard(editText: EditText) {
        // A view with no window token is not attached, so there is no keyboard to hide.
        editText.windowToken?.let {
            (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.let { manager -> manager.hideSoftInputFromWindow(it, InputMethodManager.HIDE_NOT_ALWAYS) }
        }
    }
}
