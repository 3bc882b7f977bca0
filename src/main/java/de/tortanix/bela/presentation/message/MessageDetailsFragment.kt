/*
 * Shows one message's details: the binding forwards user events to the view model, each emitted
 * state is drawn onto the binding, and one-off effects trigger feedback, navigation or a fragment
 * result. The message id arrives through the arguments bundle built by newInstance.
 */
package de.tortanix.bela.presentation.message

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.getBundleKey
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.message.feature.databinding.ContentMessageDetailBinding
import de.tortanix.message.feature.detail.MessageDetailsContract
import de.tortanix.message.feature.detail.MessageDetailsViewModel
import de.tortanix.message.feature.detail.setState
import de.tortanix.message.feature.detail.setup
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate

@TrackingScreen(screenName = "Message")
@AndroidEntryPoint(ViewBindingAppFragment::class)
class MessageDetailsFragment : Hilt_MessageDetailsFragment() {

    companion object {

        /**
         * Wraps the id in Arguments and stores it under the key derived from that class, so the id
         * travels in the fragment's arguments.
         */
        fun newInstance(id: String): MessageDetailsFragment {
            return MessageDetailsFragment().apply {
                arguments = bundleOf(
                    MessageDetailsContract.Arguments::class.java.getBundleKey() to MessageDetailsContract.Arguments(id)
                )
            }
        }
    }

    override val viewBinding by DialogFragmentViewBindingDelegate(ContentMessageDetailBinding::class.java)

    private val viewModel: MessageDetailsViewModel by viewModels()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        // Passes viewModel::onEvent to the binding, so user input in the content views reaches the
        // view model.
        viewBinding.setup(viewModel::onEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { state ->
            viewBinding.setState(state)
        }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Each effect is handled once as it arrives. Updated publishes a fragment result whose
        // request key and bundle key are both the Result class key, with the Result object as its
        // value, so a listener registered under that key learns that the message changed.
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is MessageDetailsContract.Effect.DisplayMessage -> sendMessage(effect.message)
                is MessageDetailsContract.Effect.Finish -> navigateBack()
                is MessageDetailsContract.Effect.Updated -> setFragmentResult(
                    MessageDetailsContract.Result::class.java.getBundleKey(),
                    bundleOf(
                        (MessageDetailsContract.Result::class.java.getBundleKey() to MessageDetailsContract.Result)
                    )
                )
            }
        }
    }
}
