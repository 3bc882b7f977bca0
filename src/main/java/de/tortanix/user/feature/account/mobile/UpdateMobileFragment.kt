/*
 * Hosts the new-number screen as a dialog fragment: view actions go to the view model, each state
 * is drawn into the binding, and effects close the screen, show messages or open the confirm-code
 * dialog.
 */
package de.tortanix.user.feature.account.mobile

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.user.feature.databinding.ContentUpdateMobileBinding

/**
 * Asks for the new mobile number; the server texts a code to it.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class UpdateMobileFragment : Hilt_UpdateMobileFragment() {

    override val viewBinding: ContentUpdateMobileBinding by viewBinding()

    private val viewModel by viewModels<UpdateMobileViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        // Every action goes straight to the view model's setEvent.
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) {
            // The confirm dialog goes on parentFragmentManager rather than childFragmentManager,
            // because the success path emits Finish right after and child fragments are removed
            // along with their parent; its tag is the class name.
            when (it) {
                is UpdateMobileContract.Effect.Finish -> navigateBack()
                is UpdateMobileContract.Effect.DisplayMessage -> sendMessage(it.message)
                is UpdateMobileContract.Effect.NavigateToConfirmMobile -> ConfirmMobileFragment()
                    .show(parentFragmentManager, ConfirmMobileFragment::class.java.name)
            }
        }
    }
}
