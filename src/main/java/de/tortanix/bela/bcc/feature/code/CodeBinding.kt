/*
 * Renders the business client card screen from its state and forwards user input as actions. setup
 * adds the delete menu and, once layout has run, reports the code image's size so a code bitmap of
 * that size can be produced. setState writes every state field to its view on each call.
 */
package de.tortanix.bela.bcc.feature.code

import de.tortanix.bela.bcc.feature.R
import de.tortanix.bela.bcc.feature.code.CodeContract.Action
import de.tortanix.bela.bcc.feature.code.CodeContract.State
import de.tortanix.bela.bcc.feature.databinding.ContentBbccCodeBinding
import de.tortanix.ui.text.setText
import de.tortanix.ui.text.showWithText
import de.tortanix.ui.toolbar.inflateMenu
import de.tortanix.ui.toolbar.setOnMenuItemClickListener
import de.tortanix.ui.toolbar.setSubtitle
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.setLoading
import de.tortanix.ui.view.setProgress
import de.tortanix.ui.view.toSize

internal fun ContentBbccCodeBinding.setup(onEvent: (Action) -> Unit) {
    with(appbar) {
        inflateMenu(R.menu.menu_bela_bbc_delete)
        // Returning true marks the delete item's click as handled; any other item returns false
        // and is left unhandled here.
        setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_delete -> {
                    onEvent(Action.DeleteCard)
                    true
                }
                else -> false
            }
        }
    }
    // The view size is only known after layout
    ivCode.post {
        // The measured size becomes Code.size, and getBitmapConfig returns null until it is set.
        val size = ivCode.toSize()
        onEvent(Action.SetSize(size))
    }
}

/**
 * Each field is written unconditionally, so a null bitmap, otp or clientId in the state clears
 * what the view showed before.
 */
internal fun ContentBbccCodeBinding.setState(state: State) {
    appbar.setTitle(state.title)
    appbar.setSubtitle(state.subtitle)
    appbar.progressBar.setLoading(state.isLoading)
    ivCode.setImageBitmap(state.bitmap)
    tvCode.setText(state.otp)
    tvBusinessClientNumber.setText(state.clientId)
    // With no countdown, the progress indicator is hidden and the countdown text receives null.
    with(state.countDown) {
        tvCountdown.showWithText(this?.text)
        if (this != null) {
            progressCountdown.show()
            progressCountdown.setProgress(progress, foregroundColor, backgroundColor)
        } else {
            progressCountdown.hide()
        }
    }
}
