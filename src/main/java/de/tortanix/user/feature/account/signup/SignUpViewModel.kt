/*
 * Drives the sign-up screen's registration form. It keeps the form in a private state flow and
 * combines it with loaded user settings and a loading flag into the state the screen observes.
 * Starting collection of that state also starts the settings load. Each user action updates and
 * re-validates one field, or opens a dialog whose result comes back through the same field
 * handlers. Submit validates every field, builds a request from the form and the settings, and
 * runs the sign-up use case. Errors, messages, navigation and finishing reach the screen only as
 * emitted effects.
 */
package de.tortanix.user.feature.account.signup

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.ui.dialog.DatePicker
import de.tortanix.app.ui.dialog.OptionsDialog
import de.tortanix.app.ui.message.Toast
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.data.isDataNotFound
import de.tortanix.data.isIllegalState
import de.tortanix.data.isUnauthorized
import de.tortanix.log.log
import de.tortanix.mapper.getDialogOptions
import de.tortanix.model.CountryCode
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.getDisplayText
import de.tortanix.ui.text.orEmpty
import de.tortanix.ui.text.validation.onSuccess
import de.tortanix.ui.text.validation.update
import de.tortanix.ui.text.validation.validate
import de.tortanix.user.domain.model.Salutation
import de.tortanix.user.domain.model.SecurityQuestion
import de.tortanix.user.domain.model.Settings
import de.tortanix.user.domain.model.Title
import de.tortanix.user.domain.model.contract.AccountContracts
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.user.domain.usecase.GetUserSettingsUseCase
import de.tortanix.user.domain.usecase.SignUpUseCase
import de.tortanix.user.feature.R
import de.tortanix.user.feature.UserEventLogger
import de.tortanix.user.feature.account.email.validateIfEmailEquals
import de.tortanix.user.feature.account.password.validateIfPasswordEquals
import de.tortanix.user.feature.account.signup.SignUpContract.Effect
import de.tortanix.user.feature.account.signup.SignUpContract.Form
import de.tortanix.user.feature.getDialogOptions
import de.tortanix.user.feature.getDisplayText
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getMessage
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * Settings and sign-up results come through the use cases' flows, not through the return values of
 * their calls. The authentication use case is only used to build the finish trigger below.
 */
