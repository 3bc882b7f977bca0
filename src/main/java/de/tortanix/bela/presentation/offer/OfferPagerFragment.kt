/*
 * Shows offers as swipeable pages and can open at one given offer. The offer id is taken from the
 * arguments once per fragment instance, and each new state is then searched for that id. At the
 * first state that contains it, the pager jumps there and the id is dropped. Effects only show
 * messages or close the screen.
 */
package de.tortanix.bela.presentation.offer

import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.app.components.getBundleKey
import de.tortanix.offer.feature.databinding.ContentOfferPagerBinding
import de.tortanix.offer.feature.pager.OfferPagerContract
import de.tortanix.offer.feature.pager.OfferPagerViewModel
import de.tortanix.offer.feature.pager.setState
import de.tortanix.offer.feature.pager.setup
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener

@AndroidEntryPoint(ViewBindingAppFragment::class)
@TrackingScreen(screenName = "Offers")
class OfferPagerFragment : Hilt_OfferPagerFragment() {

    override val viewBinding by DialogFragmentViewBindingDelegate(ContentOfferPagerBinding::class.java)

    private val viewModel: OfferPagerViewModel by viewModels()

    /** The offer to open at (from an offer link), until its page has been shown once. */
    private var offerId: String? = null

    /** Whether the offer id has already been taken from the arguments. */
    private var offerIdRead = false

    override fun setupBinding() {
        super.setupBinding()
        // Guarded so that a recreated view does not read the id again and jump back to it after
        // the user has moved on.
        if (!offerIdRead) {
            offerIdRead = true
            // A missing arguments bundle or Arguments entry leaves offerId null.
            offerId = arguments?.getParcelable<OfferPagerContract.Arguments>(OfferPagerContract.Arguments::class.java.getBundleKey())?.offerId
        }
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { state ->
            viewBinding.setState(state) { items ->
                val index = items.indexOfFirst { it.id == offerId }
                if (index >= 0) {
                    offerId = null
                    // false skips the scroll animation, so the pager opens straight at the offer.
                    viewBinding.viewPager.setCurrentItem(index, false)
                }
            }
        }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is OfferPagerContract.Effect.DisplayMessage -> sendMessage(effect.message)
                OfferPagerContract.Effect.Finish -> navigateBack()
            }
        }
    }
}
