/*
 * Shows the login form, forwards its input to LoginViewModel, and turns effects into navigation,
 * messages or the device-removal dialog. When the account has no free slot,
 * TokenDeviceListFragment opens as a child dialog with the token. Its result comes back through
 * the child fragment manager and becomes a Retry action. A ProfilingViewModel runs alongside: it
 * is started with the screen, marked on submit and cancelled when the screen stops.
 */
package de.tortanix.user.feature.account.login

import android.os.Bundle
import androidx.fragment.app.viewModels
import android.viewbinding.library.dialogfragment.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import de.tortanix.app.components.asBundle
import de.tortanix.app.components.bundleKey
import de.tortanix.app.components.fragment.ViewBindingAppFragment
import de.tortanix.app.components.fragment.sendMessage
import de.tortanix.app.components.getParcelable
import de.tortanix.bela.tracking.profiling.Profiling
import de.tortanix.bela.tracking.profiling.ProfilingViewModel
import de.tortanix.bela.navigation.Route
import de.tortanix.bela.navigation.navigation
import de.tortanix.ui.state.collectLatestLifecycleFlow
import de.tortanix.ui.state.collectLifecycleFlow
import de.tortanix.ui.toolbar.setNavigationOnClickListener
import de.tortanix.user.feature.account.device.list.DeviceListContract
import de.tortanix.user.feature.account.device.list.TokenDeviceListFragment
import de.tortanix.user.feature.databinding.ContentLoginBinding

/**
 * The login form; when the account has no free device slot it lets the customer remove one and logs in again.
 */
@AndroidEntryPoint(ViewBindingAppFragment::class)
class LoginFragment : Hilt_LoginFragment() {

    override val viewBinding: ContentLoginBinding by viewBinding()

    private val viewModel by viewModels<LoginViewModel>()
    private val profiling by viewModels<ProfilingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is shown in childFragmentManager, and a fragment's setFragmentResult goes to
        // its parent manager, which is this one. Registering in onCreate sets the listener again
        // after each recreation, so a result sent in between is still delivered.
        childFragmentManager.setFragmentResultListener(DeviceListContract.Result::class.java.bundleKey, this) { _, bundle ->
            bundle.getParcelable<DeviceListContract.Result>()?.let { viewModel.setEvent(LoginContract.Action.Retry(it.token)) }
        }
    }

    override fun setupBinding() {
        super.setupBinding()
        viewBinding.appbar.setNavigationOnClickListener { navigateBack() }
        // Every action goes to the view model, and a Submit also marks the profiling submit;
        // onSubmit is left empty.
        viewBinding.setup(onEvent = {
            viewModel.setEvent(it)
            if (it == LoginContract.Action.Submit) profiling.setEvent(Profiling.Action.Submit)
        }, onSubmit = {})
    }

    override fun onStart() {
        super.onStart()
        // Start here pairs with Cancel in onStop, so each visible period begins a new profiling
        // run and leaving the screen cancels it.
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
            // The dialog gets the token as its arguments and is tagged with its class name.
            when (it) {
                is LoginContract.Effect.Finish -> navigateBack()
                is LoginContract.Effect.DisplayMessage -> sendMessage(it.message)
                is LoginContract.Effect.AskForReplaceDevice -> TokenDeviceListFragment()
                    .apply { arguments = DeviceListContract.Arguments(it.token).asBundle() }
                    .show(childFragmentManager, TokenDeviceListFragment::class.java.name)
                is LoginContract.Effect.NavigateToResetPassword -> navigation.navigate(Route.ResetPassword)
                is LoginContract.Effect.NavigateToSignUp -> navigation.navigate(Route.SignUp)
            }
        }
    }
}
