/*
 * Sends the inbox analytics events: a refresh event without parameters, and view and delete events
 * that carry the message's id and title.
 */
package de.tortanix.message.feature

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import de.tortanix.analytics.EventParams
import de.tortanix.analytics.asMap
import de.tortanix.message.domain.model.Message
import javax.inject.Inject

class MessageEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun onRefresh() = dispatch(Event(REFRESH))

    fun onClickMessage(message: Message) = dispatch(Event(VIEW, message.toParams()))

    fun onDeleteMessage(message: Message) = dispatch(Event(DELETE, message.toParams()))

    /**
     * The view and delete events share this map built from the message's id and title.
     */
    private fun Message.toParams() = EventParams(id = id, title = title).asMap()

    private companion object {
        // These are the event names passed to dispatch, so changing one changes the name recorded
        // for that event.
        const val REFRESH = "message_refresh"
        const val VIEW = "message_view"
        const val DELETE = "message_delete"
    }
}
