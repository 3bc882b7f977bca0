/*
 * Shows the license list: setup takes no event callback, each state emission is rendered with
 * setState, and a chosen license arrives as an effect carrying WebContent that opens in a
 * WebViewFragment dialog, while messages are shown with sendMessage.
 */
package de.tortanix.bela.presentation.license

import androidx.fragment.app.viewModels
import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.DialogFragmentUtil.showDialog
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.presentation.web.WebViewFragment
import de.tortanix.license.feature.LicenseListContract
import de.tortanix.license.feature.LicenseListViewModel
import de.tortanix.license.feature.setState
import de.tortanix.license.feature.setup
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.whitelabel.feature.databinding.ContentDetailsBinding

@AndroidEntryPoint(ViewBindingAppFragment::class)
@TrackingScreen(screenName = "Licenses")
class LicenseListFragment : Hilt_LicenseListFragment() {

    /**
     * It reuses the generic details layout, the same one InfoFragment binds.
     */
    override val viewBinding by DialogFragmentViewBindingDelegate(ContentDetailsBinding::class.java)

    private val viewModel: LicenseListViewModel by viewModels()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        // Called without an event callback, so the layout sends no events to the view model from
        // here.
        viewBinding.setup()
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // A license opens as a WebViewFragment dialog on parentFragmentManager, the same way
        // InfoFragment opens its web pages.
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is LicenseListContract.Effect.DisplayMessage -> sendMessage(effect.message)
                is LicenseListContract.Effect.NavigateToLicense ->
                    WebViewFragment.newInstance(effect.content).showDialog(parentFragmentManager)
            }
        }
    }
}
