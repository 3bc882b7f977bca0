/*
 * Extension helpers that show, add, replace and remove dialog fragments through a FragmentManager.
 * Each one wraps a private unsafe version and logs any exception as a warning instead of throwing
 * it. Fragments are found by tag, which defaults to the class's simple name, so two instances of
 * one class collide unless a tag is given.
 */
package de.tortanix.app.components.fragment

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import de.tortanix.app.components.setKeepScreenOn
import de.tortanix.log.LoggerDelegate
import de.tortanix.log.logger

public object DialogFragmentUtil {

    private val log: LoggerDelegate by logger(this)

    public fun AppCompatDialogFragment.showDialog(
        fragmentManager: FragmentManager,
        singleInstance: Boolean = true,
        tag: String? = javaClass.simpleName,
    ) {
        try {
            showDialogUnsafe(fragmentManager, tag, singleInstance)
        } catch (t: Throwable) {
            log.warning(t)
        }
    }

    private fun AppCompatDialogFragment.showDialogUnsafe(
        fragmentManager: FragmentManager,
        tag: String?,
        singleInstance: Boolean,
    ) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        // With singleInstance set, an existing fragment under the tag makes the call do nothing.
        // Otherwise the old fragment is removed in the same transaction that shows the new one.
        val previousFragment = fragmentManager.findFragmentByTag(tag)
        if (previousFragment != null) {
            if (singleInstance) {
                return
            }
            fragmentTransaction.remove(previousFragment)
        }
        // The back-stack entry lets the activity's back handling pop the dialog.
        fragmentTransaction.addToBackStack(null)
        show(fragmentTransaction, tag)
        // Runs the transaction now, so a lookup by tag finds the fragment as soon as this call
        // returns.
        fragmentManager.executePendingTransactions()
    }

    public fun AppCompatDialogFragment.show(
        fragmentManager: FragmentManager,
        @IdRes
        containerViewId: Int,
        tag: String = javaClass.simpleName,
    ) {
        try {
            showUnsafe(fragmentManager, containerViewId, tag)
        } catch (t: Throwable) {
            log.warning(t)
        }
    }

    private fun AppCompatDialogFragment.showUnsafe(
        fragmentManager: FragmentManager,
        @IdRes
        containerViewId: Int,
        tag: String,
    ) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        val previousFragment = fragmentManager.findFragmentByTag(tag)
        if (previousFragment != null) {
            fragmentTransaction.remove(previousFragment)
        }
        // Unlike showDialog and replace, this adds no back-stack entry, so back does not undo it.
        fragmentTransaction.add(containerViewId, this, tag).commit()
    }

    public fun AppCompatDialogFragment.replace(
        fragmentManager: FragmentManager,
        @IdRes
        containerViewId: Int,
        tag: String = javaClass.simpleName,
    ) {
        try {
            replaceUnsafe(fragmentManager, containerViewId, tag)
        } catch (t: Throwable) {
            log.warning(t)
        }
    }

    private fun AppCompatDialogFragment.replaceUnsafe(
        fragmentManager: FragmentManager,
        @IdRes
        containerViewId: Int,
        tag: String,
    ) {
        // The back-stack entry is named by the tag, so back restores the previous content of the
        // container.
        fragmentManager
            .beginTransaction()
            .replace(containerViewId, this, tag)
            .addToBackStack(tag)
            .commit()
    }

    public fun AppCompatDialogFragment.remove(fragmentManager: FragmentManager) {
        try {
            removeUnsafe(fragmentManager)
        } catch (t: Throwable) {
            log.warning(t)
        }
    }

    private fun AppCompatDialogFragment.removeUnsafe(fragmentManager: FragmentManager) {
        fragmentManager.beginTransaction().remove(this).commit()
    }

    public fun AppCompatDialogFragment.finishActivity() {
        // Does nothing when there is no activity or the activity is already finishing.
        if (activity == null) {
            return
        }
        if (activity?.isFinishing == true) {
            return
        }
        activity?.finish()
    }

    public fun AppCompatDialogFragment.setKeepScreenOn() {
        // Uses the dialog's own window when one exists, otherwise the activity's window.
        val window = dialog?.window ?: activity?.window
        window?.setKeepScreenOn()
    }
}
