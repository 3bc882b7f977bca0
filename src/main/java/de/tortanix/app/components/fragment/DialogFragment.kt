/*
 * Base dialog fragment whose Behavior decides how the dialog is built: a Material alert dialog
 * wrapping the view binding, the parent's dialog for full screen, or a bottom sheet. Bottom sheets
 * are expanded once shown. A sheet that is hideable and set to dismiss with animation first slides
 * to hidden, and only then is the fragment dismissed, using the variant the caller chose.
 */
package de.tortanix.app.components.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.tortanix.app.R

public abstract class DialogFragment : ViewBindingAppFragment() {

    /**
     * Subclasses override this to choose a presentation. The getters below read it on every call.
     */
    protected open val behavior: Behavior = Behavior.DIALOG

    private var waitingForDismissAllowingStateLoss = false

    private val isBottomSheet: Boolean
        get() = behavior == Behavior.BOTTOM_SHEET

    private val isFullscreenDialog: Boolean
        get() = behavior == Behavior.FULLSCREEN_DIALOG

    /**
     * FULLSCREEN_DIALOG counts as a dialog here, so only BOTTOM_SHEET can take the animated
     * dismiss path.
     */
    private val isDialog: Boolean
        get() = behavior == Behavior.DIALOG || isFullscreenDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return when {
            // Full screen falls back to the parent's dialog, and DIALOG uses the view overload
            // below.
            isFullscreenDialog -> super.onCreateDialog(savedInstanceState)
            isBottomSheet -> onCreateBottomSheetDialog()
            else -> onCreateDialog(viewBinding.root)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isBottomSheet) {
            expandBottomSheetWorkaround()
        }
    }

    private fun onCreateBottomSheetDialog(): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
    }

    @CallSuper
    protected open fun onCreateDialog(view: View): Dialog {
        return MaterialAlertDialogBuilder(view.context, R.style.Theme_App_MaterialAlertDialog)
            .setView(view)
            .create()
    }

    override fun dismiss() {
        // Returns early when the animated path has taken over, because that path dismisses later
        // by itself.
        if (!isDialog && tryDismissWithAnimation(false)) {
            return
        }
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        if (!isDialog && tryDismissWithAnimation(true)) {
            return
        }
        super.dismissAllowingStateLoss()
    }

    /**
     * Returns true only for a hideable BottomSheetDialog with dismissWithAnimation set; otherwise
     * the caller dismisses at once.
     */
    private fun tryDismissWithAnimation(allowingStateLoss: Boolean): Boolean {
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            if (behavior.isHideable && dialog.dismissWithAnimation) {
                dismissWithAnimation(behavior, allowingStateLoss)
                return true
            }
        }
        return false
    }

    private fun dismissWithAnimation(
        behavior: BottomSheetBehavior<*>,
        allowingStateLoss: Boolean
    ) {
        // This is stored so that the dismiss after the hide animation uses the same variant the
        // caller asked for.
        waitingForDismissAllowingStateLoss = allowingStateLoss
        // An already hidden sheet will not report a state change, so the fragment is dismissed
        // right away.
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            dismissAfterAnimation()
        } else {
            val isBottomSheetDialog = dialog is BottomSheetDialog
            // The callback dismisses the fragment once the sheet reaches STATE_HIDDEN.
            behavior.addBottomSheetCallback(BottomSheetDismissCallback())
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Calls the super variants directly so the animated overrides are not entered again.
     */
    private fun dismissAfterAnimation() {
        if (waitingForDismissAllowingStateLoss) {
            super.dismissAllowingStateLoss()
        } else {
            super.dismiss()
        }
    }

    // Expands the bottom sheet once the dialog is shown.
    @Deprecated("")
    private fun expandBottomSheetWorkaround() {
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            dialog.setOnShowListener {
                val bottomSheet: View? = dialog.findViewById(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    // Posting waits until the sheet has been laid out before forcing it to
                    // expanded.
                    bottomSheet.post {
                        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        @Suppress("Deprecation")
                        bottomSheet.parent.parent.requestLayout()
                    }
                }
            }
        }
    }

    public enum class Behavior {
        DIALOG,
        FULLSCREEN_DIALOG,
        BOTTOM_SHEET,
    }

    private inner class BottomSheetDismissCallback : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissAfterAnimation()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }
}
