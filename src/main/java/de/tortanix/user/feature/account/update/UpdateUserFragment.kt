/*
 * Hosts the personal-data edit screen: it binds the layout to UpdateUserViewModel, renders each
 * State through setState, and maps each Effect to navigating back, a message or a dialog.
 * setupBinding, registerUiStates and registerEvents each call super first, then add this screen's
 * wiring.
 */
package de.tortanix.user.feature.account.update

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.user.feature.databinding.ContentUpdateUserBinding
import de.tortanix.user.feature.showDialog

/**
 * Changes the personal data of the signed-in customer.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class UpdateUserFragment : Hilt_UpdateUserFragment() {

    override val viewBinding: ContentUpdateUserBinding by viewBinding()

    private val viewModel by viewModels<UpdateUserViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        // Every Action from the views goes to viewModel.setEvent, the view model's only input from
        // this screen.
        viewBinding.setup(onEvent = viewModel::setEvent)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        // Finish closes the screen by navigating back, the same path as the toolbar's back button.
        collectLifecycleFlow(viewModel.effects) {
            when (it) {
                is UpdateUserContract.Effect.Finish -> navigateBack()
                is UpdateUserContract.Effect.DisplayMessage -> sendMessage(it.message)
                is UpdateUserContract.Effect.DisplayDialog -> showDialog(it.dialog)
            }
        }
    }
}
