/*
 * Hosts the update-password screen. It feeds user actions from the binding to the view model,
 * redraws the layout from each state, and turns effects into a navigation back or a shown message.
 */
package de.tortanix.user.feature.account.password

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.user.feature.databinding.ContentUpdatePasswordBinding

/**
 * Changes the password of the signed-in customer.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class UpdatePasswordFragment : Hilt_UpdatePasswordFragment() {

    override val viewBinding: ContentUpdatePasswordBinding by viewBinding()

    private val viewModel by viewModels<UpdatePasswordViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        // The toolbar's back arrow leaves directly, without going through the view model.
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Finish closes the screen. The view model sends it on success, on an illegal-state or
        // unauthorized error, and when the customer is signed out.
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is UpdatePasswordContract.Effect.Finish -> navigateBack()
                is UpdatePasswordContract.Effect.DisplayMessage -> sendMessage(it.message)
            }
        }
    }
}
