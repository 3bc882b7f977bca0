/*
 * Hosts the accept-terms screen. Binding actions go to the view model, each state is drawn by
 * setState, and effects become a navigation back or a shown message.
 */
package de.tortanix.user.feature.account.terms

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.user.feature.databinding.ContentAcceptTermsBinding

/**
 * Shows the new terms and conditions to accept.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class AcceptTermsFragment : Hilt_AcceptTermsFragment() {

    override val viewBinding: ContentAcceptTermsBinding by viewBinding()

    private val viewModel by viewModels<AcceptTermsViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        // The back arrow leaves directly and sends no Cancel, so eventLogger.onClickCancel is not
        // called for it.
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) {
            // Finish follows a successful acceptance, an illegal-state or unauthorized error, a
            // Cancel or a sign-out.
            when (it) {
                is AcceptTermsContract.Effect.Finish -> navigateBack()
                is AcceptTermsContract.Effect.DisplayMessage -> sendMessage(it.message)
            }
        }
    }
}
