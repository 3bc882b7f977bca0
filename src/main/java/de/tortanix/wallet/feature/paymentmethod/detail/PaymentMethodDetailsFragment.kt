/*
 * Hosts the details screen for one payment method. Toolbar and layout events go to the view model,
 * and every state it emits redraws both the header and the detail rows. Each effect is carried out
 * by going back, posting a message, or opening one of three dialog fragments for the same id. Each
 * lifecycle override calls super before adding its own wiring.
 */
package de.tortanix.wallet.feature.paymentmethod.detail

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.asBundle
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.wallet.feature.paymentmethod.form.ActivateSepaFragment
import de.tortanix.wallet.feature.paymentmethod.form.DeletePaymentMethodFragment
import de.tortanix.wallet.feature.paymentmethod.form.PaymentMethodArguments
import de.tortanix.wallet.feature.paymentmethod.form.RenamePaymentMethodFragment
import de.tortanix.whitelabel.feature.databinding.ContentDetailsBinding

/**
 * The details of one payment method.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class PaymentMethodDetailsFragment : Hilt_PaymentMethodDetailsFragment() {

    override val viewBinding: ContentDetailsBinding by viewBinding()

    private val viewModel by viewModels<PaymentMethodDetailsViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        // Layout clicks go straight to the view model as actions; the fragment adds no logic of
        // its own in between.
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        // The header and the detail list are both redrawn from the same emitted state, so they
        // never show different methods.
        collectLatestLifecycleFlow(viewModel.state) {
            viewBinding.setState(it)
            viewBinding.setDetails(it.details)
        }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) {
            // A when over the sealed Effect interface must be exhaustive, so adding an effect type
            // forces a branch here.
            when (it) {
                is PaymentMethodDetailsContract.Effect.Finish -> navigateBack()
                is PaymentMethodDetailsContract.Effect.DisplayMessage -> sendMessage(it.message)
                is PaymentMethodDetailsContract.Effect.NavigateToRename -> show(RenamePaymentMethodFragment(), it.id)
                is PaymentMethodDetailsContract.Effect.NavigateToDelete -> show(DeletePaymentMethodFragment(), it.id)
                is PaymentMethodDetailsContract.Effect.NavigateToActivate -> show(ActivateSepaFragment(), it.id)
            }
        }
    }

    /**
     * Passes the id to the dialog as PaymentMethodArguments in its bundle. Each dialog is tagged
     * with its class name in the parent fragment manager, so each dialog kind gets its own tag.
     */
    private fun show(fragment: DialogFragment, id: String) {
        fragment.arguments = PaymentMethodArguments(id).asBundle()
        fragment.show(parentFragmentManager, fragment.javaClass.name)
    }
}
