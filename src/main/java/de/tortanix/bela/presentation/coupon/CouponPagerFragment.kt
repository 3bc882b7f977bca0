/*
 * Hosts the paged coupon screen: layout input reaches CouponPagerViewModel through setEvent, each
 * state emission is rendered with setState, and effects show a message, open a coupon's code as a
 * dialog or close the screen. It shares CouponCodeFragment with CouponDetailsFragment, so a change
 * to that dialog affects both screens.
 */
package de.tortanix.bela.presentation.coupon

import de.tortanix.app.components.fragment.DialogFragmentUtil.showDialog
import de.tortanix.bela.presentation.wallet.checkout.CouponCodeFragment
import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.coupon.feature.databinding.ContentCouponPagerBinding
import de.tortanix.coupon.feature.pager.CouponPagerContract
import de.tortanix.coupon.feature.pager.CouponPagerViewModel
import de.tortanix.coupon.feature.pager.setState
import de.tortanix.coupon.feature.pager.setup
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener

/**
 * The annotation's argument names the base class; Hilt places Hilt_CouponPagerFragment between it
 * and this class to inject it.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
@TrackingScreen(screenName = "Coupons")
class CouponPagerFragment : Hilt_CouponPagerFragment() {

    override val viewBinding by DialogFragmentViewBindingDelegate(ContentCouponPagerBinding::class.java)

    private val viewModel: CouponPagerViewModel by viewModels()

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
        // The code dialog goes to parentFragmentManager, the manager that holds this page, and is
        // built from the coupon's id alone.
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is CouponPagerContract.Effect.DisplayMessage -> sendMessage(effect.message)
                is CouponPagerContract.Effect.NavigateToCode ->
                    CouponCodeFragment.newInstance(effect.coupon.id).showDialog(parentFragmentManager)
                CouponPagerContract.Effect.Finish -> navigateBack()
            }
        }
    }
}
