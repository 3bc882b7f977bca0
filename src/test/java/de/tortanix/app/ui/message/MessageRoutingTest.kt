/*
 * Checks how errors turn into messages and how MessageUtil delivers each kind. getMessage maps
 * Error values to LogMessage, Toast or Dialog, and sendMessage then shows a toast, writes a log
 * event or adds an AlertDialog fragment. All the tests share one AppCompatActivity built with the
 * app's theme. The dialog tests idle the main looper so that fragment transactions and button
 * callbacks run before anything is asserted.
 */
package de.tortanix.app.ui.message

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import de.tortanix.app.components.fragment.DialogFragmentUtil.showDialog
import de.tortanix.app.ui.dialog.AlertDialog
import de.tortanix.bela.R
import de.tortanix.data.Error
import de.tortanix.log.Log
import de.tortanix.log.LogEvent
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.whitelabel.feature.message.getMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog

@RunWith(RobolectricTestRunner::class)
class MessageRoutingTest {

    /**
     * The theme is set before setup() creates the activity, because AppCompat views need an
     * AppCompat theme at creation.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .apply { get().setTheme(R.style.Theme_SMARD) }
        .setup()
        .get()

    @Test
    fun errorsMapToToastDialogOrLog() {
        // A server error is only logged, a failed connection becomes a toast, and a general
        // failure becomes a dialog, each with its fixed string.
        assertTrue(getMessage(Error.Network.ServerError) is LogMessage)
        val toast = getMessage(Error.Network.ConnectionFailed) as Toast
        assertEquals(de.tortanix.ui.R.string.error_connection_failed.toUiText(), toast.message)
        val dialog = getMessage(Error.Failure) as Dialog
        assertEquals(de.tortanix.ui.R.string.error_occurred.toUiText(), dialog.message)
    }

    @Test
    fun aMessageTextKeepsItsArgumentsThroughAParcelAndComparesByThem() {
        val text = R.string.msg_added_x_to_shopping_list.toUiText("Milch")
        val parcel = android.os.Parcel.obtain()
        // Writing the text and reading it back from position 0 checks that the format argument
        // survives parceling and that equality covers it.
        parcel.writeParcelable(text, 0)
        parcel.setDataPosition(0)
        val restored = parcel.readParcelable<UiText>(UiText::class.java.classLoader)!!
        assertEquals(text, restored)
        // The restored text resolves with its argument filled in, giving "Added Milch to the
        // shopping list".
        assertEquals("Added Milch to the shopping list", restored.toString(activity.resources))
        assertNotEquals(UiText.Resource(100, 1), UiText.Resource(131))
    }

    @Test
    fun aToastIsShownAndALogMessageOnlyLogged() {
        // Threads that earlier tests left running may log too.
        val events = java.util.concurrent.CopyOnWriteArrayList<LogEvent>()
        // The subscriber receives every event, and only the presence of an Unauthorized message is
        // checked, so events from other threads do no harm.
        Log.subscribe { events += it }

        MessageUtil.sendMessage(activity, Toast("Saved".toUiText()))
        // The toast's text is read back through ShadowToast, with no view lookup.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())

        // A LogMessage produces a log event that names the error and nothing visible.
        MessageUtil.sendMessage(activity, LogMessage(Error.Unauthorized))
        assertTrue(events.any { it.message.contains("Unauthorized") })
    }

    @Test
    fun aDialogReportsItsButtonsAndIsShownOncePerTag() {
        val actions = mutableListOf<AlertDialog.Action>()
        val message = Dialog(
            title = "Delete?".toUiText(),
            message = null,
            positiveButton = "Delete".toUiText(),
            negativeButton = "Cancel".toUiText(),
            tag = "delete",
            onEvent = { actions += it },
        )

        // The same tagged dialog is sent twice, and the tag has to keep a second fragment from
        // being added.
        MessageUtil.sendMessage(activity, message)
        MessageUtil.sendMessage(activity, message)
        // Idling lets the pending fragment transactions commit before the fragments are counted.
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = activity.supportFragmentManager.fragments.filterIsInstance<AlertDialog>()
        assertEquals(1, fragments.size)
        assertEquals("delete", fragments.single().tag)

        val dialog = fragments.single().dialog as AppCompatAlertDialog
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE))
        // Clicking the positive button has to report exactly one ClickPositive action to onEvent,
        // after the looper has run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AlertDialog.Action.ClickPositive), actions)
    }

    @Test
    fun showDialogWithoutSingleInstanceReplacesTheOpenDialog() {
        val first = AlertDialog.newInstance(Dialog("A".toUiText(), null, "OK".toUiText()))
        val second = AlertDialog.newInstance(Dialog("B".toUiText(), null, "OK".toUiText()))
        // With singleInstance false, showing a second dialog under the same tag replaces the
        // first, and only one fragment remains.
        first.showDialog(activity.supportFragmentManager, singleInstance = false, tag = "same")
        second.showDialog(activity.supportFragmentManager, singleInstance = false, tag = "same")

        assertEquals(second, activity.supportFragmentManager.findFragmentByTag("same"))
        assertEquals(1, activity.supportFragmentManager.fragments.size)
    }
}
