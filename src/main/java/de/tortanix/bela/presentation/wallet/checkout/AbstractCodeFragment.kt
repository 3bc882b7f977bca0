/*
 * A base screen for displaying a code, wired to the AbstractCodeViewModel that each subclass
 * supplies and drawn through ContentCodeBinding. Each overridden hook calls super first.
 * setupBinding sends UI input to the view model as events. registerUiStates draws each state and
 * bitmap state into the binding. registerEvents turns one-off effects into a message or back
 * navigation.
 */
package de.tortanix.bela.presentation.wallet.checkout

import android.os.Bundle
import android.view.View
import android.viewbinding.library.dialogfragment.DialogFragmentViewBindingDelegate

import de.tortanix.app.components.fragment.DialogFragmentUtil
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.wallet.feature.checkout.AbstractCodeViewModel
import de.tortanix.wallet.feature.checkout.CodeContract
import de.tortanix.wallet.feature.checkout.setState
import de.tortanix.wallet.feature.checkout.setup
import de.tortanix.wallet.feature.databinding.ContentCodeBinding

internal abstract class AbstractCodeFragment : ViewBindingAppFragment() {

    /**
     * Subclasses must supply this. It is read in setupBinding, registerUiStates and
     * registerEvents, so it has to be ready before those run.
     */
    protected abstract val viewModel: AbstractCodeViewModel

    override val viewBinding: ContentCodeBinding by DialogFragmentViewBindingDelegate(ContentCodeBinding::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs setKeepScreenOn with DialogFragmentUtil as its receiver once super has set up the
        // view.
        with(DialogFragmentUtil) { setKeepScreenOn() }
    }

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.run {
            appbar.setNavigationOnClickListener {
                navigateBack()
            }
            // Hands the binding a reference to setEvent, so any input the binding reports goes to
            // the view model as an event.
            setup(viewModel::setEvent)
        }
    }

    override fun registerUiStates() {
        super.registerUiStates()
        // Screen state and the code bitmap come from two separate flows. Each is drawn through its
        // own setState overload on the binding, so one can change without the other.
        collectLatestLifecycleFlow(viewModel.state) { state ->
            viewBinding.setState(state)
        }

        collectLatestLifecycleFlow(viewModel.bitmapState) { payCodeBitmap ->
            viewBinding.setState(payCodeBitmap)
        }
    }

    override fun registerEvents() {
        super.registerEvents()
        // The when has one branch per handled effect type. Finish leaves the screen the same way
        // the toolbar's back button does.
        collectLifecycleFlow(viewModel.effects) { effectHandler ->
            when (effectHandler) {
                is CodeContract.Effect.DisplayMessage -> {
                    sendMessage(effectHandler.message)
                }
                is CodeContract.Effect.Finish -> {
                    navigateBack()
                }
            }
        }
    }
}
