/*
 * Hosts the SEPA form screen. It forwards every form action to the SEPA view model, renders each
 * state into the layout, and carries out effects by going back, posting a message, showing a
 * dialog or navigating. A second view model tracks a profiling session: it starts in onStart, is
 * cancelled in onStop, and gets Submit on each submit tap.
 */
package de.tortanix.wallet.feature.paymentmethod.form

import android.viewbinding.library.dialogfragment.viewBinding
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.bela.tracking.profiling.Profiling
import de.tortanix.bela.tracking.profiling.ProfilingViewModel
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.user.feature.showDialog
import de.tortanix.wallet.feature.databinding.ContentAddSepaBinding

/**
 * The SEPA direct debit form: account, account holder, billing address and the mandate.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class AddSepaFragment : Hilt_AddSepaFragment() {

    override val viewBinding: ContentAddSepaBinding by viewBinding()

    private val viewModel by viewModels<AddSepaViewModel>()
    /**
     * A separate view model, so profiling events never pass through the form's actions or state.
     */
    private val profiling by viewModels<ProfilingViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        // The form view model gets Submit first and profiling second; since Submit is a data
        // object, the == check matches only that action.
        viewBinding.setup(onEvent = {
            viewModel.setEvent(it)
            if (it == AddSepaContract.Action.Submit) profiling.setEvent(Profiling.Action.Submit)
        })
    }

    /**
     * Start is sent on every start, so coming back to the screen begins profiling again.
     */
    override fun onStart() {
        super.onStart()
        profiling.setEvent(Profiling.Action.Start)
    }

    /**
     * Cancel is sent on every stop, including backgrounding and leaving after a submit.
     */
    override fun onStop() {
        super.onStop()
        profiling.setEvent(Profiling.Action.Cancel)
    }

    override fun registerUiStates() {
        super.registerUiStates()
        collectLatestLifecycleFlow(viewModel.state) { viewBinding.setState(it) }
    }

    override fun registerEvents() {
        super.registerEvents()
        collectLifecycleFlow(viewModel.effects) {
            // Effects are matched on the sealed Effect type, so every effect needs its own branch
            // here.
            when (it) {
                is AddSepaContract.Effect.Finish -> navigateBack()
                is AddSepaContract.Effect.DisplayMessage -> sendMessage(it.message)
                is AddSepaContract.Effect.DisplayDialog -> showDialog(it.dialog)
                is AddSepaContract.Effect.NavigateToApplyCreditRating -> navigation.navigate(Route.Faq)
            }
        }
    }
}
