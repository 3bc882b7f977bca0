/*
 * Shows web content in a fragment whose layout comes from a view-binding delegate and whose
 * behaviour is driven by a Hilt-injected WebViewModel. Before the view is inflated, and again once
 * it exists, the fragment checks that a WebView is installed; if one is not, it logs a warning and
 * navigates back. When the view is in place, binding setup sends UI events to the view model.
 * State and URL flows are collected into the binding, and one-off effects show a message, close
 * the screen or reload the page. Callers build the fragment through newInstance, which stores the
 * WebContent in the arguments bundle.
 */
package de.tortanix.bela.presentation.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.getBundleKey
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.web.domain.model.WebContent
import de.tortanix.web.feature.WebContract
import de.tortanix.web.feature.WebViewModel
import de.tortanix.web.feature.databinding.WebBinding
import de.tortanix.web.feature.setState
import de.tortanix.web.feature.setUrl
import de.tortanix.web.feature.setup
import de.tortanix.web.view.WebView

@AndroidEntryPoint(ViewBindingAppFragment::class)
@TrackingScreen(screenName = "External URL")
@Suppress("MissingSuperCall")
open class WebViewFragment : Hilt_WebViewFragment() {

    override val viewBinding: WebBinding by DialogFragmentViewBindingDelegate(WebBinding::class.java)

    protected val viewModel: WebViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The check runs before super, so no layout is inflated when there is no WebView, and
        // returning null leaves the fragment without a view.
        if (!WebView.isInstalled(inflater.context)) {
            onWebViewNotSupported("onCreateView")
            return null
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!WebView.isInstalled(view.context)) {
            onWebViewNotSupported("onViewCreated")
            return
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupBinding() {
        super.setupBinding()
        with(viewBinding) {
            appbar.setNavigationOnClickListener { navigateBack() }
            setup(viewModel::setEvent)
        }
    }

    override fun registerUiStates() {
        super.registerUiStates()
        with(viewModel) {
            // With collectLatest, a render still running is cancelled when a newer value arrives,
            // so only the latest state and URL reach the binding.
            collectLatestLifecycleFlow(state) {
                viewBinding.setState(it)
            }
            collectLatestLifecycleFlow(urlState) {
                viewBinding.setUrl(it)
            }
        }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is WebContract.Effect.DisplayMessage -> sendMessage(it.message)
                is WebContract.Effect.Finish -> navigateBack()
                is WebContract.Effect.Refresh -> viewBinding.webView.reload()
            }
        }
    }

    override fun onDestroyView() {
        // The view is null when onCreateView returned early, and this guard keeps the binding from
        // being read without one. Otherwise any page load is stopped before the view is torn down.
        if (view != null) viewBinding.webView.stopLoading()
        super.onDestroyView()
    }

    private fun onWebViewNotSupported(method: String) {
        log.warning("$method: WebView not supported.")
        navigateBack()
    }

    companion object {

        fun newInstance(args: WebContent) = WebViewFragment().apply {
            // The key is derived from the WebContent class, so code that reads these arguments
            // must use the same class to find the value.
            arguments = bundleOf(getBundleKey(WebContent::class.java) to args)
        }
    }
}
