/*
 * Forwards one view's edits to the tracker, masking text first so sensitive content never reaches
 * it. Each callback masks the full text, cuts out the span the callback reports as removed or
 * added, and passes both to the tracker. The tracker pairs the two callbacks. afterTextChanged
 * contributes nothing.
 */
package com.sytalor.library.internal.tasks.behav

import android.text.Editable
import android.text.TextWatcher
import com.sytalor.library.internal.TextViewSnapshot

internal class TextChangeWatcher(
    private val snapshot: TextViewSnapshot,
    private val tracker: TextChangeTracker
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        val fullText = (if (s.isNullOrEmpty()) "" else s.toString()).let {
            maskSensitiveText(
                it,
                snapshot.textView,
                snapshot.registerMode
            )
        }
        // Masking keeps the length (asterisks repeat the input length), so the callback's offsets
        // still fit. For example, "abcd" with start 1 and count 2 gives "bc".
        val removedText = fullText.substring(start, start + count)
        tracker.recordBeforeChange(snapshot, fullText, removedText)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val fullText = (if (s.isNullOrEmpty()) "" else s.toString()).let {
            maskSensitiveText(
                it,
                snapshot.textView,
                snapshot.registerMode
            )
        }
        // Here count is the number of new characters beginning at start, taken from the text after
        // the change.
        val addedText = fullText.substring(start, start + count)
        tracker.recordAfterChange(fullText, addedText)
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
