package de.tortanix.app.ui.message

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import de.tortanix.coroutine.ApplicationScope
import de.tortanix.log.Log
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.widget.Toast as AndroidToast

/**
 * Sends messages from where no activity is at hand. Toasts show with the application context; a
 * dialog needs an activity (MessageUtil), so here it is only logged.
 */
class Messenger @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    @Inject
    @ApplicationScope
    lateinit var applicationScope: CoroutineScope

    fun sendMessage(message: Message) {
        applicationScope.launch(Dispatchers.Main) {
            when (message) {
                is Toast -> AndroidToast.makeText(context, message.message.toString(context), AndroidToast.LENGTH_LONG).show()
                is Dialog -> Log.warning(this@Messenger, "Dialog needs an activity: ${message.title.toString(context)}")
                is LogMessage -> Log.warning(this@Messenger, "Error: ${message.error}")
            }
        }
    }
}
