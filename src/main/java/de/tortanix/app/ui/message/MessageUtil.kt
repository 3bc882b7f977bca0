package de.tortanix.app.ui.message

import androidx.fragment.app.FragmentActivity
import de.tortanix.app.components.fragment.DialogFragmentUtil.showDialog
import de.tortanix.app.ui.dialog.AlertDialog
import de.tortanix.log.Log
import android.widget.Toast as AndroidToast

object MessageUtil {

    fun sendMessage(activity: FragmentActivity, message: Message) {
        when (message) {
            is Toast -> AndroidToast.makeText(activity, message.message.toString(activity), AndroidToast.LENGTH_LONG).show()
            is Dialog -> AlertDialog.newInstance(message)
                .showDialog(activity.supportFragmentManager, singleInstance = true, tag = message.tag ?: AlertDialog.TAG)
            is LogMessage -> Log.warning(activity, "Error: ${message.error}")
        }
    }
}
