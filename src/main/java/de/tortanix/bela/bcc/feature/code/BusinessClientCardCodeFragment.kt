/*
 * Wires the code screen to CodeViewModel in the same three steps as the other screens: binding
 * input becomes actions, each state is drawn on the binding, and effects become a message or back
 * navigation.
 */
package de.tortanix.bela.bcc.feature.code

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.bcc.feature.databinding.ContentBbccCodeBinding
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener

/**
 * The business client card to show at the till: its QR code with the time-based code, renewed
 * every time step.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class BusinessClientCardCodeFragment : Hilt_BusinessClientCardCodeFragment() {

    override val viewBinding: ContentBbccCodeBinding by viewBinding()

    private val viewModel by viewModels<CodeViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        // The toolbar's navigation button leaves the screen without telling the view model.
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
            // Only DisplayMessage and Finish are handled; a new CodeContract effect needs its own
            // branch here before it shows anything.
            when (it) {
                is CodeContract.Effect.DisplayMessage -> sendMessage(it.message)
                is CodeContract.Effect.Finish -> navigateBack()
            }
        }
    }
}
