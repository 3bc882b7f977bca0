/*
 * Base fragment that sets up its UI in a fixed order once the view exists. It reports itself as a
 * screen to analytics when it comes to the foreground. It keeps at most one progress dialog,
 * driven by loading states.
 */
package de.tortanix.app.components.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.asScreen
import de.tortanix.app.R
import de.tortanix.app.components.AbstractAppActivity
import de.tortanix.app.components.dialog.AlertDialog
import de.tortanix.app.components.dialog.ProgressDialog
import de.tortanix.log.log

@AndroidEntryPoint(TrackingFragment::class)
public abstract class AbstractAppFragment : Hilt_AbstractAppFragment() {

    private var progressDialog: AlertDialog? = null

    override fun getTheme(): Int {
        return R.style.Theme_SMARD_Dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any throwable from the super call or the subclass hooks is logged and swallowed, which
        // can leave the view only partly set up.
        try {
            super.onViewCreated(view, savedInstanceState)
            registerViewModel()
        } catch (e: Throwable) {
            e.log(this)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return FragmentDialog(requireActivity(), getTheme())
    }

    override fun onForeground() {
        super.onForeground()
        dispatch(asScreen())
    }

    private fun registerViewModel() {
        setupBinding()
        registerEvents()
        registerUiStates()
    }

    protected open fun setupBinding() {
    }

    protected open fun registerEvents() {
    }

    protected open fun registerUiStates() {
    }

    protected fun navigateBack() {
        // A fragment shown as a dialog is dismissed. Otherwise the host activity pops a fragment
        // or finishes. A host that is not an AbstractAppActivity gets nothing.
        if (getDialog() != null && getShowsDialog()) {
            dismiss()
        } else {
            (activity as? AbstractAppActivity)?.onBackPressed()
        }
    }

    override fun onStop() {
        progressDialog?.dismiss()
        super.onStop()
    }

    @Deprecated("Improve this")
    public fun setProgressDialog(state: ProgressDialog.State) {
        // A dialog is only created when the state is loading. The dismiss listener clears the
        // field, so the next loading state builds a new dialog.
        if (progressDialog == null && state.isLoading) {
            progressDialog = ProgressDialog.Builder(requireActivity())
                .setOnDismissListener { progressDialog = null }
                .show()
        }
        with(ProgressDialog) {
            progressDialog?.setState(state)
        }
    }
}
