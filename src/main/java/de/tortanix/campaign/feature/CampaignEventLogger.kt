/*
 * Sends analytics events for the campaign screens through the inherited dispatch, with one fixed
 * event name per user action.
 */
package de.tortanix.campaign.feature

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import de.tortanix.analytics.EventParams
import de.tortanix.analytics.asMap
import de.tortanix.campaign.domain.model.Campaign
import javax.inject.Inject

class CampaignEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun onRefresh() = dispatch(Event(REFRESH))

    fun onClickCampaign(campaign: Campaign) = dispatch(Event(VIEW, campaign.toParams()))

    fun onClickParticipate(campaign: Campaign) = dispatch(Event(PARTICIPATE, campaign.toParams()))

    fun onClickTransactions(campaign: Campaign) = dispatch(Event(VIEW_TRANSACTIONS, campaign.toParams()))

    /**
     * Every campaign event except refresh carries the campaign's code and name as its parameters.
     */
    private fun Campaign.toParams() = EventParams(code = code, name = name).asMap()

    /**
     * The event names exactly as they are dispatched to the analytics repository.
     */
    private companion object {
        const val REFRESH = "campaign_refresh"
        const val VIEW = "campaign_view"
        const val PARTICIPATE = "campaign_participate"
        const val VIEW_TRANSACTIONS = "campaign_view_transactions"
    }
}
