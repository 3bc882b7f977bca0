/*
 * newInstance keeps the message in a plain field rather than in the fragment arguments, so a
 * recreated fragment has none. onCreate then dismisses it, and onCreateDialog falls back to an
 * empty base dialog so creation still completes. Each button click and each cancel passes one
 * Action to the message's onEvent.
 */
package de.tortanix.app.ui.dialog

import android.app.Dialog as AndroidDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.tortanix.app.R
import de.tortanix.app.ui.message.Dialog

/**
 * Shows a [Dialog] message and reports the button pressed, or the cancel, to its onEvent.
 * A dialog restored after the process was recreated has lost its message and closes at once.
 */
class AlertDialog : AppCompatDialogFragment() {

    enum class Action {
        ClickPositive,
        ClickNegative,
        Cancel,
    }

    /**
     * Set only by newInstance.
     */
    private var message: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = message
        if (message == null) {
            // Dismissing while allowing state loss works even after state was saved, where plain
            // dismiss would throw.
            dismissAllowingStateLoss()
        } else {
            // The fragment's flag controls back presses and touches outside, so a message that is
            // not cancelable never reaches onCancel.
            isCancelable = message.cancelable
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AndroidDialog {
        // Returning the base dialog keeps onCreateDialog from failing while the fragment is
        // already being dismissed.
        val message = message ?: return super.onCreateDialog(savedInstanceState)
        val context = requireContext()
        val builder = MaterialAlertDialogBuilder(context, R.style.Theme_App_MaterialAlertDialog)
            .setTitle(message.title.toString(context))
            .setMessage(message.message?.toString(context))
            .setPositiveButton(message.positiveButton.toString(context)) { _, _ ->
                message.onEvent(Action.ClickPositive)
            }
        // With no negative text, only the positive button is shown.
        message.negativeButton?.let { negativeButton ->
            builder.setNegativeButton(negativeButton.toString(context)) { _, _ ->
                message.onEvent(Action.ClickNegative)
            }
        }
        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs only for a back press or a touch outside; button clicks dismiss the dialog without
        // cancelling it.
        message?.onEvent(Action.Cancel)
    }

    companion object {
        /**
         * The tag under which MessageUtil shows a dialog whose message names no tag.
         */
        const val TAG = "AlertDialog"

        fun newInstance(message: Dialog): AlertDialog = AlertDialog().apply { this.message = message }
    }
}
