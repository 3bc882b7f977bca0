/*
 * Hosts the payment method list. The binding forwards user input to the view model and each state
 * is drawn. Effects navigate to a method's details, open the sorting or add dialog, send messages
 * or go back. The sorting dialog is shown in this fragment's child manager, and the choice comes
 * back as a fragment result that becomes UpdateSortingOrder.
 */
package de.tortanix.wallet.feature.paymentmethod.list

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.bela.presentation.sorting.SortingOrderFragment
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.wallet.feature.paymentmethod.supported.SupportedPaymentMethodListFragment
import de.tortanix.whitelabel.domain.model.SortingOrder
import de.tortanix.whitelabel.feature.databinding.ContentRecyclerViewBinding

/**
 * The customer's payment methods, to search, sort, open and add to.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class PaymentMethodListFragment : Hilt_PaymentMethodListFragment() {

    override val viewBinding: ContentRecyclerViewBinding by viewBinding()

    private val viewModel by viewModels<PaymentMethodListViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(onEvent = viewModel::setEvent)
        // The listener is registered on childFragmentManager because the sorting dialog is shown
        // there, and it is bound to viewLifecycleOwner so it goes away with the view. The bundle
        // is read under the same key the listener receives, and anything that is not a
        // SortingOrder is ignored.
        childFragmentManager.setFragmentResultListener(SortingOrderFragment.RESULT_KEY, viewLifecycleOwner) { key, result ->
            @Suppress("DEPRECATION")
            (result.getSerializable(key) as? SortingOrder)?.let {
                viewModel.setEvent(PaymentMethodListContract.Action.UpdateSortingOrder(it))
            }
        }
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) {
            // Details open through a navigation route keyed by the method's id. The add dialog
            // goes to parentFragmentManager rather than this fragment's child manager.
            when (it) {
                is PaymentMethodListContract.Effect.Finish -> navigateBack()
                is PaymentMethodListContract.Effect.DisplayMessage -> sendMessage(it.message)
                is PaymentMethodListContract.Effect.NavigateToPaymentMethod ->
                    navigation.navigate(Route.PaymentMethodDetails(it.paymentMethod.id))
                is PaymentMethodListContract.Effect.NavigateToSortingOrders ->
                    SortingOrderFragment.newInstance(it.sortingOrders).show(childFragmentManager, SortingOrderFragment::class.java.name)
                is PaymentMethodListContract.Effect.NavigateToAddPaymentMethod ->
                    SupportedPaymentMethodListFragment().show(parentFragmentManager, SupportedPaymentMethodListFragment::class.java.name)
            }
        }
    }
}
