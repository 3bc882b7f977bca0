/*
 * Wraps the ViewListItemBinding layout as a reusable list row. It exposes each sub-view as a
 * public field so callers such as the LinearLayout builders can fill them directly. Enabled state
 * and click handling are redirected to the inflated children.
 */
package de.tortanix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import de.tortanix.ui.databinding.ViewListItemBinding

open class ListItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : BindingWidget<ViewListItemBinding>(context, attrs, defStyleAttr) {

  override fun inflate(inflater: LayoutInflater) = ViewListItemBinding
    .inflate(inflater, this, true)

  /**
   * These fields are read from viewBinding once, when the object is constructed, and each keeps
   * pointing at the same child view.
   */
  val iconStart: AppCompatImageView = viewBinding.iconStart
  val iconEnd: AppCompatImageView = viewBinding.iconEnd
  val contentStart: FrameLayout = viewBinding.contentStart
  val avatar: AppCompatImageView = viewBinding.avatar
  val progressBar: ContentLoadingProgressBar = viewBinding.progressBar
  val headline: MaterialTextView = viewBinding.headline
  val title: MaterialTextView = viewBinding.title
  val caption: MaterialTextView = viewBinding.caption
  val text1: MaterialTextView = viewBinding.text1
  val text2: MaterialTextView = viewBinding.text2
  val text3: MaterialTextView = viewBinding.text3
  val button: MaterialButton = viewBinding.button
  val actionSwitch: SwitchMaterial = viewBinding.actionSwitch
  val checkbox: MaterialCheckBox = viewBinding.checkbox
  val action: AppCompatImageButton = viewBinding.action
  val divider: View = viewBinding.divider

  /**
   * View.setEnabled does not cascade to children, so each interactive control is switched along
   * with the row.
   */
  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    action.isEnabled = enabled
    actionSwitch.isEnabled = enabled
    checkbox.isEnabled = enabled
    button.isEnabled = enabled
  }

  /**
   * The listener is installed on the binding root instead of on this view. Its background changes
   * to match: no listener gives the surface background, and any listener gives the selectable
   * foreground.
   */
  override fun setOnClickListener(listener: OnClickListener?) {
    val root = viewBinding.root
    if (listener == null) {
      root.setSurfaceBackground()
    } else {
      root.setSelectableForeground()
    }
    root.setOnClickListener(listener)
  }
}
