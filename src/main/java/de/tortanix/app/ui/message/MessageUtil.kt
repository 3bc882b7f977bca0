package de.tortanix.app.ui.message

import androidx.fragment.app.FragmentActivity
import de.tortanix.app.ui.dialog.AlertDialog
import de.tortanix.log.Log
import android.widget.Toast as AndroidToast

object MessageUtil {

    fun sendMessage(activity: FragmentActivity, message: Message) {
        when (message) {
            is Toast -> AndroidToast.makeText(activity, message.message.toString(activity), AndroidToast.LENGTH_LONG).show()
            // Not on the back stack: a screen closing after its message pops its own entry inclusive, and
            // every newer entry with it. Run at once, so a next message finds the tag, unless the manager
            // is already running transactions (a screen failing as it starts); then it runs after them.
            is Dialog -> (message.tag ?: AlertDialog.TAG).let { tag ->
                if (activity.supportFragmentManager.findFragmentByTag(tag) == null) {
                    AlertDialog.newInstance(message).show(activity.supportFragmentManager, tag)
                    runCatching { activity.supportFragmentManager.executePendingTransactions() }
                }
            }
            is LogMessage -> Log.warning(activity, "Error: ${message.error}")
        }
    }
}
