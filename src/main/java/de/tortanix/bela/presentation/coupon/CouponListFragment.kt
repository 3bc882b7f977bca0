/*
 * Shares one coupon-list screen between two view models: the abstract base wires the recycler
 * layout, renders state and turns a coupon tap into a CouponDetails route, while each subclass
 * only chooses which view model feeds it. The subclasses also give Hilt its entry points and the
 * tracker distinct screen names, so the two lists are reported apart.
 */
package de.tortanix.bela.presentation.coupon

import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.whitelabel.feature.databinding.ContentRecyclerViewBinding
import de.tortanix.coupon.feature.list.CouponListContract
import de.tortanix.coupon.feature.list.CouponListViewModel
import de.tortanix.coupon.feature.list.GeneralCouponListViewModel
import de.tortanix.coupon.feature.list.PersonalizedCouponListViewModel
import de.tortanix.coupon.feature.list.setState
import de.tortanix.coupon.feature.list.setup
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener

/**
 * A list of coupons; a tap opens the coupon's details. The general and the personalised list differ
 * only in their view model. No route or link of the app opens them (see README).
 */
abstract class CouponListFragment : ViewBindingAppFragment() {

    /**
     * Each subclass supplies this; the base reads it in setupBinding, registerUiStates and
     * registerEvents and never creates one itself.
     */
    protected abstract val viewModel: CouponListViewModel

    override val viewBinding by DialogFragmentViewBindingDelegate(ContentRecyclerViewBinding::class.java)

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
        // A coupon tap leaves this screen through the app's Route navigation, keyed by the coupon
        // id, while messages stay on this screen.
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is CouponListContract.Effect.DisplayMessage -> sendMessage(effect.message)
                is CouponListContract.Effect.NavigateToCoupon -> navigation.navigate(Route.CouponDetails(effect.coupon.id))
            }
        }
    }
}

/**
 * Hilt injects this subclass through Hilt_GeneralCouponListFragment, which extends the
 * CouponListFragment named in the annotation.
 */
@AndroidEntryPoint(CouponListFragment::class)
@TrackingScreen(screenName = "Coupon List")
class GeneralCouponListFragment : Hilt_GeneralCouponListFragment() {
    override val viewModel: GeneralCouponListViewModel by viewModels()
}

@AndroidEntryPoint(CouponListFragment::class)
@TrackingScreen(screenName = "Personalized Coupon List")
class PersonalizedCouponListFragment : Hilt_PersonalizedCouponListFragment() {
    override val viewModel: PersonalizedCouponListViewModel by viewModels()
}
