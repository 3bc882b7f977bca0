/*
 * Records taps and completed steps of the user screens as analytics events. Each method sends one
 * Event, built only from a fixed name, through dispatch, which is inherited from EventLogger
 * together with the AnalyticsRepository. The names sit in a private companion, so they can leave
 * only through these methods.
 */
package de.tortanix.user.feature

import de.tortanix.analytics.AnalyticsRepository
import de.tortanix.analytics.Event
import de.tortanix.analytics.EventLogger
import javax.inject.Inject

class UserEventLogger @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : EventLogger(analyticsRepository) {

    fun onRefresh() = dispatch(Event(REFRESH))

    fun onClickUpdateUser() = dispatch(Event(CLICK_UPDATE_USER))

    fun onClickUpdateDateOfBirth() = dispatch(Event(CLICK_UPDATE_DATE_OF_BIRTH))

    fun onClickUpdateAddress() = dispatch(Event(CLICK_UPDATE_ADDRESS))

    fun onClickUpdateEmail() = dispatch(Event(CLICK_UPDATE_EMAIL))

    fun onClickUpdateMobile() = dispatch(Event(CLICK_UPDATE_MOBILE))

    fun onClickUpdatePassword() = dispatch(Event(CLICK_UPDATE_PASSWORD))

    fun onClickLogout() = dispatch(Event(CLICK_LOGOUT))

    /**
     * DeleteAccountViewModel calls this for the dialog's Delete button, before the first request
     * without a security answer; a retry that carries an answer sends no event.
     */
    fun onClickDeleteAccount() = dispatch(Event(CLICK_DELETE_ACCOUNT))

    fun onClickDeleteDevice() = dispatch(Event(CLICK_DELETE_DEVICE))

    fun onLogin() = dispatch(Event(LOGIN))

    fun onClickResetPassword() = dispatch(Event(CLICK_RESET_PASSWORD))

    fun onClickSignUp() = dispatch(Event(CLICK_SIGN_UP))

    fun onSecurityAnswer() = dispatch(Event(SECURITY_ANSWER))

    fun onSignUp() = dispatch(Event(SIGN_UP))

    fun onClickSignUpPrivacyPolicy() = dispatch(Event(CLICK_SIGN_UP_PRIVACY_POLICY))

    fun onClickSignUpTerms() = dispatch(Event(CLICK_SIGN_UP_TERMS))

    fun onUpdateUser() = dispatch(Event(UPDATE_USER))

    /**
     * Every name starts with user_. Changing a value changes what the analytics side records,
     * while renaming a function or constant does not.
     */
    private companion object {
        const val REFRESH = "user_refresh"
        const val CLICK_UPDATE_USER = "user_click_update_user"
        const val CLICK_UPDATE_DATE_OF_BIRTH = "user_click_update_date_of_birth"
        const val CLICK_UPDATE_ADDRESS = "user_click_update_address"
        const val CLICK_UPDATE_EMAIL = "user_click_update_email"
        const val CLICK_UPDATE_MOBILE = "user_click_update_mobile"
        const val CLICK_UPDATE_PASSWORD = "user_click_update_password"
        const val CLICK_LOGOUT = "user_click_logout"
        const val CLICK_DELETE_ACCOUNT = "user_click_delete_account"
        const val CLICK_DELETE_DEVICE = "user_click_delete_device"
        const val LOGIN = "user_login"
        const val CLICK_RESET_PASSWORD = "user_click_reset_password"
        const val CLICK_SIGN_UP = "user_click_sign_up"
        const val SECURITY_ANSWER = "user_security_answer"
        const val SIGN_UP = "user_sign_up"
        const val CLICK_SIGN_UP_PRIVACY_POLICY = "user_click_sign_up_privacy_policy"
        const val CLICK_SIGN_UP_TERMS = "user_click_sign_up_terms"
        const val UPDATE_USER = "user_update_user"
    }
}
