/*
 * Hosts the Bonial leaflet page: the layout sends user input to BonialViewModel through setEvent,
 * every state emission is rendered with setState, and effects show a message, open the store
 * subscription route or close the page. Each override calls super first, so the base fragment's
 * own wiring runs before this page's.
 */
package de.tortanix.bela.presentation.bonial

import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.bonial.feature.databinding.ContentBonialBinding
import de.tortanix.bonial.feature.web.BonialContract
import de.tortanix.bonial.feature.web.BonialViewModel
import de.tortanix.bonial.feature.web.setState
import de.tortanix.bonial.feature.web.setup
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener

/** The favourite store's Bonial leaflet page, whose offers go to the shopping list. */
@AndroidEntryPoint(ViewBindingAppFragment::class)
@TrackingScreen(screenName = "Bonial Leaflets")
class BonialFragment : Hilt_BonialFragment() {

    override val viewBinding by DialogFragmentViewBindingDelegate(ContentBonialBinding::class.java)

    /**
     * viewModels() scopes this view model to this fragment, so it survives configuration changes
     * but not the fragment's removal.
     */
    private val viewModel: BonialViewModel by viewModels()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is BonialContract.Effect.DisplayMessage -> sendMessage(effect.message)
                // Navigation comes from the host activity, which must implement NavigationOwner,
                // or the cast in Fragment.navigation throws.
                BonialContract.Effect.NavigateToSubscription -> navigation.navigate(Route.SubscribeStore)
                BonialContract.Effect.Finish -> navigateBack()
            }
        }
    }
}
