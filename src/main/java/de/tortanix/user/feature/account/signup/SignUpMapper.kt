/*
 * Extension functions that drive the sign-up screen. They build its form once from the server
 * Settings, check that form for field errors, turn it into the account sign-up request and map
 * sign-up errors to user-facing text. State.update seeds the form from Settings. getErrors and
 * isValid gate submission. toRequest reads the same fields that toSignUpForm created, so fields
 * left null in the form reach the request as null.
 */
package de.tortanix.user.feature.account.signup

import de.tortanix.data.Error
import de.tortanix.ui.text.CheckboxField
import de.tortanix.ui.text.SelectField
import de.tortanix.ui.text.TextField
import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.model.Salutation
import de.tortanix.user.domain.model.Settings
import de.tortanix.user.domain.model.contract.AccountContracts
import de.tortanix.user.feature.R
import de.tortanix.user.feature.account.password.toPasswordMessage
import de.tortanix.user.feature.validation.CheckboxValidator
import de.tortanix.user.feature.validation.EmailValidator
import de.tortanix.user.feature.validation.MandatoryFieldValidator
import de.tortanix.user.feature.validation.MandatoryTextFieldValidator
import de.tortanix.user.feature.validation.NameValidator
import de.tortanix.user.feature.validation.PasswordLengthValidator
import de.tortanix.whitelabel.domain.model.AddressImpl

/**
 * Builds the form only while the state has none, so later Settings emissions do not wipe what the
 * user has typed. If both form and settings are null, the form stays null. isLoading is always
 * replaced by the argument.
 */
internal fun SignUpContract.State.update(
    settings: Settings?,
    isLoading: Boolean
): SignUpContract.State = copy(
    form = form ?: settings?.toSignUpForm(),
    isLoading = isLoading
)

/**
 * A Pending sign-up still counts as an Error here, but it maps to the success string. Any other
 * Error, including ones not from sign-up, falls through to the generic sign-up failure text.
 */
internal fun Error.getMessageText(): UiText =
    when (this) {
        is AccountContracts.SignUp.Error.Pending ->
            toUiText(R.string.success_sign_up)

        is AccountContracts.SignUp.Error.UsernameAlreadyTaken ->
            toUiText(R.string.error_already_signed_up)

        is AccountContracts.SignUp.Error.MobileAlreadyTaken ->
            toUiText(R.string.error_mobile_already_exists)

        else -> toUiText(R.string.error_sign_up)
    }

/**
 * The form is valid only when no field reports an error. This includes the terms checkbox.
 */
internal fun SignUpContract.Form.isValid(): Boolean =
    getErrors().isEmpty()

/**
 * listOfNotNull drops two kinds of null alike: fields this form leaves out (such as the address
 * fields) and fields whose error is null. The list keeps this field order, so salutation's error
 * comes first when several fields fail.
 */
internal fun SignUpContract.Form.getErrors(): List<UiText> =
    listOfNotNull(
        salutation.error,
        title.error,
        firstName.error,
        lastName.error,
        dateOfBirth?.error,
        street?.error,
        houseNumber?.error,
        addressLine2?.error,
        postalCode?.error,
        city?.error,
        state?.error,
        countryCode?.error,
        email.error,
        confirmEmail.error,
        phoneNumber?.error,
        mobileNumber?.error,
        password.error,
        confirmPassword.error,
        securityQuestion?.error,
        securityAnswer?.error,
        confirmSecurityAnswer?.error,
        acceptTerms.error
    )

/**
 * The email text doubles as the username. The confirm fields are not sent. Phone and mobile are
 * always sent as null, and a selected country is reduced to its code. When the security question
 * is not required, its id and answer go out as null.
 */
internal fun SignUpContract.Form.toRequest(
    settings: Settings
): AccountContracts.SignUp.Request =
    AccountContracts.SignUp.Request(
        username = email.text,
        password = password.text,
        salutation = salutation.option,
        title = title.option,
        firstName = firstName.text,
        lastName = lastName.text,
        dateOfBirth = dateOfBirth?.date,
        address = AddressImpl(
            street = street?.text,
            houseNumber = houseNumber?.text,
            addressLine2 = addressLine2?.text,
            city = city?.text,
            postalCode = postalCode?.text,
            state = state?.text,
            countryCode = countryCode?.option?.code
        ),
        phoneNumber = null,
        mobileNumber = null,
        securityQuestionId = securityQuestion?.option?.id,
        securityQuestionAnswer = securityAnswer?.text,
        termsId = settings.terms.id
    )

