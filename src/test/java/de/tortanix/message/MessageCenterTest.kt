/*
 * Starts the full app under StandInRule and uses the rule's server to deliver an inbox message to
 * the device's Airship channel. It then walks the message list and details screens through
 * AppRunner. The first test follows one message from listed as new, through opening, to marked
 * read. The second stops the server before the list opens and expects an error dialog. Both wait
 * for the channel id first, since delivery is addressed to it.
 */
package de.tortanix.message

import androidx.recyclerview.widget.RecyclerView
import com.urbanairship.UAirship
import de.tortanix.app.AppRunner
import de.tortanix.app.MainActivity
import de.tortanix.app.StandInRule
import de.tortanix.bela.R
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.presentation.message.MessageDetailsFragment
import de.tortanix.bela.presentation.message.MessageListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J08: a message Airship delivers to the device's channel is listed in the inbox, opened and marked read. */
@RunWith(RobolectricTestRunner::class)
class MessageCenterTest {
    @get:Rule
    val standIn = StandInRule()
    /**
     * A getter, so every use reads the rule's current server.
     */
    private val server get() = standIn.server

    @Test
    fun aDeliveredMessageIsListedOpenedAndMarkedRead() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        // describeWhen is used only to wait until Airship has assigned a channel id.
        AppRunner.describeWhen(activity) { UAirship.shared().channel.id != null }
        val channelId = UAirship.shared().channel.id!!
        server.airship.deliver(channelId, "msg-1", "Willkommen bei bela", "Schön, dass Sie da sind.")

        AppRunner.navigate(activity, Route.MessageList)
        val list = AppRunner.shown<MessageListFragment>(activity)
        val listed = AppRunner.describe(activity)
        assertTrue(listed.toString(), listed.any { it.endsWith(": Willkommen bei bela") })
        // The unread message must also be labelled New in the list.
        assertTrue(listed.toString(), listed.any { it.endsWith(": New") })

        // Opens the first row of the message list.
        AppRunner.click(list.requireView().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView)
        AppRunner.settle { AppRunner.describe(activity) }

        val details = AppRunner.shown<MessageDetailsFragment>(activity)
        assertTrue(AppRunner.describe(activity).any { it.endsWith(": Willkommen bei bela") })
        val webView = details.requireView().findViewById<android.webkit.WebView>(R.id.webView)
        // The details WebView must load msg-1's body path on the server.
        assertEquals("http://127.0.0.1:18080/airship/api/messages/msg-1/body/", shadowOf(webView).lastLoadedUrl)
        // Opening the message must mark it read in the Airship inbox itself, not only on screen.
        assertTrue(UAirship.shared().messageCenter.inbox.getMessage("msg-1").isRead)

        details.dismiss()
        AppRunner.settle { AppRunner.describe(activity) }
        // Once the details are dismissed, no entry in the list may still read New.
        assertFalse(AppRunner.describe(activity).toString(), AppRunner.describe(activity).any { it.endsWith(": New") })
    }

    @Test
    fun aFailedInboxRefreshShowsAnError() {
        val activity = AppRunner.start(AppRunner.launcherIntent()) as MainActivity
        AppRunner.describeWhen(activity) { UAirship.shared().channel.id != null }
        // The server is stopped only after the channel exists, so start-up completes and only the
        // inbox refresh fails.
        server.stop()

        AppRunner.navigate(activity, Route.MessageList)
        // Waits until a dialog shows up in the description, then checks that it carries the
        // generic error text.
        val page = AppRunner.describeWhen(activity) { it.contains("Dialog:") }
        assertTrue(page, page.contains(activity.getString(R.string.error_occurred)))
    }
}
