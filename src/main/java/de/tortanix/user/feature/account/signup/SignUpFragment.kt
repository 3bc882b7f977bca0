/*
 * Hosts the sign-up screen next to a second view model used for profiling. Form actions go to
 * SignUpViewModel, while the lifecycle and the submit callback send Start, Cancel and Submit to
 * the profiling one. States are drawn by setState, and effects become navigation, messages,
 * dialogs or routes.
 */
package de.tortanix.user.feature.account.signup

import androidx.fragment.app.viewModels
import android.viewbinding.library.dialogfragment.viewBinding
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
import de.tortanix.user.feature.databinding.ContentSignUpBinding
import de.tortanix.user.feature.showDialog

/**
 * The registration form; the account is activated later with the link of the mail the server sends.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class SignUpFragment : Hilt_SignUpFragment() {

    override val viewBinding: ContentSignUpBinding by viewBinding()

    private val viewModel by viewModels<SignUpViewModel>()
    private val profiling by viewModels<ProfilingViewModel>()

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        // Besides forwarding form actions, the binding gets an onSubmit callback that sends Submit
        // to profiling.
        viewBinding.setup(onEvent = viewModel::setEvent, onSubmit = { profiling.setEvent(Profiling.Action.Submit) })
    }

    override fun onStart() {
        super.onStart()
        // A profiling Start is sent each time the screen becomes visible, and onStop sends Cancel,
        // so each visible period is bracketed by the two.
        profiling.setEvent(Profiling.Action.Start)
    }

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
            when (it) {
                is SignUpContract.Effect.Finish -> navigateBack()
                is SignUpContract.Effect.DisplayMessage -> sendMessage(it.message)
                is SignUpContract.Effect.DisplayDialog -> showDialog(it.dialog)
                is SignUpContract.Effect.NavigateToPrivacyPolicy -> navigation.navigate(Route.PrivacyPolicy)
                is SignUpContract.Effect.NavigateToTerms -> navigation.navigate(Route.Terms)
            }
        }
    }
}
