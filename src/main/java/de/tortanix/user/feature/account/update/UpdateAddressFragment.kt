/*
 * Hosts the address-edit screen: it wires the view binding to UpdateAddressViewModel, draws each
 * state the view model publishes, and reacts to its effects by navigating back, posting a message
 * or opening a dialog. User input flows from the binding into viewModel.setEvent, and results flow
 * back as state and effects.
 */
package de.tortanix.user.feature.account.update

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.user.feature.databinding.ContentUpdateAddressBinding
import de.tortanix.user.feature.showDialog

/**
 * Changes the address of the signed-in customer.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class UpdateAddressFragment : Hilt_UpdateAddressFragment() {

    override val viewBinding: ContentUpdateAddressBinding by viewBinding()

    private val viewModel by viewModels<UpdateAddressViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        // The latest-value collector lets the newest state win over one still being drawn.
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // The when covers all three Effect types, so a new Effect subtype must be handled here or
        // this when no longer compiles.
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is UpdateAddressContract.Effect.Finish -> navigateBack()
                is UpdateAddressContract.Effect.DisplayMessage -> sendMessage(it.message)
                is UpdateAddressContract.Effect.DisplayDialog -> showDialog(it.dialog)
            }
        }
    }
}
