/*
 * Shows one leaflet's pages: newInstance packs the leaflet id into the fragment's arguments,
 * layout input reaches LeafletPagerViewModel through setEvent, each state is rendered with
 * setState, and effects show a message or close the screen.
 */
package de.tortanix.bela.presentation.leaflet

import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.asBundle
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.leaflet.feature.databinding.ContentLeafletPagerBinding
import de.tortanix.leaflet.feature.pager.LeafletPagerContract
import de.tortanix.leaflet.feature.pager.LeafletPagerViewModel
import de.tortanix.leaflet.feature.pager.setState
import de.tortanix.leaflet.feature.pager.setup
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener

@AndroidEntryPoint(ViewBindingAppFragment::class)
@TrackingScreen(screenName = "Leaflet")
class LeafletPagerFragment : Hilt_LeafletPagerFragment() {

    override val viewBinding by DialogFragmentViewBindingDelegate(ContentLeafletPagerBinding::class.java)

    private val viewModel: LeafletPagerViewModel by viewModels()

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
                is LeafletPagerContract.Effect.DisplayMessage -> sendMessage(effect.message)
                // Finish and the back arrow both end the screen through navigateBack.
                LeafletPagerContract.Effect.Finish -> navigateBack()
            }
        }
    }

    /**
     * The id travels in arguments rather than a constructor parameter because the fragment manager
     * recreates fragments through the no-argument constructor, for example after rotation, and
     * restores only their arguments.
     */
    companion object {
        fun newInstance(leafletId: String) = LeafletPagerFragment().apply {
            // asBundle turns the Arguments value, which holds only the leaflet id, into the
            // fragment's Bundle.
            arguments = LeafletPagerContract.Arguments(leafletId).asBundle()
        }
    }
}
