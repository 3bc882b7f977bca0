/*
 * Hosts the loyalty page. The binding sends refresh and widget actions to three view models, and
 * the fragment collects the slider and campaign widget states into their views. It also turns each
 * widget's one-off effects into navigation or a message. Setup, state registration and event
 * registration each run the base class version first, so the main page's own wiring stays in
 * place.
 */
package de.tortanix.campaign.feature

import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.main.feature.MainAppBar
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.bela.presentation.main.MainPageFragment
import de.tortanix.campaign.feature.databinding.ContentMainLoyaltyBinding
import de.tortanix.campaign.feature.widget.CampaignWidgetContract
import de.tortanix.campaign.feature.widget.CampaignWidgetViewModel
import de.tortanix.campaign.feature.widget.setState
import de.tortanix.slider.feature.widget.LoyaltySliderWidgetViewModel
import de.tortanix.slider.feature.widget.SliderWidgetContract
import de.tortanix.slider.feature.widget.setState
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow

/**
 * The loyalty page of the bottom menu: the loyalty banners and the current campaign.
 */
@TrackingScreen(screenName = "Loyalty Screen")
@AndroidEntryPoint(MainPageFragment::class)
class MainLoyaltyFragment : Hilt_MainLoyaltyFragment<MainAppBar>() {

    override val viewBinding: ContentMainLoyaltyBinding by DialogFragmentViewBindingDelegate(ContentMainLoyaltyBinding::class.java)

    private val sliderWidgetViewModel by viewModels<LoyaltySliderWidgetViewModel>()
    /**
     * Obtained through sharedViewModels, unlike the slider's view model, which comes from the
     * fragment-scoped viewModels.
     */
    private val campaignWidgetViewModel by sharedViewModels<CampaignWidgetViewModel>()

    override val toolbar: MainAppBar get() = viewBinding.appbar

    override fun setupBinding() {
        super.setupBinding()
        // mainViewModel comes from the base class. One binding feeds all three view models, and
        // each gets only its own action type.
        viewBinding.setup(mainViewModel::setEvent, sliderWidgetViewModel::setEvent, campaignWidgetViewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        // Each widget view gets only its own view model's state, drawn through that widget's
        // setState.
        collectLatestLifecycleFlow(sliderWidgetViewModel.state) { viewBinding.sliderWidget setState it }
        collectLatestLifecycleFlow(campaignWidgetViewModel.state) { viewBinding.campaignWidget setState it }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Effects are one-off events. Each one leads to exactly one navigation or one message.
        collectLifecycleFlow(sliderWidgetViewModel.effects) { event ->
            when (event) {
                is SliderWidgetContract.Effect.NavigateToItem -> navigation.navigate(Route.SliderItemDetails(event.item))
                is SliderWidgetContract.Effect.DisplayMessage -> sendMessage(event.message)
            }
        }
        collectLifecycleFlow(campaignWidgetViewModel.effects) { event ->
            when (event) {
                // The login route takes no argument. Transactions are opened by the card's id, and
                // campaign details are opened by the campaign code.
                CampaignWidgetContract.Effect.NavigateToLogin -> navigation.navigate(Route.Login)
                is CampaignWidgetContract.Effect.NavigateToTransactions ->
                    navigation.navigate(Route.CampaignTransactionList(event.paymentMethod.id))
                is CampaignWidgetContract.Effect.NavigateToCampaign ->
                    navigation.navigate(Route.CampaignDetails(event.campaign.code))
                is CampaignWidgetContract.Effect.DisplayMessage -> sendMessage(event.message)
            }
        }
    }
}
