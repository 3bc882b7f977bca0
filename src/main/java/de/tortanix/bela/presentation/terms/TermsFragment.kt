/*
 * Shows the terms and conditions as a list of detail blocks loaded by TermsViewModel. Pulling to
 * refresh sends Refresh to the view model. Each new state updates the app bar progress bar and
 * rebuilds the detail list from scratch. The only effect handled posts a message.
 */
package de.tortanix.bela.presentation.terms

import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.R
import de.tortanix.terms.feature.TermsContract
import de.tortanix.terms.feature.TermsViewModel
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.ui.toolbar.setTitle
import de.tortanix.ui.view.addDetails
import de.tortanix.ui.view.clear
import de.tortanix.ui.view.setLoading
import de.tortanix.whitelabel.feature.databinding.ContentDetailsBinding

@AndroidEntryPoint(ViewBindingAppFragment::class)
@TrackingScreen(screenName = "Terms")
class TermsFragment : Hilt_TermsFragment() {

    override val viewBinding by DialogFragmentViewBindingDelegate(ContentDetailsBinding::class.java)

    private val viewModel: TermsViewModel by viewModels()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.appbar.setTitle(R.string.terms_and_conditions.toUiText())
        // The refresh gesture only sends an event; the spinner it starts is stopped in the state
        // collector below.
        viewBinding.swipeRefreshLayout.setOnRefreshListener { viewModel.onEvent(TermsContract.Action.Refresh) }
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { state ->
            viewBinding.appbar.progressBar.setLoading(state.isLoading)
            // The pull spinner is stopped on every state, even while state.isLoading is true, so
            // ongoing loading shows only in the app bar progress bar.
            viewBinding.swipeRefreshLayout.isRefreshing = false
            // Clearing first makes each state replace the list instead of appending to it. For
            // example, two states with three details each leave three views, not six.
            viewBinding.groupView.clear()
            state.details.forEach { viewBinding.groupView.addDetails(it) }
        }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is TermsContract.Effect.DisplayMessage -> sendMessage(effect.message)
            }
        }
    }
}
