/*
 * Base for dialogs that show a shared alert content binding inside a themed AlertDialog. Each time
 * the fragment resumes, it passes that dialog to subclasses through onDialogCreated.
 */
package de.tortanix.app.components.dialog

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import de.tortanix.app.R
import de.tortanix.app.components.fragment.DialogFragment
import de.tortanix.app.databinding.ContentAlertDialogBinding

public abstract class AlertDialogViewFragment : DialogFragment() {

    override val viewBinding: ContentAlertDialogBinding by viewBinding()

    override val behavior: Behavior
        get() = Behavior.DIALOG

    override fun getTheme(): Int {
        return R.style.Theme_App_MaterialAlertDialog
    }

    override fun getDialog(): AlertDialog? {
        return super.getDialog() as? AlertDialog
    }

    /**
     * This runs on every resume, not once, so overrides must cope with repeated calls for the same
     * dialog.
     */
    override fun onResume() {
        super.onResume()
        val dialog = getDialog()
        if (dialog != null) {
            onDialogCreated(dialog)
        }
    }

    @CallSuper
    public open fun onDialogCreated(dialog: AlertDialog) {
    }
}
