/*
 * Hosts the add-card screen. It renders the view model's state and turns effects into dialogs,
 * messages or closing. Results of the holder and mobile dialogs come back in as actions. The
 * dialogs are shown on the parent fragment manager, and their results are picked up from that same
 * manager under keys derived from each result class.
 */
package de.tortanix.bela.bcc.feature.card

import android.os.Bundle
import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.asBundle
import de.tortanix.app.components.bundleKey
import de.tortanix.app.components.fragment.DialogFragmentUtil.showDialog
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.app.components.getParcelable
import de.tortanix.bela.bcc.feature.cardholder.CardHolderContract
import de.tortanix.bela.bcc.feature.cardholder.CardHolderFragment
import de.tortanix.bela.bcc.feature.databinding.ContentBbccAddCardBinding
import de.tortanix.bela.bcc.feature.mobile.AddMobileContract
import de.tortanix.bela.bcc.feature.mobile.AddMobileFragment
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener

/**
 * Adds the business client card of a link: the card found by its code, its holder and a verified
 * mobile number.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class AddCardFragment : Hilt_AddCardFragment() {

    override val viewBinding: ContentBbccAddCardBinding by viewBinding()

    private val viewModel by viewModels<AddCardViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with this fragment as lifecycle owner, so a result sent while the
        // screen is stopped is delivered once it is started again.
        parentFragmentManager.setFragmentResultListener(CardHolderContract.Result::class.java.bundleKey, this) { _, bundle ->
            bundle.getParcelable<CardHolderContract.Result>()?.let {
                viewModel.setEvent(AddCardContract.Action.CardHolderChanged(it.cardHolder))
            }
        }
        parentFragmentManager.setFragmentResultListener(AddMobileContract.Result::class.java.bundleKey, this) { _, bundle ->
            bundle.getParcelable<AddMobileContract.Result>()?.let {
                viewModel.setEvent(AddCardContract.Action.MobileNumberConfirmed(it.mobileNumber))
            }
        }
    }

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        // Every click is forwarded to setEvent; the binding holds no logic of its own.
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        // Only the newest state matters, so a render still running is cancelled when a newer state
        // arrives.
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Effects are collected one by one without dropping any, since each is a one-time
        // navigation or message.
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is AddCardContract.Effect.NavigateToCardHolder -> CardHolderFragment()
                    .apply { arguments = CardHolderContract.Arguments(it.cardHolder).asBundle() }
                    .showDialog(parentFragmentManager)
                is AddCardContract.Effect.NavigateToMobileNumber -> AddMobileFragment()
                    .apply { arguments = AddMobileContract.Arguments(it.mobileNumber).asBundle() }
                    .showDialog(parentFragmentManager)
                is AddCardContract.Effect.DisplayMessage -> sendMessage(it.message)
                is AddCardContract.Effect.Finish -> navigateBack()
            }
        }
    }
}
