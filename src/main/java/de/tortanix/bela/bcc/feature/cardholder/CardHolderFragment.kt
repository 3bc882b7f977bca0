/*
 * Hosts the card holder name screen as one loop around CardHolderViewModel: edits and taps from
 * the binding go in as actions, each new state is drawn on the binding, and effects come out as a
 * message, a fragment result or back navigation. Each overridden hook of the base fragment calls
 * super first and then wires one direction of that loop.
 */
package de.tortanix.bela.bcc.feature.cardholder

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.asBundle
import de.tortanix.app.components.bundleKey
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.bcc.feature.databinding.ContentBbccCardHolderBinding
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener

/**
 * Asks for the name of the card holder; the name goes back to the card.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class CardHolderFragment : Hilt_CardHolderFragment() {

    override val viewBinding: ContentBbccCardHolderBinding by viewBinding()

    private val viewModel by viewModels<CardHolderViewModel>()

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
            // The view model emits CardHolderConfirmed before Finish, so the result is set before
            // the screen is left; the listener must use the same key, the bundleKey of
            // CardHolderContract.Result.
            when (it) {
                is CardHolderContract.Effect.DisplayMessage -> sendMessage(it.message)
                is CardHolderContract.Effect.CardHolderConfirmed ->
                    setFragmentResult(CardHolderContract.Result::class.java.bundleKey, CardHolderContract.Result(it.cardHolder).asBundle())
                is CardHolderContract.Effect.Finish -> navigateBack()
            }
        }
    }
}