/**
 * Date of birth, address, phone and mobile are left null, so getErrors skips them and toRequest
 * sends them as null. Title has no validator. The password uses a length check when
 * passwordMinLength is set, for example PasswordLengthValidator(8, true) for 8, and otherwise only
 * a mandatory check.
 */
private fun Settings.toSignUpForm(): SignUpContract.Form =
    SignUpContract.Form(
        salutation = SelectField(
            option = null,
            options = salutations,
            label = toUiText(R.string.salutation),
            hint = UiText.Empty,
            validator = MandatoryFieldValidator<Salutation>()
        ),
        title = SelectField(
            option = null,
            options = titles,
            label = toUiText(R.string.title),
            hint = UiText.Empty,
            validator = null
        ),
        firstName = TextField(
            label = toUiText(R.string.first_name),
            validator = NameValidator(true)
        ),
        lastName = TextField(
            label = toUiText(R.string.last_name),
            validator = NameValidator(true)
        ),
        dateOfBirth = null,
        street = null,
        houseNumber = null,
        addressLine2 = null,
        postalCode = null,
        city = null,
        state = null,
        countryCode = null,
        email = TextField(
            label = toUiText(R.string.email),
            validator = EmailValidator(true)
        ),
        confirmEmail = TextField(
            label = toUiText(R.string.confirm_email),
            validator = MandatoryTextFieldValidator()
        ),
        passwordMessage = toPasswordMessage(),
        password = TextField(
            label = toUiText(R.string.password),
            validator = passwordMinLength?.let { PasswordLengthValidator(it, true) }
                ?: MandatoryTextFieldValidator()
        ),
        confirmPassword = TextField(
            label = toUiText(R.string.confirm_password),
            validator = MandatoryTextFieldValidator()
        ),
        phoneNumber = null,
        mobileNumber = null,
        securityQuestionLabel = if (isSecurityQuestionRequired) {
            // All five security-question entries depend on the same flag, so they are either all
            // present or all null.
            toUiText(R.string.security_question)
        } else {
            // Without the flag, no security-question label is shown.
            null
        },
        securityQuestionMessage = if (isSecurityQuestionRequired) {
            // This explanatory message appears only when a security question must be chosen.
            toUiText(R.string.sign_up_message_security_question)
        } else {
            // Without the flag, no security-question message is shown.
            null
        },
        securityQuestion = if (isSecurityQuestionRequired) {
            // The options come from Settings.securityQuestions. The MandatoryFieldValidator
            // requires a choice before the form can be valid.
            SelectField(
                option = null,
                options = securityQuestions,
                label = toUiText(R.string.security_question),
                hint = UiText.Empty,
                validator = MandatoryFieldValidator()
            )
        } else {
            // A null field adds no error in getErrors and yields a null securityQuestionId in
            // toRequest.
            null
        },
        securityAnswer = if (isSecurityQuestionRequired) {
            // The answer is required once the question block is shown. toRequest sends its text.
            TextField(
                label = toUiText(R.string.security_answer),
                validator = MandatoryTextFieldValidator()
            )
        } else {
            // Null here means toRequest sends no answer.
            null
        },
        confirmSecurityAnswer = if (isSecurityQuestionRequired) {
            // The confirmation is only checked for being filled in. It is not compared with the
            // answer here and is never sent.
            TextField(
                label = toUiText(R.string.confirm_security_answer),
                validator = MandatoryTextFieldValidator()
            )
        } else {
            // Left null together with the other security fields when the flag is off.
            null
        },
        acceptTerms = CheckboxField(
            label = toUiText(R.string.accept_terms),
            validator = CheckboxValidator()
        ),
        policyLabel = toUiText(R.string.privacy_policy),
        termsLabel = toUiText(R.string.terms_and_conditions),
        action = toUiText(R.string.action_sign_up)
    )
