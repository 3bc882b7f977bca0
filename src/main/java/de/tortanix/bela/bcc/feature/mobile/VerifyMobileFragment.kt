/*
 * Runs the code verification dialog: binding input becomes actions for VerifyMobileViewModel, and
 * each state is redrawn. Effects show a message, send the verified number as a fragment result, or
 * close the dialog.
 */
package de.tortanix.bela.bcc.feature.mobile

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.asBundle
import de.tortanix.app.components.bundleKey
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.bcc.feature.databinding.ContentBbccVerifyMobileBinding
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener

/**
 * Asks for the code sent to the mobile number; the number verified goes back to the mobile screen.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class VerifyMobileFragment : Hilt_VerifyMobileFragment() {

    override val viewBinding: ContentBbccVerifyMobileBinding by viewBinding()

    private val viewModel by viewModels<VerifyMobileViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        // Back from the toolbar closes without a result, so the add-mobile screen gets no
        // MobileConfirmed.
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
            // setFragmentResult posts on this fragment's parent fragment manager under the
            // bundleKey of VerifyMobileContract.Result, the manager and key AddMobileFragment
            // listens on; changing either side alone breaks the hand-off.
            when (it) {
                is VerifyMobileContract.Effect.DisplayMessage -> sendMessage(it.message)
                is VerifyMobileContract.Effect.MobileNumberConfirmed ->
                    setFragmentResult(VerifyMobileContract.Result::class.java.bundleKey, VerifyMobileContract.Result(it.mobileNumber).asBundle())
                is VerifyMobileContract.Effect.Finish -> navigateBack()
            }
        }
    }
}
