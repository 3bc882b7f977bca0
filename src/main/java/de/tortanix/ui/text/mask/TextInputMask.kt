/*
 * Reformats an EditText after every edit by stripping and reapplying a mask that subclasses
 * define, then places the cursor. afterTextChanged hands the last seen and new text to applyMask,
 * which masks the text, derives a cursor index and writes both back; previousText carries each
 * result into the next call.
 */
package de.tortanix.ui.text.mask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlin.math.abs

@Deprecated("This is not implemented correctly", level = DeprecationLevel.ERROR)
abstract class TextInputMask(private val editText: EditText) : TextWatcher {

  private var isFormatting: Boolean = false
  private var previousText: String = ""

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

  override fun afterTextChanged(s: Editable?) {
    // Writing the masked text back fires this watcher again, so the flag turns that nested call
    // into a no-op.
    if (isFormatting) {
      return
    }

    isFormatting = true
    val prevText = previousText
    val newText = s.toString()
    applyMask(editText, prevText, newText)
    previousText = newText
    isFormatting = false
  }

  private fun maskText(prevText: String, newText: String): String =
      addMask(removeMask(newText), prevText.length, newText.length)

  protected abstract fun addMask(text: String, beforeLength: Int, afterLength: Int): String
  protected abstract fun removeMask(text: String): String

  private fun getBlockSize(prevText: String, newText: String): Int =
      abs(newText.length - prevText.length)

  /**
   * blockSize is the length change between the previous and masked text; on growth the index is
   * selectionStart + blockSize - 1, so going from 3 to 5 characters with the cursor at 4 gives 5.
   */
  private fun getSelectionIndex(editText: EditText, prevText: String, newText: String): Int {
    val blockSize = getBlockSize(prevText, newText)

    if (blockSize == 0 && editText.selectionStart == 0) {
      return 0
    }

    return if (blockSize == 0) {
      editText.selectionStart - 1
    } else if (newText.length > prevText.length) {
      editText.selectionStart + blockSize - 1
    } else if (editText.selectionStart >= blockSize) {
      editText.selectionStart - blockSize + 1
    } else {
      0
    }
  }

  private fun applyMask(editText: EditText, prevText: String, newText: String) {
    val maskedText = maskText(prevText, newText)
    val index = getSelectionIndex(editText, prevText, maskedText)
    applyResult(editText, Result(maskedText, index))
  }

  private fun applyResult(editText: EditText, mask: Result) {
    editText.editableText.clear()
    editText.append(mask.text)
    // An index beyond the end is clamped to the text length, since setSelection needs a position
    // inside the text.
    editText.setSelection(
        if (mask.selectedIndex > editText.text.length) editText.length()
        else mask.selectedIndex,
    )
  }

  data class Result(val text: String, val selectedIndex: Int)
}
