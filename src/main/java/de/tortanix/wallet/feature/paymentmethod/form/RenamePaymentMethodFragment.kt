/*
 * Full-screen rename form. The app bar's back button and the Finish effect navigate back, the
 * binding forwards edits and Submit to the view model, and each state is drawn into the binding.
 */
package de.tortanix.wallet.feature.paymentmethod.form

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.wallet.feature.databinding.ContentRenamePaymentMethodBinding

/**
 * Renames a payment method.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class RenamePaymentMethodFragment : Hilt_RenamePaymentMethodFragment() {

    override val viewBinding: ContentRenamePaymentMethodBinding by viewBinding()

    private val viewModel by viewModels<RenamePaymentMethodViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Finish leaves the screen after a successful rename or after an error that ends it. A
        // DisplayMessage alone keeps the screen open.
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is RenamePaymentMethodContract.Effect.Finish -> navigateBack()
                is RenamePaymentMethodContract.Effect.DisplayMessage -> sendMessage(it.message)
            }
        }
    }
}
