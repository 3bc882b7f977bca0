/*
 * Wires the loyalty page's pull-to-refresh and its two widgets to their event handlers.
 */
package de.tortanix.campaign.feature

import de.tortanix.bela.main.feature.MainContract
import de.tortanix.campaign.feature.databinding.ContentMainLoyaltyBinding
import de.tortanix.campaign.feature.widget.CampaignWidgetContract
import de.tortanix.campaign.feature.widget.setup
import de.tortanix.slider.feature.widget.SliderWidgetContract
import de.tortanix.slider.feature.widget.setup

internal fun ContentMainLoyaltyBinding.setup(
    mainEvent: (MainContract.Action) -> Unit,
    sliderWidgetEvent: (SliderWidgetContract.Action) -> Unit,
    campaignWidgetEvent: (CampaignWidgetContract.Action) -> Unit,
) {
    // One pull refreshes the main page, the banner slider and the campaign widget. It then stops
    // the refresh indicator right away, without waiting for any of the loads to finish.
    swipeRefreshLayout.setOnRefreshListener {
        mainEvent(MainContract.Action.Refresh)
        sliderWidgetEvent(SliderWidgetContract.Action.Refresh)
        campaignWidgetEvent(CampaignWidgetContract.Action.Refresh)
        swipeRefreshLayout.stop()
    }
    sliderWidget.setup(sliderWidgetEvent)
    campaignWidget.setup(campaignWidgetEvent)
}
