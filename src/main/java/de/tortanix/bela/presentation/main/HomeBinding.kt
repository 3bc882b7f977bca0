/*
 * Wires the home screen's pull-to-refresh gesture and its seven content widgets to caller-supplied
 * action handlers. The home screen and each widget has its own contract and callback, so an action
 * only ever reaches the handler typed for it. A single refresh gesture fans out into one Refresh
 * action per handler, while each widget view also gets its own callback for its other actions.
 */
package de.tortanix.bela.presentation.main

import de.tortanix.bela.main.feature.MainContract
import de.tortanix.bela.whitelabel.databinding.ContentMainHomeBinding
import de.tortanix.campaign.feature.widget.CampaignWidgetContract
import de.tortanix.campaign.feature.widget.setup
import de.tortanix.coupon.feature.widget.CouponWidgetContract
import de.tortanix.coupon.feature.widget.setup
import de.tortanix.news.feature.widget.NewsWidgetContract
import de.tortanix.news.feature.widget.setup
import de.tortanix.offer.feature.widget.OfferWidgetContract
import de.tortanix.offer.feature.widget.setup
import de.tortanix.recipe.feature.widget.RecipeWidgetContract
import de.tortanix.recipe.feature.widget.setup
import de.tortanix.slider.feature.widget.SliderWidgetContract
import de.tortanix.slider.feature.widget.setup
import de.tortanix.store.feature.widget.StoreWidgetContract
import de.tortanix.store.feature.widget.setup

fun ContentMainHomeBinding.setup(
    homeEvent: (MainContract.Action) -> Unit,
    sliderWidgetEvent: (SliderWidgetContract.Action) -> Unit,
    campaignWidgetEvent: (CampaignWidgetContract.Action) -> Unit,
    couponsWidgetEvent: (CouponWidgetContract.Action) -> Unit,
    offersWidgetEvent: (OfferWidgetContract.Action) -> Unit,
    recipeWidgetEvent: (RecipeWidgetContract.Action) -> Unit,
    newsWidgetEvent: (NewsWidgetContract.Action) -> Unit,
    storeWidgetEvent: (StoreWidgetContract.Action) -> Unit
) {
    // One pull sends eight Refresh actions in a fixed order: the home screen first, then the
    // widgets in the same order they are set up below.
    swipeRefreshLayout.setOnRefreshListener {
        homeEvent(MainContract.Action.Refresh)
        sliderWidgetEvent(SliderWidgetContract.Action.Refresh)
        campaignWidgetEvent(CampaignWidgetContract.Action.Refresh)
        couponsWidgetEvent(CouponWidgetContract.Action.Refresh)
        offersWidgetEvent(OfferWidgetContract.Action.Refresh)
        recipeWidgetEvent(RecipeWidgetContract.Action.Refresh)
        newsWidgetEvent(NewsWidgetContract.Action.Refresh)
        storeWidgetEvent(StoreWidgetContract.Action.Refresh)
        // The indicator is stopped as soon as the actions are dispatched, without waiting for any
        // handler to finish loading.
        swipeRefreshLayout.stop()
    }

    // Each widget view takes only the callback typed for its own contract, so the compiler rejects
    // passing a handler to the wrong widget.
    sliderWidget.setup(sliderWidgetEvent)
    campaignWidget.setup(campaignWidgetEvent)
    couponWidget.setup(couponsWidgetEvent)
    offerWidget.setup(offersWidgetEvent)
    recipeWidget.setup(recipeWidgetEvent)
    newsWidget.setup(newsWidgetEvent)
    storeWidget.setup(storeWidgetEvent)
}
