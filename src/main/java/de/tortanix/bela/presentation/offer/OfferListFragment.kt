/*
 * Shows offers as a list from a fragment-scoped view model. The views send actions to it, its
 * state is drawn on the shared list layout, and its effects show messages, open an offer's details
 * route or close the screen.
 */
package de.tortanix.bela.presentation.offer

import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.whitelabel.feature.databinding.ContentRecyclerViewBinding
import de.tortanix.offer.feature.list.OfferListContract
import de.tortanix.offer.feature.list.OfferListViewModel
import de.tortanix.offer.feature.list.setState
import de.tortanix.offer.feature.list.setup
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener

/** The offers as a list; a tap opens the offer. No route or link of the app opens it (see README). */
@AndroidEntryPoint(ViewBindingAppFragment::class)
@TrackingScreen(screenName = "Offer List")
class OfferListFragment : Hilt_OfferListFragment() {

    override val viewBinding by DialogFragmentViewBindingDelegate(ContentRecyclerViewBinding::class.java)

    /**
     * Scoped to this fragment, so the list state lives only as long as this screen.
     */
    private val viewModel: OfferListViewModel by viewModels()

    override fun setupBinding() {
        super.setupBinding()
        // The app bar's back button closes the screen directly rather than through the view
        // model's Finish effect.
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Each effect maps to one call: a message, the OfferDetails route by offer id, or going
        // back.
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is OfferListContract.Effect.DisplayMessage -> sendMessage(effect.message)
                is OfferListContract.Effect.NavigateToOffer -> navigation.navigate(Route.OfferDetails(effect.offer.id))
                OfferListContract.Effect.Finish -> navigateBack()
            }
        }
    }
}
