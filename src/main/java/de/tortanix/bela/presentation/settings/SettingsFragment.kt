/*
 * Shows the settings screen in the shared details layout and connects it to SettingsViewModel in a
 * loop. User input on the views goes to the view model through setEvent. State comes back through
 * setState, and one-off effects either post a message or open the night mode dialog. That dialog
 * is shown on childFragmentManager, and its answer returns through a listener registered on that
 * same manager in onCreate. The listener's key and the dialog's result key must therefore stay
 * equal, and the listener must be registered before any result can be handled.
 */
package de.tortanix.bela.presentation.settings

import android.os.Bundle
import androidx.fragment.app.viewModels
import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.analytics.TrackingScreen
import de.tortanix.app.components.fragment.DialogFragmentUtil.showDialog
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.preferences.domain.model.NightModeType
import de.tortanix.preferences.feature.settings.SettingsContract
import de.tortanix.preferences.feature.settings.SettingsViewModel
import de.tortanix.preferences.feature.settings.setState
import de.tortanix.preferences.feature.settings.setup
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.whitelabel.feature.databinding.ContentDetailsBinding

@AndroidEntryPoint(ViewBindingAppFragment::class)
@TrackingScreen(screenName = "Settings")
class SettingsFragment : Hilt_SettingsFragment() {

    override val viewBinding by DialogFragmentViewBindingDelegate(ContentDetailsBinding::class.java)

    private val viewModel: SettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so results are handled only while it
        // is started. The lambda's key is the request key itself, so the dialog must store its
        // value under NightModeFragment.RESULT_KEY.
        childFragmentManager.setFragmentResultListener(NightModeFragment.RESULT_KEY, this) { key, bundle ->
            @Suppress("DEPRECATION")
            (bundle.getSerializable(key) as? NightModeType)?.let {
                viewModel.setEvent(SettingsContract.Action.SelectNightMode(it))
            }
        }
    }

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        // Hands setEvent to the views as their callback, so each user action on the settings views
        // reaches the view model as an event.
        viewBinding.setup(viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        // Every state redraws the whole binding through setState.
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Each effect is acted on once as it arrives.
        collectLifecycleFlow(viewModel.effects) { effect ->
            when (effect) {
                is SettingsContract.Effect.DisplayMessage -> sendMessage(effect.message)
                is SettingsContract.Effect.NavigateToNightMode -> NightModeFragment().showDialog(childFragmentManager)
            }
        }
    }
}
