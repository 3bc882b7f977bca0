/*
 * Sends the card analytics events through the shared EventLogger. Each method dispatches one Event
 * with a fixed name and no further data.
 */
package de.tortanix.bela.bcc.feature.card

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import javax.inject.Inject

class CardEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    /**
     * AddCardViewModel calls this on each add attempt, before the request.
     */
    fun onAddCard() = dispatch(Event(ADD_CARD))

    fun onClickDeleteCard() = dispatch(Event(CLICK_DELETE_CARD))

    fun onConfirmDeleteCard() = dispatch(Event(CONFIRM_DELETE_CARD))

    fun onCancelDeleteCard() = dispatch(Event(CANCEL_DELETE_CARD))

    private companion object {
        const val ADD_CARD = "bcc_add_card"
        const val CLICK_DELETE_CARD = "bcc_click_delete_card"
        const val CONFIRM_DELETE_CARD = "bcc_confirm_delete_card"
        const val CANCEL_DELETE_CARD = "bcc_cancel_delete_card"
    }
}
