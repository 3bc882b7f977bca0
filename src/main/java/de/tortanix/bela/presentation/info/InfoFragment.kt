/*
 * Shows the info page and routes each of its entries: seven effects carry a WebContent that opens
 * in a WebViewFragment dialog, while the Play Store and license entries go through the app's Route
 * navigation. Unlike the other pages, setup is called here without an event callback.
 */
package de.tortanix.bela.presentation.info

import androidx.fragment.app.viewModels
import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.DialogFragmentUtil.showDialog
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.bela.presentation.web.WebViewFragment
import de.tortanix.info.feature.InfoContract
import de.tortanix.info.feature.InfoViewModel
import de.tortanix.info.feature.setState
import de.tortanix.info.feature.setup
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.web.domain.model.WebContent
import de.tortanix.whitelabel.feature.databinding.ContentDetailsBinding

@AndroidEntryPoint(ViewBindingAppFragment::class)
@TrackingScreen(screenName = "Info")
class InfoFragment : Hilt_InfoFragment() {

    override val viewBinding by DialogFragmentViewBindingDelegate(ContentDetailsBinding::class.java)

    private val viewModel: InfoViewModel by viewModels()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        viewBinding.setup()
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    /**
     * The Play Store and license entries leave through Fragment.navigation, which casts the host
     * activity to NavigationOwner and throws if it is not one.
     */
    override fun registerEvents() {
        super.registerEvents()
        // Every web-page effect funnels into showWebPage, so changing how info pages open needs
        // only that method.
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is InfoContract.Effect.NavigateToAbout -> showWebPage(effect.content)
                is InfoContract.Effect.NavigateToWebsite -> showWebPage(effect.content)
                is InfoContract.Effect.NavigateToImprint -> showWebPage(effect.content)
                is InfoContract.Effect.NavigateToTerms -> showWebPage(effect.content)
                is InfoContract.Effect.NavigateToPrivacyPolicy -> showWebPage(effect.content)
                is InfoContract.Effect.NavigateToFaq -> showWebPage(effect.content)
                is InfoContract.Effect.NavigateToContactForm -> showWebPage(effect.content)
                is InfoContract.Effect.NavigateToPlayStore -> navigation.navigate(Route.PlayStore)
                is InfoContract.Effect.NavigateToLicenses -> navigation.navigate(Route.LicenseList)
            }
        }
    }

    /**
     * Each call adds a new WebViewFragment dialog to parentFragmentManager, built from the given
     * content alone.
     */
    private fun showWebPage(content: WebContent) {
        WebViewFragment.newInstance(content).showDialog(parentFragmentManager)
    }
}
