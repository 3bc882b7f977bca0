/*
 * Runs the add-mobile screen and its hand-off to code verification. Actions from the binding go to
 * AddMobileViewModel, and each state is redrawn. Effects show a message, open VerifyMobileFragment
 * as a dialog with the number, pass the confirmed number up as a fragment result, or navigate
 * back. The dialog's result returns through the parent fragment manager and re-enters the view
 * model as MobileConfirmed.
 */
package de.tortanix.bela.bcc.feature.mobile

import android.os.Bundle
import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.asBundle
import de.tortanix.app.components.bundleKey
import de.tortanix.app.components.fragment.DialogFragmentUtil.showDialog
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.app.components.getParcelable
import de.tortanix.bela.bcc.feature.databinding.ContentBbccAddMobileBinding
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener

/**
 * Asks for the card holder's mobile number and how the code is sent; the number verified goes back
 * to the card.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class AddMobileFragment : Hilt_AddMobileFragment() {

    override val viewBinding: ContentBbccAddMobileBinding by viewBinding()

    private val viewModel by viewModels<AddMobileViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate on the same manager the dialog is shown on, keyed by
        // VerifyMobileContract.Result. With this fragment as lifecycle owner, a result is
        // delivered once the fragment is at least started, and the listener is removed when it is
        // destroyed.
        parentFragmentManager.setFragmentResultListener(VerifyMobileContract.Result::class.java.bundleKey, this) { _, bundle ->
            bundle.getParcelable<VerifyMobileContract.Result>()?.let {
                viewModel.setEvent(AddMobileContract.Action.MobileConfirmed(it.mobileNumber))
            }
        }
    }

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
        collectLifecycleFlow(viewModel.effects) {
            // A new dialog is made for each NavigateToConfirm, carrying the number in its
            // arguments.
            when (it) {
                is AddMobileContract.Effect.DisplayMessage -> sendMessage(it.message)
                is AddMobileContract.Effect.NavigateToConfirm -> VerifyMobileFragment()
                    .apply { arguments = VerifyMobileContract.Arguments(it.mobileNumber).asBundle() }
                    .showDialog(parentFragmentManager)
                is AddMobileContract.Effect.MobileNumberConfirmed ->
                    setFragmentResult(AddMobileContract.Result::class.java.bundleKey, AddMobileContract.Result(it.mobileNumber).asBundle())
                is AddMobileContract.Effect.Finish -> navigateBack()
            }
        }
    }
}
