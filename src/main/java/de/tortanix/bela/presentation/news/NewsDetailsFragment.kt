/*
 * Shows one news item from a fragment-scoped view model, which gets the item's id through the
 * fragment arguments. The views send actions to the view model, and its state is drawn on a shared
 * details layout. A URL effect opens a web view dialog titled with the news string.
 */
package de.tortanix.bela.presentation.news

import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.asBundle
import de.tortanix.app.components.fragment.DialogFragmentUtil.showDialog
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.presentation.web.WebViewFragment
import de.tortanix.news.feature.R
import de.tortanix.news.feature.detail.NewsDetailsContract
import de.tortanix.news.feature.detail.NewsDetailsViewModel
import de.tortanix.news.feature.detail.setState
import de.tortanix.news.feature.detail.setup
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.text.toUiText
import de.tortanix.web.domain.model.WebContent
import de.tortanix.whitelabel.feature.databinding.ContentDetailsBinding

@AndroidEntryPoint(ViewBindingAppFragment::class)
@TrackingScreen(screenName = "News")
class NewsDetailsFragment : Hilt_NewsDetailsFragment() {

    companion object {
        /**
         * Create the fragment through this factory so the id travels in the arguments bundle,
         * which survives recreation of the fragment.
         */
        fun newInstance(id: String) = NewsDetailsFragment().apply {
            arguments = NewsDetailsContract.Arguments(id).asBundle()
        }
    }

    override val viewBinding by DialogFragmentViewBindingDelegate(ContentDetailsBinding::class.java)

    private val viewModel: NewsDetailsViewModel by viewModels()

    override fun setupBinding() {
        super.setupBinding()
        // The trailing lambda closes this screen when the layout invokes it.
        viewBinding.setup(viewModel::setEvent) { navigateBack() }
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // The web view dialog goes on the parent fragment manager, next to this fragment rather
        // than inside it.
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is NewsDetailsContract.Effect.DisplayMessage -> sendMessage(effect.message)
                is NewsDetailsContract.Effect.Finish -> navigateBack()
                is NewsDetailsContract.Effect.NavigateToUrl -> WebViewFragment
                    .newInstance(WebContent(R.string.news.toUiText(), effect.url))
                    .showDialog(parentFragmentManager)
            }
        }
    }
}
