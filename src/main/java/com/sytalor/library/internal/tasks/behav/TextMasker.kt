/*
 * Returns the input unchanged or as asterisks of the same length. Sensitive mode masks everything.
 * In any other mode, text is masked when the view has a password input type or when the text,
 * stripped of spaces and hyphens, is all digits of certain lengths.
 */
package com.sytalor.library.internal.tasks.behav

import android.text.InputType
import android.text.TextUtils
import android.widget.TextView
import com.sytalor.library.RegisterMode
import java.lang.ref.WeakReference

fun maskSensitiveText(input: String, textView: WeakReference<TextView?>, mode: RegisterMode): String {

    if (mode != RegisterMode.SENSITIVE) {

        val flags =
            listOf(
                InputType.TYPE_TEXT_VARIATION_PASSWORD,
                InputType.TYPE_NUMBER_VARIATION_PASSWORD,
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
            )

        // If the view reference has been cleared, the password variation is assumed, so text from
        // a vanished view is always masked.
        val inputType = textView.get()?.inputType ?: InputType.TYPE_TEXT_VARIATION_PASSWORD

        // Variation bits are read per input class, so the number-password variation counts only
        // when the class is number.
        flags.forEach { flag ->
            if ((inputType and InputType.TYPE_MASK_VARIATION) == flag &&
                (flag != InputType.TYPE_NUMBER_VARIATION_PASSWORD || (inputType and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER)
            ) {
                return "*".repeat(input.length)
            }
        }

        // Digit-only input of these lengths is masked as well
        val cleaned = input.replace(" ", "").replace("-", "")
        if (TextUtils.isDigitsOnly(cleaned)) {
            // "1234-5678-9012-3456" cleans to 16 digits and becomes 19 asterisks, matching the
            // original length. Empty input passes the digit check, but length 0 is not listed, so
            // it is returned as-is.
            if (listOf(13, 14, 15, 16, 17, 18, 19).contains(cleaned.length) ||
                listOf(3, 4).contains(cleaned.length)
            ) {
                return "*".repeat(input.length)
            }
        }

        return input
    }

    return "*".repeat(input.length)
}
