/*
 * Shows the message list screen, with its content bound to a view model. UI events from the list
 * go to MessageListViewModel.onEvent, and its state flow is drawn back onto the binding. One-shot
 * effects from the view model close the screen, open a message's details or show a message to the
 * user. A listener for results from the message details screen is registered when the fragment is
 * created, but nothing is done with a result yet.
 */
package de.tortanix.bela.presentation.message

import android.os.Build
import android.os.Bundle
import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.bundleKey
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.message.feature.detail.MessageDetailsContract
import de.tortanix.message.feature.list.MessageListContract
import de.tortanix.message.feature.list.MessageListViewModel
import de.tortanix.message.feature.list.setState
import de.tortanix.message.feature.list.setup
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.whitelabel.feature.databinding.ContentRecyclerViewBinding

/**
 * Hilt generates Hilt_MessageListFragment as a subclass of ViewBindingAppFragment, which is why
 * the class extends the generated type.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
@TrackingScreen(screenName = "Message List")
class MessageListFragment : Hilt_MessageListFragment() {

    override val viewBinding: ContentRecyclerViewBinding by DialogFragmentViewBindingDelegate(ContentRecyclerViewBinding::class.java)

    /**
     * viewModels scopes the view model to this fragment, so it outlives configuration changes.
     */
    private val viewModel by viewModels<MessageListViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The Result class's bundleKey is used both as the request key and as the bundle entry
        // key, so the details screen must use the same key for both.
        setFragmentResultListener(MessageDetailsContract.Result::class.java.bundleKey) { _, bundle ->
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    MessageDetailsContract.Result::class.java.bundleKey,
                    MessageDetailsContract.Result::class.java,
                )
            } else {
                bundle.getParcelable<MessageDetailsContract.Result>(MessageDetailsContract.Result::class.java.bundleKey)
            }

            if (result != null) {
                // The returned result is currently not handled.
            }
        }
    }

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup(onEvent = viewModel::onEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        // Latest-collection cancels a render still running when a newer state arrives.
        collectLatestLifecycleFlow(viewModel.state) { state ->
            viewBinding.setState(state)
        }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Plain collection handles every effect in order, so no one-shot effect is dropped.
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is MessageListContract.Effect.Finish -> navigateBack()
                is MessageListContract.Effect.NavigateToMessage -> navigation.navigate(Route.MessageDetails(it.messageId))
                is MessageListContract.Effect.DisplayMessage -> sendMessage(it.message)
            }
        }
    }
}
