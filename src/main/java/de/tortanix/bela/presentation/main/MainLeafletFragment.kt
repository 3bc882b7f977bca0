/*
 * Fills a bottom-menu page from two sources: LeafletListViewModel provides the leaflet list and
 * its effects, and a separate BonialViewModel provides only the URL of the Bonial entry, while
 * setup's second callback navigates to the BonialLeaflet route. A chosen leaflet opens as a
 * LeafletPagerFragment dialog, and the page exposes the layout's MainAppBar as its toolbar.
 */
package de.tortanix.bela.presentation.main

import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.DialogFragmentUtil.showDialog
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.main.feature.MainAppBar
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.bela.presentation.leaflet.LeafletPagerFragment
import de.tortanix.bela.whitelabel.databinding.ContentMainLeafletBinding
import de.tortanix.bonial.feature.web.BonialViewModel
import de.tortanix.leaflet.feature.list.LeafletListContract
import de.tortanix.leaflet.feature.list.LeafletListViewModel
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow

/** The bottom-menu page with the leaflets of the favourite store. */
@TrackingScreen(screenName = "Leaflets")
@AndroidEntryPoint(MainPageFragment::class)
class MainLeafletFragment : Hilt_MainLeafletFragment<MainAppBar>() {

    override val viewBinding: ContentMainLeafletBinding by DialogFragmentViewBindingDelegate(ContentMainLeafletBinding::class.java)

    private val viewModel: LeafletListViewModel by viewModels()

    /**
     * viewModels() gives this page a BonialViewModel of its own, not the one BonialFragment holds;
     * only its state's url is read here.
     */
    private val bonialViewModel: BonialViewModel by viewModels()

    /**
     * Read on each access; the binding's appbar is nullable, so the !! operator throws when the
     * inflated layout has none.
     */
    override val toolbar: MainAppBar get() = viewBinding.appbar!!

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.setup(viewModel::setEvent) { navigation.navigate(Route.BonialLeaflet) }
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
        collectLatestLifecycleFlow(bonialViewModel.state) { viewBinding.setBonialUrl(it.url) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // The leaflet dialog goes to the activity's supportFragmentManager rather than
        // parentFragmentManager, so the activity owns it, not this page's parent.
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is LeafletListContract.Effect.DisplayMessage -> sendMessage(effect.message)
                is LeafletListContract.Effect.NavigateToLeaflet ->
                    LeafletPagerFragment.newInstance(effect.leaflet.id).showDialog(requireActivity().supportFragmentManager)
                LeafletListContract.Effect.NavigateToSubscription -> navigation.navigate(Route.SubscribeStore)
            }
        }
    }
}
