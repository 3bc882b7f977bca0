/*
 * Frame that wraps a single MaterialButton from its binding and keeps the button's enabled state
 * in step with its own.
 */
package de.tortanix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.button.MaterialButton
import de.tortanix.ui.databinding.ViewButtonItemBinding

class ButtonItemView @JvmOverloads constructor(
                    context: Context,
                    attrs: AttributeSet? = null,
                    defStyleAttr: Int = 0
):  BindingWidget<ViewButtonItemBinding>(context, attrs, defStyleAttr)
{
    val button: MaterialButton

    init
    {
        // Reading viewBinding here inflates the layout during construction.
        button = viewBinding.button
    }

    override fun inflate(inflater: LayoutInflater): ViewButtonItemBinding
            = ViewButtonItemBinding.inflate(inflater, this, true)

    /**
     * Disabling the frame alone would leave the inner button clickable, so the state is forwarded
     * to it.
     */
    override fun setEnabled(enabled: Boolean)
    {
        super.setEnabled(enabled)
        button.isEnabled = enabled
    }
}
