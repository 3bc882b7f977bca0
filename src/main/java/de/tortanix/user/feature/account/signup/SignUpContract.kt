/*
 * Declares the sign-up screen's state, its long form of fields, the user actions that edit them
 * and the effects the fragment carries out. The form stays null until settings arrive, and the
 * settings decide which optional fields exist. Text inputs have a Changed action with the new
 * string. Pickers have a Click action without a value and a Changed action with a nullable value.
 */
package de.tortanix.user.feature.account.signup

import de.tortanix.app.ui.message.Message
import de.tortanix.model.CountryCode
import de.tortanix.ui.text.CheckboxField
import de.tortanix.ui.text.DateField
import de.tortanix.ui.text.SelectField
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.model.Salutation
import de.tortanix.user.domain.model.SecurityQuestion
import de.tortanix.user.domain.model.Title
import de.tortanix.user.feature.R
import java.time.LocalDate

/**
 * Form has no defaults except autoValidate, so it can only be built with every field given, using
 * null for the optional ones.
 */
object SignUpContract {

    /** The form is built once the settings arrive. */
    data class State(
        val title: UiText = R.string.sign_up.toUiText(),
        val subtitle: UiText? = null,
        val isLoading: Boolean = false,
        val form: Form? = null,
    )

    /** Fields the settings do not ask for are null. */
    data class Form(
        val salutation: SelectField<Salutation>,
        val title: SelectField<Title>,
        val firstName: TextField,
        val lastName: TextField,
        val dateOfBirth: DateField?,
        val street: TextField?,
        val houseNumber: TextField?,
        val addressLine2: TextField?,
        val postalCode: TextField?,
        val city: TextField?,
        val state: TextField?,
        val countryCode: SelectField<CountryCode>?,
        val email: TextField,
        val confirmEmail: TextField,
        val passwordMessage: UiText?,
        val password: TextField,
        val confirmPassword: TextField,
        val phoneNumber: TextField?,
        val mobileNumber: TextField?,
        val securityQuestionLabel: UiText?,
        val securityQuestionMessage: UiText?,
        val securityQuestion: SelectField<SecurityQuestion>?,
        val securityAnswer: TextField?,
        val confirmSecurityAnswer: TextField?,
        val acceptTerms: CheckboxField,
        val policyLabel: UiText,
        val termsLabel: UiText,
        val action: UiText,
        val autoValidate: Boolean = false,
    )

    /**
     * Click actions carry no value; the matching Changed action carries the chosen value, which
     * may be null.
     */
    sealed interface Action {
        data object ClickSalutation : Action
        data class SalutationChanged(val value: Salutation?) : Action
        data object ClickTitle : Action
        data class TitleChanged(val value: Title?) : Action
        data class FirstNameChanged(val value: String) : Action
        data class LastNameChanged(val value: String) : Action
        /**
         * The date of birth follows the same pattern, with a nullable LocalDate.
         */
        data object ClickDateOfBirth : Action
        data class DateOfBirthChanged(val value: LocalDate?) : Action
        data class StreetChanged(val value: String) : Action
        data class HouseNumberChanged(val value: String) : Action
        data class AddressLine2Changed(val value: String) : Action
        data class PostalCodeChanged(val value: String) : Action
        data class CityChanged(val value: String) : Action
        data class StateChanged(val value: String) : Action
        /**
         * Country selection carries a CountryCode, the same type that the form's optional
         * countryCode field holds.
         */
        data object ClickCountry : Action
        data class CountryCodeChanged(val value: CountryCode?) : Action
        data class EmailChanged(val value: String) : Action
        data class ConfirmEmailChanged(val value: String) : Action
        data class PasswordChanged(val value: String) : Action
        data class ConfirmPasswordChanged(val value: String) : Action
        data class MobileNumberChanged(val value: String) : Action
        data class PhoneNumberChanged(val value: String) : Action
        /**
         * The security question is picked from SecurityQuestion values, and its answer is entered
         * twice, matching the securityAnswer and confirmSecurityAnswer fields.
         */
        data object ClickSecurityQuestion : Action
        data class SecurityQuestionChanged(val value: SecurityQuestion?) : Action
        data class SecurityAnswerChanged(val value: String) : Action
        data class ConfirmSecurityAnswerChanged(val value: String) : Action
        /**
         * Carries the new checked state for acceptTerms.
         */
        data class AcceptTermsChanged(val value: Boolean) : Action
        data object ClickPrivacyPolicy : Action
        data object ClickTermsAndConditions : Action
        data object Submit : Action
    }

    sealed interface Effect {
        data object Finish : Effect
        data class DisplayMessage(val message: Message) : Effect
        /**
         * The dialog is untyped; the fragment passes it unchanged to showDialog.
         */
        data class DisplayDialog(val dialog: Any) : Effect
        /**
         * The fragment navigates to Route.PrivacyPolicy and Route.Terms for these two.
         */
        data object NavigateToPrivacyPolicy : Effect
        data object NavigateToTerms : Effect
    }
}
