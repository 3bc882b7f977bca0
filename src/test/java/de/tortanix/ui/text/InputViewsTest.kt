/*
 * Exercises the view helpers of the text package on real Android views under Robolectric: update
 * on a CheckBox and on a TextInputLayout, setMandatory on a CheckBox, and a TextInputMask subclass
 * attached as a text watcher. Each test builds its views in a theme-wrapped context so that colour
 * attributes and strings resolve. It then drives them through a sequence of states and checks
 * visibility, colour, error text and content after each step.
 */
@file:Suppress("DEPRECATION_ERROR")

package de.tortanix.ui.text

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import de.tortanix.ui.R
import de.tortanix.ui.text.mask.TextInputMask
import de.tortanix.ui.text.validation.RegexValidator
import de.tortanix.ui.text.validation.update
import de.tortanix.ui.text.validation.validate
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import de.tortanix.ui.view.getColorAttribute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InputViewsTest {

    /**
     * The theme supplies the colorError and colorOnSurface attributes read below.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_SMARD)

    @Test
    fun aCheckboxFieldWithAnErrorIsTintedInTheErrorColour() {
        val checkBox = CheckBox(context)
        val error = checkBox.getColorAttribute(R.attr.colorError)!!
        val normal = checkBox.getColorAttribute(R.attr.colorOnSurface)!!

        checkBox.update(CheckboxField(label = "Accept".toUiText(), checked = false, error = "Required".toUiText()))
        assertEquals(error, checkBox.currentTextColor)
        assertEquals(View.VISIBLE, checkBox.visibility)

        checkBox.update(CheckboxField(label = "Accept".toUiText(), checked = true))
        assertEquals(normal, checkBox.currentTextColor)
        assertEquals(true, checkBox.isChecked)

        // A null field hides the checkbox instead of clearing it.
        checkBox.update(null)
        assertEquals(View.GONE, checkBox.visibility)
    }

    @Test
    fun aMandatoryCheckboxShowsItsErrorOnlyWhileUnchecked() {
        val checkBox = CheckBox(context)
        val changes = mutableListOf<Boolean>()
        checkBox.setMandatory(R.string.error_mandatory_field) { changes += it }

        checkBox.isChecked = true
        assertNull(checkBox.error)
        checkBox.isChecked = false
        assertEquals(context.getString(R.string.error_mandatory_field), checkBox.error.toString())
        // The callback gets the checked state on each change, in order.
        assertEquals(listOf(true, false), changes)
    }

    @Test
    fun aTextInputShowsTheErrorOfItsFieldOnceValidated() {
        val layout = TextInputLayout(context).apply { addView(TextInputEditText(this.context)) }
        val field = TextField(label = "Name".toUiText(), validator = RegexValidator("[A-Za-z]+", mandatory = true))

        // With autoValidate false the text is stored but no error is produced yet; the later
        // validate() rejects it because the digits fall outside [A-Za-z]+.
        val typed = field.update("R2D2").validate(autoValidate = false)
        layout.update(typed)
        assertEquals("R2D2", layout.editText!!.text.toString())
        assertNull(layout.error)

        layout.update(typed.validate())
        assertEquals(context.getString(R.string.error_invalid_input), layout.error.toString())

        // Both updates start from typed, not from the validated copy; an empty text under a
        // mandatory validator gives the mandatory message instead of the invalid one.
        layout.update(typed.update("").validate())
        assertEquals(context.getString(R.string.error_mandatory_field), layout.error.toString())

        layout.update(typed.update("Leia").validate())
        assertNull(layout.error)
        assertEquals("Name", layout.hint.toString())
    }

    /**
     * Strips spaces, then regroups the rest in blocks of four; the length arguments are ignored.
     */
    private class GroupsOfFour(editText: EditText) : TextInputMask(editText) {
        override fun removeMask(text: String) = text.replace(" ", "")

        override fun addMask(text: String, beforeLength: Int, afterLength: Int) = text.chunked(4).joinToString(" ")
    }

    @Test
    fun aMaskRewritesTheTextAndKeepsTheCaretInside() {
        val editText = EditText(context)
        editText.addTextChangedListener(GroupsOfFour(editText))

        editText.append("12345")
        assertEquals("1234 5", editText.text.toString())
        assertEquals(editText.length(), editText.selectionStart)

        // Old spaces are removed before regrouping, so 123456789 becomes 1234 5678 9 with no
        // doubled separator.
        editText.setText("1234 56789")
        assertEquals("1234 5678 9", editText.text.toString())
    }
}
