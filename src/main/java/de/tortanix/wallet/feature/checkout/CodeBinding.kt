/*
 * Binds the payment code screen's views. setup wires the format toggle and, once layout is done,
 * reports the code image's size as actions. The two setState overloads draw the screen state and
 * the code bitmap. A size must come in before a code can be drawn to fit.
 */
package de.tortanix.wallet.feature.checkout

import android.graphics.Bitmap
import de.tortanix.ui.text.setText
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.toolbar.setSubtitle
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.toSize
import de.tortanix.wallet.feature.databinding.ContentCodeBinding

/**
 * Meant to run once per view, since each call posts one more SetSize action.
 */
internal fun ContentCodeBinding.setup(onEvent: (CodeContract.Action) -> Unit) {
    buttonToggleFormat.setOnClickListener { onEvent(CodeContract.Action.ToggleFormat) }
    // The code is drawn for the image's size, which is only known after layout.
    ivCode.post { onEvent(CodeContract.Action.SetSize(ivCode.toSize())) }
}

/**
 * Only sets views from the state, so it can run for every new state.
 */
internal fun ContentCodeBinding.setState(state: CodeContract.State) {
    appbar.setTitle(state.title)
    appbar.setSubtitle(state.subtitle)
    appbar.progressBar.setLoading(state.isLoading)
    tvCode.setText(state.humanReadableText)
    tvTimestamp.showWithText(state.timestamp)
    buttonToggleFormat.showWithText(state.actionText)
}

/** A null bitmap clears the previous code. */
internal fun ContentCodeBinding.setState(bitmap: Bitmap?) {
    // Kept apart from the text state, so the bitmap can be swapped without redrawing the other
    // views.
    ivCode.setImageBitmap(bitmap)
}
