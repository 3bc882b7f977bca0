/*
 * Hosts a coupon's details page: layout input goes to CouponDetailsViewModel via setEvent, each
 * state is rendered with setState, and effects show a message, open the coupon's code or close the
 * page. The code view uses no Route; CouponCodeFragment is shown directly as a dialog, built from
 * the coupon's id alone.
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
import de.tortanix.coupon.feature.databinding.ContentCouponDetailsBinding
import de.tortanix.coupon.feature.detail.CouponDetailsContract
import de.tortanix.coupon.feature.detail.CouponDetailsViewModel
import de.tortanix.coupon.feature.detail.setState
import de.tortanix.coupon.feature.detail.setup
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener

@AndroidEntryPoint(ViewBindingAppFragment::class)
@TrackingScreen(screenName = "Coupon Details")
class CouponDetailsFragment : Hilt_CouponDetailsFragment() {

    override val viewBinding by DialogFragmentViewBindingDelegate(ContentCouponDetailsBinding::class.java)

    /**
     * viewModels() scopes this view model to this fragment, so it survives configuration changes
     * but not the fragment's removal.
     */
    private val viewModel: CouponDetailsViewModel by viewModels()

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
        // The code dialog is added to parentFragmentManager, the manager that holds this page, so
        // it appears beside the page rather than inside it.
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is CouponDetailsContract.Effect.DisplayMessage -> sendMessage(effect.message)
                is CouponDetailsContract.Effect.NavigateToCode ->
                    CouponCodeFragment.newInstance(effect.coupon.id).showDialog(parentFragmentManager)
                // Finish and the toolbar's back arrow end the page the same way, through
                // navigateBack.
                CouponDetailsContract.Effect.Finish -> navigateBack()
            }
        }
    }
}