@HiltViewModel
class SignUpViewModel @Inject constructor(
    authentication: AuthenticationUseCase,
    private val getSettings: GetUserSettingsUseCase,
    private val signUp: SignUpUseCase,
    private val eventLogger: UserEventLogger,
) : MviViewModel<SignUpContract.State, SignUpContract.Action, Effect>() {

    // Shared eagerly so the screen finishes as soon as an authentication arrives.
    private val onUnauthorized: SharedFlow<Authentication.Authenticated> = authentication.onAuthenticated.onEach {
        // Fires once for every authenticated value the use case emits, so a sign-up that signs the
        // user in also closes the screen.
        emit(Effect.Finish)
    }.shareInEagerly()

    /**
     * Emits no effects by itself: it is collected only through loadingState, so its error and
     * success effects fire only while something collects loadingState or state.
     */
    private val signUpFlow: Flow<Outcome<AccountContracts.SignUp.Success, Error>> = signUp.flow
        .onEach {
            // A failure is turned into a message effect, and it may also finish the screen
            // depending on the error kind (see emitError).
            if (it is Outcome.Failure) emitError(it.error)
        }
        .onEach {
            // A success shows the confirmation toast and then finishes the screen.
            if (it is Outcome.Success) emitSuccess(it.data)
        }

    /**
     * Holds the last settings that arrived with data. It stays null until the first such outcome,
     * and outcomes without data (a failure, for example) keep the previous value.
     */
    private val settingsState: StateFlow<Settings?> = getSettings.flow
        .onEach {
            // The failure is reported here, before mapNotNull drops it from the flow.
            if (it is Outcome.Failure) emitError(it.error)
        }
        .mapNotNull { it.data }
        .stateInWhileSubscribed(null)

    /**
     * Whichever of the two flows emitted last decides the flag. For example, a loading sign-up
     * outcome after a finished settings load gives true, and a later non-loading sign-up outcome
     * gives false again.
     */
    val loadingState: StateFlow<Boolean> = merge(getSettings.flow, signUpFlow)
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    /**
     * Holds only what the user changed. Settings and the loading flag are merged in by state and
     * are never written here.
     */
    private val _state: MutableStateFlow<SignUpContract.State> = mutableStateFlow()

    /**
     * Every change to the stored state, the settings or the loading flag produces a new combined
     * state through State.update.
     */
    override val state: StateFlow<SignUpContract.State> = combine(
        _state,
        settingsState,
        loadingState
    ) { state, settings, isLoading ->
        state.update(settings, isLoading)
    }
        .onStart { getData(Request.load()) }
        .stateInWhileSubscribed(_state)

    /**
     * The starting value of the stored state before any user edit.
     */
    override fun initialState(): SignUpContract.State {
        return SignUpContract.State()
    }

    // Applies the change to the stored state and stores the result.
    protected fun updateState(function: SignUpContract.State.() -> SignUpContract.State): SignUpContract.State {
        // Works on _state, not on the combined state, so the returned value does not yet include
        // settings or the loading flag.
        return _state.updateAndGet { it.function() }
    }

    /**
     * Routes each screen action to one handler. Field changes end in updateForm, and clicks end in
     * withForm or in an effect.
     */
    override fun onEvent(action: SignUpContract.Action) {
        when (action) {
            is SignUpContract.Action.ClickSalutation -> onSalutationClicked()
            is SignUpContract.Action.SalutationChanged -> onSalutationChanged(action.value)
            is SignUpContract.Action.TitleChanged -> onTitleChanged(action.value)
            is SignUpContract.Action.ClickTitle -> onTitleClicked()
            is SignUpContract.Action.FirstNameChanged -> onFirstNameChanged(action.value)
            is SignUpContract.Action.LastNameChanged -> onLastNameChanged(action.value)
            is SignUpContract.Action.ClickDateOfBirth -> onDateOfBirthClicked()
            is SignUpContract.Action.DateOfBirthChanged -> onDateOfBirthChanged(action.value)
            is SignUpContract.Action.StreetChanged -> onStreetChanged(action.value)
            is SignUpContract.Action.HouseNumberChanged -> onHouseNumberChanged(action.value)
            is SignUpContract.Action.AddressLine2Changed -> onAddressLine2Changed(action.value)
            is SignUpContract.Action.PostalCodeChanged -> onPostalCodeChanged(action.value)
            is SignUpContract.Action.CityChanged -> onCityChanged(action.value)
            is SignUpContract.Action.StateChanged -> onStateChanged(action.value)
            is SignUpContract.Action.ClickCountry -> onCountryClicked()
            is SignUpContract.Action.CountryCodeChanged -> onCountryCodeChanged(action.value)
            is SignUpContract.Action.EmailChanged -> onEmailChanged(action.value)
            is SignUpContract.Action.ConfirmEmailChanged -> onConfirmEmailChanged(action.value)
            is SignUpContract.Action.PasswordChanged -> onPasswordChanged(action.value)
            is SignUpContract.Action.ConfirmPasswordChanged -> onConfirmPasswordChanged(action.value)
            is SignUpContract.Action.MobileNumberChanged -> onMobileNumberChanged(action.value)
            is SignUpContract.Action.PhoneNumberChanged -> onPhoneNumberChanged(action.value)
            is SignUpContract.Action.ClickSecurityQuestion -> onClickSecurityQuestion()
            is SignUpContract.Action.SecurityQuestionChanged -> onSecurityQuestionChanged(action.value)
            is SignUpContract.Action.SecurityAnswerChanged -> onSecurityAnswerChanged(action.value)
            is SignUpContract.Action.ConfirmSecurityAnswerChanged -> onConfirmSecurityAnswerChanged(action.value)
            is SignUpContract.Action.AcceptTermsChanged -> onAcceptTermsChanged(action.value)
            is SignUpContract.Action.ClickPrivacyPolicy -> onPrivacyPolicyClicked()
            is SignUpContract.Action.ClickTermsAndConditions -> onTermsClicked()
            is SignUpContract.Action.Submit -> onSubmit()
        }
    }

    /**
     * Returns null, and changes nothing, while the combined state has no form yet, so edits made
     * before a form exists are dropped.
     */
    private fun updateForm(update: Form.() -> Form): Form? {
        // Read from the combined state because the form may exist there before _state holds one.
        val currentForm = state.value.form ?: return null
        // If _state has no form yet, the combined form is used as the base and stored. For
        // example, with _state.form null and a form in the combined state, the first first-name
        // edit stores that combined form with the new name in _state.
        return updateState { copy(form = update(form ?: currentForm)) }.form
    }

    /**
     * Runs the action on the current combined form. Without a form it reports an illegal state,
     * which also finishes the screen.
     */
    private fun withForm(action: Form.() -> Unit) {
        val form = state.value.form
        if (form == null) {
            emitError(Error.IllegalState())
            return
        }
        action(form)
    }

    /**
     * Same guard as withForm, but for loaded settings. It is reached from submitForm, so a submit
     * before settings arrive closes the screen.
     */
    private fun withSettings(action: Settings.() -> Unit) {
        val settings = settingsState.value
        if (settings == null) {
            emitError(Error.IllegalState())
            return
        }
        action(settings)
    }

    @Deprecated("Move to mapper")
    private fun emitSuccess(result: AccountContracts.SignUp.Success) {
        // The toast is emitted before Finish, in one call. The sign-up result itself is not used.
        emit(
            Effect.DisplayMessage(
                message = Toast(R.string.success_sign_up)
            ),
            Effect.Finish,
        )
    }

    /**
     * Every error shows a message. Only illegal-state, unauthorized and data-not-found errors also
     * close the screen. Other errors leave the form open for correction.
     */
    private fun emitError(error: Error) {
        val message = error.getMessage(
            message = error.getMessageText(),
        )
        emit(
            Effect.DisplayMessage(
                message = message,
            )
        )

        // These checks run after the message effect, so any Finish comes after the message.
        emitIf(error.isIllegalState, Effect.Finish)
        emitIf(error.isUnauthorized, Effect.Finish)
        emitIf(error.isDataNotFound, Effect.Finish)
    }

    /**
     * The dialog's click callback captures the options list of the form at the time the dialog
     * opens.
     */
    private fun onSalutationClicked() = withForm {
        emit(
            Effect.DisplayDialog(
                dialog = OptionsDialog(
                    label = salutation.label,
                    options = salutation.options.getDialogOptions(),
                    onClick = { index ->
                        onSalutationChanged(salutation.options.getOrNull(index))
                    }
                ),
            )
        )
    }

    /**
     * The display text is set before the value, and both before validation. A null value sets
     * empty text.
     */
    private fun onSalutationChanged(value: Salutation?) = updateForm {
        copy(
            salutation = salutation
                .update(value?.getDisplayText().orEmpty())
                .update(value)
                .validate(autoValidate),
        )
    }

    private fun onTitleClicked() = withForm {
        emit(
            Effect.DisplayDialog(
                dialog = OptionsDialog(
                    label = title.label,
                    options = title.options.getDialogOptions(),
                    onClick = { index ->
                        onTitleChanged(title.options.getOrNull(index))
                    }
                ),
            )
        )
    }

    /**
     * Same text, value and validation sequence as the salutation.
     */
    private fun onTitleChanged(value: Title?) = updateForm {
        copy(
            title = title
                .update(value?.getDisplayText().orEmpty())
                .update(value)
                .validate(autoValidate),
        )
    }

    /**
     * How each edit is checked depends on autoValidate, which onSubmit switches on.
     */
    private fun onFirstNameChanged(value: String) = updateForm {
        copy(firstName = firstName.update(value).validate(autoValidate))
    }

    private fun onLastNameChanged(value: String) = updateForm {
        copy(lastName = lastName.update(value).validate(autoValidate))
    }

    /**
     * Opens on the stored birth date, or on today when there is none. The date bounds are null
     * when the form has no birth-date field.
     */
    private fun onDateOfBirthClicked() = withForm {
        emit(
            Effect.DisplayDialog(
                dialog = DatePicker(
                    date = dateOfBirth?.date ?: LocalDate.now(),
                    min = dateOfBirth?.minDate,
                    max = dateOfBirth?.maxDate,
                    onClick = { onDateOfBirthChanged(it) },
                ),
            )
        )
    }

    /**
     * The safe calls leave the field null when the form does not contain it, so a missing field is
     * never created by an edit. The same holds for the other nullable fields below.
     */
    private fun onDateOfBirthChanged(value: LocalDate?) = updateForm {
        copy(
            dateOfBirth = dateOfBirth
                ?.update(value?.getDisplayText().orEmpty())
                ?.update(value)
                ?.validate(autoValidate)
        )
    }

    private fun onStreetChanged(value: String) = updateForm {
        copy(
            street = street
                ?.update(value)
                ?.validate(autoValidate)
        )
    }

    private fun onHouseNumberChanged(value: String) = updateForm {
        copy(
            houseNumber = houseNumber
                ?.update(value)
                ?.validate(autoValidate)
        )
    }

    private fun onAddressLine2Changed(value: String) = updateForm {
        copy(
            addressLine2 = addressLine2
                ?.update(value)
                ?.validate(autoValidate)
        )
    }

    private fun onCityChanged(value: String) = updateForm {
        copy(
            city = city
                ?.update(value)
                ?.validate(autoValidate)
        )
    }

    private fun onPostalCodeChanged(value: String) = updateForm {
        copy(
            postalCode = postalCode
                ?.update(value)
                ?.validate(autoValidate)
        )
    }

    private fun onStateChanged(value: String) = updateForm {
        copy(
            state = state
                ?.update(value)
                ?.validate(autoValidate)
        )
    }

    /**
     * Without a country field the dialog still opens, with no label and an empty option list.
     */
    private fun onCountryClicked() = withForm {
        emit(
            Effect.DisplayDialog(
                dialog = OptionsDialog(
                    label = countryCode?.label,
                    options = countryCode?.options?.getDialogOptions().orEmpty(),
                    onClick = { index ->
                        onCountryCodeChanged(countryCode?.options?.getOrNull(index))
                    }
                ),
            )
        )
    }

    /**
     * CountryCode supplies its own displayText here, unlike the other option fields, which use
     * getDisplayText.
     */
    private fun onCountryCodeChanged(value: CountryCode?) = updateForm {
        copy(
            countryCode = countryCode
                ?.update(value?.displayText.orEmpty())
                ?.update(value)
                ?.validate(autoValidate),
        )
    }

    /**
     * Changing the email rechecks the confirmation against the new value first. Only if they match
     * is the confirmation checked on its own.
     */
    private fun onEmailChanged(value: String) = updateForm {
        copy(
            email = email.update(value).validate(autoValidate),
            confirmEmail = confirmEmail
                .validateIfEmailEquals(value, autoValidate)
                .onSuccess { it.validate(autoValidate) }
        )
    }

    /**
     * The reverse order from the email handler: the confirmation's own rules come first, and the
     * match against the stored email runs only if they pass.
     */
    private fun onConfirmEmailChanged(value: String) = updateForm {
        copy(
            confirmEmail = confirmEmail
                .update(value)
                .validate(autoValidate)
                .onSuccess { it.validateIfEmailEquals(email, autoValidate) }
        )
    }

    /**
     * Same cross-check as for the email, applied to the password confirmation.
     */
    private fun onPasswordChanged(value: String) = updateForm {
        copy(
            password = password.update(value).validate(autoValidate),
            confirmPassword = confirmPassword
                .validateIfPasswordEquals(value, autoValidate)
                .onSuccess { it.validate(autoValidate) }
        )
    }

    /**
     * Compares against the password already in the form, so a confirmation typed before the
     * password fails the match until the password changes.
     */
    private fun onConfirmPasswordChanged(value: String) = updateForm {
        copy(
            confirmPassword = confirmPassword
                .update(value)
                .validate(autoValidate)
                .onSuccess { it.validateIfPasswordEquals(password, autoValidate) }
        )
    }

    private fun onMobileNumberChanged(value: String) = updateForm {
        copy(
            mobileNumber = mobileNumber?.update(value)?.validate(autoValidate)
        )
    }

    private fun onPhoneNumberChanged(value: String) = updateForm {
        copy(
            phoneNumber = phoneNumber?.update(value)?.validate(autoValidate)
        )
    }

    private fun onSecurityQuestionChanged(value: SecurityQuestion?) = updateForm {
        copy(
            securityQuestion = securityQuestion
                ?.update(value?.getDisplayText().orEmpty())
                ?.update(value)
                ?.validate(autoValidate)
        )
    }

    /**
     * Built like the country dialog: a missing security-question field yields an empty list, and a
     * selection outside the list clears the question.
     */
    private fun onClickSecurityQuestion() = withForm {
        emit(
            Effect.DisplayDialog(
                dialog = OptionsDialog(
                    label = securityQuestion?.label,
                    options = securityQuestion?.options?.getDialogOptions().orEmpty(),
                    onClick = { index ->
                        onSecurityQuestionChanged(securityQuestion?.options?.getOrNull(index))
                    }
                ),
            )
        )
    }

    /**
     * Both sides stay null when the form has no security-answer fields, because the confirmation
     * is updated only through safe calls.
     */
    private fun onSecurityAnswerChanged(value: String) = updateForm {
        copy(
            securityAnswer = securityAnswer?.update(value)?.validate(autoValidate),
            confirmSecurityAnswer = confirmSecurityAnswer
                ?.validateIfSecurityAnswerEquals(value, autoValidate)
                ?.onSuccess { it.validate(autoValidate) }
        )
    }

    private fun onConfirmSecurityAnswerChanged(value: String) = updateForm {
        copy(
            confirmSecurityAnswer = confirmSecurityAnswer
                ?.update(value)
                ?.validate(autoValidate)
                ?.onSuccess {
                    // Runs only after the confirmation passes its own rules.
                    it.validateIfSecurityAnswerEquals(securityAnswer, autoValidate)
                }
        )
    }

    /**
     * Checked like any other field, so an unchecked box fails when submit validates it.
     */
    private fun onAcceptTermsChanged(value: Boolean) = updateForm {
        copy(
            acceptTerms = acceptTerms
                .update(value)
                .validate(autoValidate),
        )
    }

    private fun onPrivacyPolicyClicked() {
        // The click is logged before navigation.
        eventLogger.onClickSignUpPrivacyPolicy()
        emit(Effect.NavigateToPrivacyPolicy)
    }

    private fun onTermsClicked() {
        eventLogger.onClickSignUpTerms()
        emit(Effect.NavigateToTerms)
    }

    private fun onSubmit() {
        // Logged on every submit attempt, including ones that fail validation or have no form.
        eventLogger.onSignUp()
        submitForm(
            form = updateForm {
                copy(
                    salutation = salutation.validate(),
                    title = title.validate(),
                    firstName = firstName.validate(),
                    lastName = lastName.validate(),
                    dateOfBirth = dateOfBirth?.validate(),
                    street = street?.validate(),
                    houseNumber = houseNumber?.validate(),
                    addressLine2 = addressLine2?.validate(),
                    postalCode = postalCode?.validate(),
                    city = city?.validate(),
                    state = state?.validate(),
                    countryCode = countryCode?.validate(),
                    email = email.validate(),
                    confirmEmail = confirmEmail
                        .validate()
                        .onSuccess { it.validateIfEmailEquals(email) },
                    password = password.validate(),
                    confirmPassword = confirmPassword
                        .validate()
                        .onSuccess { it.validateIfPasswordEquals(password) },
                    mobileNumber = mobileNumber?.validate(),
                    phoneNumber = phoneNumber?.validate(),
                    securityQuestion = securityQuestion?.validate(),
                    securityAnswer = securityAnswer?.validate(),
                    confirmSecurityAnswer = confirmSecurityAnswer
                        ?.validate()
                        ?.onSuccess {
                            // Compares with the answer as it stood before this copy. That is the
                            // same text the validated copy holds.
                            it.validateIfSecurityAnswerEquals(securityAnswer)
                        },
                    acceptTerms = acceptTerms.validate(),
                    autoValidate = true,
                )
            }
        )
    }

    /**
     * The return value of the use case is not used. Settings, loading and errors reach the screen
     * only through getSettings.flow.
     */
    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                getSettings(request)
            } catch (e: Throwable) {
                // A thrown exception is logged instead of crashing the app, and no error effect is
                // emitted for it.
                e.log(this@SignUpViewModel)
            }
        }
    }

    /**
     * Checks run in order: a null form is an illegal state and closes the screen; an invalid form
     * shows a validation-failure message; then missing settings close the screen. Only after all
     * three does the request get built.
     */
    private fun submitForm(form: Form?) {
        if (form == null) {
            emitError(Error.IllegalState())
            return
        }

        if (!form.isValid()) {
            emitError(Error.Data.ValidationFailed)
            return
        }

        withSettings {
            // The request is built from the form together with the loaded settings, so sign-up
            // cannot start before settings load.
            performSignUp(request = form.toRequest(settings = this))
        }
    }

    /**
     * Runs in the view-model scope. The outcome is delivered through signUpFlow, which shows the
     * success toast or the error and updates the loading flag.
     */
    private fun performSignUp(request: AccountContracts.SignUp.Request) {
        viewModelScope.launch {
            try {
                signUp(request)
            } catch (e: Throwable) {
                // Logged only. The screen gets no error effect for a thrown exception, as in
                // getData.
                e.log(this@SignUpViewModel)
            }
        }
    }
}
