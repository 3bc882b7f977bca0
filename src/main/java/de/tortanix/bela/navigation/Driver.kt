/*
 * Provides base navigation logic tied to one AbstractAppActivity, which also serves as its
 * Context. Subclasses use its protected helpers to start activities, show dialog fragments, run
 * coroutines in the activity's lifecycle scope and send messages. Login-state checks go through an
 * AuthStateObserverImpl built from the ApiClient. authorize runs a callback only when the user's
 * login state matches the required Authentication, and otherwise calls onUnauthorized.
 * authorizeWithBiometricPrompt runs its callback straight away on an unsecured device, and on a
 * secured one only after the system prompt succeeds.
 */
package de.tortanix.bela.navigation

import android.app.KeyguardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import de.tortanix.api.ApiClient
import de.tortanix.api.auth.AuthStateObserverImpl
import de.tortanix.api.auth.AuthStateOwner
import de.tortanix.app.R
import de.tortanix.app.components.AbstractAppActivity
import de.tortanix.app.components.fragment.DialogFragmentUtil
import de.tortanix.app.ui.message.Message
import de.tortanix.app.ui.message.MessageUtil
import de.tortanix.app.ui.message.Toast
import de.tortanix.log.LoggerDelegate
import de.tortanix.log.log
import de.tortanix.log.logger
import de.tortanix.whitelabel.domain.model.Authentication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class Driver(
    @Suppress("MemberVisibilityCanBePrivate") val activity: AbstractAppActivity,
    apiClient: ApiClient
) : ContextWrapper(activity), AuthStateOwner {

    /**
     * Backs isAnonymous and isAuthenticated; the ApiClient is used only to build this observer.
     */
    private val authObserver = AuthStateObserverImpl(apiClient)

    @Suppress("MemberVisibilityCanBePrivate")
    val log: LoggerDelegate by logger()

    protected fun startActivity(activityClass: Class<out AbstractAppActivity>) {
        activity.startActivity(Intent(activity, activityClass))
    }

    protected fun showFragment(fragment: AppCompatDialogFragment) {
        with(DialogFragmentUtil) {
            fragment.showDialog(activity.supportFragmentManager, true, null)
        }
    }

    protected fun launchCoroutine(
        block: suspend CoroutineScope.() -> Unit
    ) {
        // The job is cancelled when the activity's lifecycle ends, and any Throwable from the
        // block, including cancellation, is logged rather than rethrown.
        activity.lifecycleScope
            .launch {
                try {
                    block(this)
                } catch (t: Throwable) {
                    t.log(activity)
                }
            }
    }

    /**
     * The cast throws ClassCastException if the activity is not a FragmentActivity.
     */
    fun sendMessage(message: Message) {
        MessageUtil.sendMessage(
            activity as FragmentActivity,
            message
        )
    }

    @Suppress("MemberVisibilityCanBePrivate")
    open fun onUnauthorized(
        authentication: Authentication
    ) {
        // The argument is the state the action required, not the current one, so Authenticated
        // here means the user was not logged in.
        when (authentication) {
            Authentication.Authenticated -> sendMessage(Toast(R.string.error_login_required))
            Authentication.Anonymous -> sendMessage(Toast(R.string.error_logout_required))
        }
    }

    protected fun authorizeWithBiometricPrompt(onAuthenticated: () -> Unit) {
        // Without a lock screen there is no device credential to fall back on, so the prompt is
        // skipped and the action runs at once.
        if (isDeviceSecured()) {
            getBiometricPrompt(onAuthenticated).authenticate(getBiometricPromptInfo())
        } else {
            onAuthenticated()
        }
    }

    @Suppress("DEPRECATION")
    private fun isDeviceSecured(): Boolean {
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // isDeviceSecure exists only from API 23, so older devices rely on isKeyguardSecure alone;
        // on newer ones either check being true is enough.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                keyguardManager.isDeviceSecure) ||
                keyguardManager.isKeyguardSecure
    }

    private fun getBiometricPrompt(onAuthenticated: () -> Unit): BiometricPrompt {
        return BiometricPrompt(
            activity as FragmentActivity,
            ContextCompat.getMainExecutor(this),
            getBiometricPromptCallback(onAuthenticated)
        )
    }

    private fun getBiometricPromptCallback(onAuthenticated: () -> Unit): BiometricPrompt.AuthenticationCallback {
        return object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                log.verbose { "Biometric prompt authentication result: $result." }
                onAuthenticated()
            }

            /**
             * Errors, including cancellation by the user, are only logged, and the action is not
             * run.
             */
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                log.debug { "Biometric prompt authentication error: $errorCode: $errString" }
            }

            /**
             * A single rejected attempt, for example an unknown fingerprint; the prompt stays open
             * for a retry.
             */
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                log.verbose { "Biometric prompt authentication failed." }
            }
        }
    }

    private fun getBiometricPromptInfo(): BiometricPrompt.PromptInfo {
        return with(BiometricPrompt.PromptInfo.Builder()) {
            setTitle(getString(R.string.security_query))
            setDescription(getString(R.string.hint_unlock_device))
            // From API 30 the allowed authenticators are given as flags, either strong biometrics
            // or PIN, pattern or password; older versions use the deprecated device-credential
            // switch.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                setAllowedAuthenticators(
                    BiometricManager.Authenticators.BIOMETRIC_STRONG
                            or BiometricManager.Authenticators.DEVICE_CREDENTIAL
                )
            } else {
                @Suppress("DEPRECATION")
                setDeviceCredentialAllowed(true)
            }
            build()
        }
    }

    fun authorize(authentication: Authentication, onAuthenticated: () -> Unit) {
        activity.lifecycleScope.launch {
            try {
                // For example, if Anonymous is required while the user is logged in,
                // isAuthenticated returns true, isAuthorized becomes false and
                // onUnauthorized(Anonymous) runs.
                val isAuthorized = when (authentication) {
                    Authentication.Authenticated -> isAuthenticated()
                    Authentication.Anonymous -> !isAuthenticated()
                }
                if (isAuthorized) {
                    onAuthenticated()
                } else {
                    onUnauthorized(authentication)
                }
            } catch (t: Throwable) {
                t.log(activity)
            }
        }
    }

    override suspend fun isAnonymous(): Boolean = authObserver.isAnonymous()

    override suspend fun isAuthenticated(): Boolean = authObserver.isAuthenticated()
}
