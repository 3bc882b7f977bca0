/*
 * Shows a loading dialog built from the alert dialog content layout, with only its progress bar
 * turned on. The user cannot cancel it. Builder.show inflates the binding, marks it loading and
 * shows the Material dialog at once. The caller keeps the returned dialog and later passes states
 * to setState, which closes the dialog.
 */
package de.tortanix.app.components.dialog

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.tortanix.app.R
import de.tortanix.app.databinding.ContentAlertDialogBinding

/**
 * A dialog that only shows that something is loading. It cannot be cancelled by the user; a state
 * that is not loading closes it.
 */
public class ProgressDialog private constructor() {

    public data class State(val isLoading: Boolean)

    public class Builder(private val activity: FragmentActivity) {

        /**
         * Stays null unless set, and then no dismiss listener is attached.
         */
        private var onDismissListener: DialogInterface.OnDismissListener? = null

        public fun setOnDismissListener(listener: (DialogInterface) -> Unit): Builder {
            onDismissListener = DialogInterface.OnDismissListener { listener(it) }
            return this
        }

        public fun show(): AlertDialog {
            val binding = ContentAlertDialogBinding.inflate(activity.layoutInflater)
            binding.setLoading(true)
            return MaterialAlertDialogBuilder(activity, R.style.Theme_App_MaterialAlertDialog)
                .setView(binding.root)
                .setCancelable(false)
                .setOnDismissListener(onDismissListener)
                .show()
        }
    }

    public companion object {
        /**
         * A loading state does nothing, so repeated loading states keep the dialog open. The first
         * state that is not loading dismisses it, which also runs the dismiss listener.
         */
        public fun AlertDialog.setState(state: State) {
            if (!state.isLoading) {
                dismiss()
            }
        }
    }
}
