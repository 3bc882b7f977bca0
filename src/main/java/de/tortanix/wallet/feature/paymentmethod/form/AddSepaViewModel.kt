/*
 * Drives the form for adding a SEPA direct-debit payment method. It loads form settings for a code
 * taken from the navigation arguments, applies user edits to a locally held state, validates and
 * submits the form, and turns outcomes into messages, dialogs, navigation and finishing effects.
 * User actions enter through onEvent, which routes each one either to a handler that edits the
 * form through updateForm or to one that emits a dialog; the dialog's callbacks feed back into the
 * same handlers. The published state combines the locally edited state with the latest loaded
 * settings and a loading flag, and starting to collect it triggers the settings request.
 * Submission results are handled as a side effect of the loading flow, so they are processed only
 * while that state is being collected.
 */
package de.tortanix.wallet.feature.paymentmethod.form

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel

import de.tortanix.app.components.getBundleKey
import de.tortanix.app.ui.dialog.AlertDialog
import de.tortanix.app.ui.dialog.DatePicker
import de.tortanix.app.ui.dialog.OptionsDialog
import de.tortanix.app.ui.message.Dialog
import de.tortanix.app.ui.message.Toast
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.data.isDataNotFound
import de.tortanix.data.isIllegalState
import de.tortanix.data.isUnauthorized
import de.tortanix.data.withId
import de.tortanix.log.log
import de.tortanix.mapper.getDialogOptions
import de.tortanix.model.CountryCode
import de.tortanix.model.toCountryCode
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.getDisplayText
import de.tortanix.ui.text.orEmpty
import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.toUiTextOr
import de.tortanix.ui.text.validation.update
import de.tortanix.ui.text.validation.validate
import de.tortanix.user.domain.model.Salutation
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.user.feature.getDialogOptions
import de.tortanix.user.feature.getDisplayText
import de.tortanix.wallet.domain.model.UserPaymentMethod
import de.tortanix.wallet.domain.model.contract.UserPaymentMethodContracts
import de.tortanix.wallet.domain.model.contract.UserSepaContracts
import de.tortanix.wallet.domain.usecase.AddSepaUseCase
import de.tortanix.wallet.domain.usecase.GetAddSepaSettingsUseCase
import de.tortanix.wallet.feature.R
import de.tortanix.wallet.feature.paymentmethod.PaymentMethodEventLogger
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.AcceptSepaMandateChanged
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.AddressLine2Changed
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.ApplyAddress
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.ApplyCreditRating
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.BicChanged
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.CityChanged
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.ClickCountry
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.ClickDateOfBirth
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.ClickSalutation
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.CountryCodeChanged
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.DateOfBirthChanged
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.FirstNameChanged
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.HouseNumberChanged
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.IbanChanged
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.LastNameChanged
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.NameOfBankChanged
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.PostalCodeChanged
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.SalutationChanged
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.StateChanged
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.StreetChanged
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.Submit
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Action.UpdateProfileChanged
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Arguments
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Effect
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.Form
import de.tortanix.wallet.feature.paymentmethod.form.AddSepaContract.State
import de.tortanix.whitelabel.domain.model.Address
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getMessage
import de.tortanix.whitelabel.feature.message.getMessageText
import de.tortanix.whitelabel.feature.util.AddressUtils

import java.time.LocalDate

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * Hilt injects this view model. The saved-state handle supplies the navigation arguments. Each of
 * the two use cases is invoked to start its work, and its results are observed through its flow
 * rather than taken from the call.
 */
@HiltViewModel
internal class AddSepaViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    authentication: AuthenticationUseCase,
    private val getSettings: GetAddSepaSettingsUseCase,
    private val addPaymentMethod: AddSepaUseCase,
    private val eventLogger: PaymentMethodEventLogger
) : MviViewModel<State, Action, Effect>() {

    /**
     * The code comes from the Arguments saved under their bundle key and identifies which settings
     * to load. It is null when no arguments were saved, and getData then reports an illegal state
     * instead of loading.
     */
    override fun initialState(): State = with(savedState) {
        State(code = get<Arguments>(getBundleKey(Arguments::class.java))?.code)
    }

    /**
     * Each anonymous-session value from authentication emits Finish, which closes the screen once
     * the user is signed out. The reaction sits in onEach, so it runs only as far as
     * shareInEagerly collects the upstream.
     */
    private val onUnauthorized: SharedFlow<Authentication.Anonymous> = authentication.onUnauthenticated
        .onEach { emit(Effect.Finish) }
        .shareInEagerly()

    /**
     * Failures go to onResult, which may turn them into a dialog, and successes show a toast and
     * finish. These onEach steps run only when the flow is collected. Here that happens only
     * through the merge in loadingState, so results are handled while state has a subscriber.
     */
    private val addPaymentMethodFlow: Flow<Outcome<UserPaymentMethodContracts.AddPaymentMethod.Success, Error>> =
        addPaymentMethod.flow
            .onEach { if (it is Outcome.Failure) onResult(it.error) }
            .onEach { if (it is Outcome.Success) emitSuccess(it.data.paymentMethod) }

    /** Exposes only loaded settings; failures are reported as messages. */
    private val settingsState: StateFlow<UserSepaContracts.AddSepa.Settings?> = getSettings.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .let { outcomes ->
            flow<UserSepaContracts.AddSepa.Settings> {
                // Outcomes whose data is null are skipped. The state therefore keeps the last
                // loaded settings, or null before the first load, instead of being cleared.
                outcomes.collect { outcome -> outcome.data?.let { emit(it) } }
            }
        }
        .stateInWhileSubscribed(null)

    /**
     * Whichever of the two request flows emitted last decides the flag. For example, a settings
     * outcome that is still loading shows true until the next outcome from either flow replaces
     * it. mapLatest drops a pending mapping when a newer outcome arrives, and the flag starts as
     * false.
     */
    val loadingState: StateFlow<Boolean> = merge(
        getSettings.flow,
        addPaymentMethodFlow,
    )
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    /**
     * Holds only the local edits; readers use state, which adds settings and loading on top.
     */
    private val _state: MutableStateFlow<State> = mutableStateFlow()
    /**
     * Every change of the local state, the settings or the loading flag passes through update to
     * produce the published state. onStart requests the settings each time collection of the
     * combined flow starts, so a fresh subscription loads them again.
     */
    override val state: StateFlow<State> = combine(
        _state,
        settingsState,
        loadingState,
    ) { current, settings, loading -> update(current, settings, loading) }
        .onStart { getData(Request.load()) }
        .stateInWhileSubscribed(_state)

    /**
     * Routes every action to its handler. Dialog callbacks re-enter here with ApplyAddress and
     * ApplyCreditRating, so confirmed dialogs take the same path as screen actions.
     */
    override fun onEvent(action: Action) {
        when (action) {
            is IbanChanged -> onIbanChanged(action.value)
            is BicChanged -> onBicChanged(action.value)
            is NameOfBankChanged -> onNameOfBankChanged(action.value)
            is AcceptSepaMandateChanged -> onAcceptSepaMandateChanged(action.value)
            is SalutationChanged -> onSalutationChanged(action.value)
            is ClickSalutation -> onSalutationClicked()
            is FirstNameChanged -> onFirstNameChanged(action.value)
            is LastNameChanged -> onLastNameChanged(action.value)
            is DateOfBirthChanged -> onDateOfBirthChanged(action.value)
            is ClickDateOfBirth -> onDateOfBirthClicked()
            is StreetChanged -> onStreetChanged(action.value)
            is HouseNumberChanged -> onHouseNumberChanged(action.value)
            is AddressLine2Changed -> onAddressLine2Changed(action.value)
            is PostalCodeChanged -> onPostalCodeChanged(action.value)
            is CityChanged -> onCityChanged(action.value)
            is StateChanged -> onStateChanged(action.value)
            is CountryCodeChanged -> onCountryCodeChanged(action.value)
            is ClickCountry -> onCountryClicked()
            is UpdateProfileChanged -> onUpdateProfileChanged(action.value)
            is ApplyAddress -> onApplyAddress(action.address)
            is ApplyCreditRating -> onApplyCreditRating()
            is Submit -> onSubmit()
        }
    }

    /** Applies [function] to the locally edited state and stores the result. */
    protected fun updateState(function: State.() -> State): State =
        _state.updateAndGet { it.function() }

    /**
     * Reads the form from the local state, falling back to the combined state, so values derived
     * from settings and loading are written back together with the edit. When there is no form,
     * nothing changes and null is returned.
     */
    private fun updateForm(function: Form.() -> Form): Form? =
        state.value.form?.let { current -> updateState { copy(form = (form ?: current).function()) }.form }

    /**
     * Runs block with the form from the published state. let returns the block's Unit, so the
     * elvis branch is reached only when there is no form, and then an illegal-state error is
     * reported.
     */
    private fun withForm(block: (form: Form) -> Unit) {
        state.value.form?.let(block) ?: emitError(Error.IllegalState())
    }

    @Deprecated(message = "Move to mapper")
    private fun emitSuccess(paymentMethod: UserPaymentMethod) {
        // The toast is emitted before Finish, so the confirmation is queued ahead of closing the
        // screen.
        emit(
            Effect.DisplayMessage(Toast(R.string.success_add_sepa)),
            Effect.Finish
        )
    }

    /**
     * Always shows the error's message. Illegal-state, unauthorized and data-not-found errors also
     * finish the screen, while any other error leaves it open.
     */
    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage(message = error.getMessageText())))
        emitIf(error.isIllegalState, Effect.Finish)
        emitIf(error.isUnauthorized, Effect.Finish)
        emitIf(error.isDataNotFound, Effect.Finish)
    }

    @Deprecated(message = "Move to mapper")
    private fun emitAskApplyAddress(address: Address) =
        emit(Effect.DisplayMessage(getAskApplyAddressDialog(address)))

    /**
     * Asks whether to take over the corrected address. The message shows the full address text, or
     * the not-specified text when none can be built. Confirming dispatches ApplyAddress through
     * onEvent, and any other dialog action only logs a cancel.
     */
    @Deprecated(message = "Use effect to outsource this.")
    private fun getAskApplyAddressDialog(address: Address) = Dialog(
        title = R.string.address_corrected.toUiText(),
        message = with(AddressUtils) { address.asFullAddressText() }.toUiTextOr(R.string.not_specified),
        positiveButton = R.string.action_apply.toUiText(),
        negativeButton = R.string.action_cancel.toUiText(),
        tag = "Invalid Address",
        onEvent = {
            when (it) {
                AlertDialog.Action.ClickPositive -> onEvent(ApplyAddress(address = address))
                else -> eventLogger.onClickCancel()
            }
        },
    )

    @Deprecated(message = "Move to mapper")
    private fun emitAskApplyCreditRating() =
        emit(Effect.DisplayMessage(getAskApplyCreditRatingDialog()))

    /**
     * Shown when the credit rating check failed. The positive button is labelled help and leads
     * through ApplyCreditRating to the credit rating screen, and any other action logs a cancel.
     */
    @Deprecated(message = "Use effect to outsource this.")
    private fun getAskApplyCreditRatingDialog() = Dialog(
        title = R.string.error.toUiText(),
        message = R.string.error_add_sepa_invalid_credit_rating.toUiText(),
        positiveButton = R.string.action_help.toUiText(),
        negativeButton = R.string.action_cancel.toUiText(),
        tag = "Invalid Credit Rating",
        onEvent = {
            when (it) {
                AlertDialog.Action.ClickPositive -> onEvent(ApplyCreditRating)
                else -> eventLogger.onClickCancel()
            }
        }
    )

    /**
     * Offers the salutation options under the field's label; the dialog reports the index that was
     * picked.
     */
    private fun onSalutationClicked() = withForm { form ->
        val salutation = form.salutation
        emit(
            Effect.DisplayDialog(
                OptionsDialog(salutation.label, salutation.options.getDialogOptions()) {
                    // getOrNull maps an index outside the options to null, for example index 3 of
                    // three options, and that null clears both the shown text and the value.
                    onSalutationChanged(salutation.options.getOrNull(it))
                }
            )
        )
    }

    /**
     * Stores both the display text and the Salutation itself on the field. validate receives
     * autoValidate, which onSubmit sets to true, so edits made after the first submit revalidate
     * their field.
     */
    private fun onSalutationChanged(value: Salutation?) = updateForm {
        copy(
            salutation = salutation.update(value?.getDisplayText().orEmpty()).update(value).validate(autoValidate),
        )
    }

    private fun onFirstNameChanged(value: String) = updateForm {
        copy(
            firstName = firstName.update(value).validate(autoValidate),
        )
    }

    private fun onLastNameChanged(value: String) = updateForm {
        copy(
            lastName = lastName.update(value).validate(autoValidate),
        )
    }

    /**
     * Opens a date picker at the stored date, or at today when none is set, bounded by the field's
     * min and max dates; the chosen date goes to onDateOfBirthChanged.
     */
    private fun onDateOfBirthClicked() = withForm { form ->
        val dateOfBirth = form.dateOfBirth
        val date = dateOfBirth.date ?: LocalDate.now()
        emit(
            Effect.DisplayDialog(
                DatePicker(
                    date = date,
                    min = dateOfBirth.minDate,
                    max = dateOfBirth.maxDate,
                    onClick = ::onDateOfBirthChanged,
                )
            )
        )
    }

    /**
     * Like the salutation, the field keeps both the formatted text and the LocalDate, and a null
     * date clears both.
     */
    private fun onDateOfBirthChanged(value: LocalDate?) = updateForm {
        copy(
            dateOfBirth = dateOfBirth.update(value?.getDisplayText().orEmpty()).update(value).validate(autoValidate),
        )
    }

    private fun onStreetChanged(value: String) = updateForm {
        copy(
            street = street.update(value).validate(autoValidate),
        )
    }

    private fun onHouseNumberChanged(value: String) = updateForm {
        copy(
            houseNumber = houseNumber.update(value).validate(autoValidate),
        )
    }

    private fun onAddressLine2Changed(value: String) = updateForm {
        copy(
            addressLine2 = addressLine2.update(value).validate(autoValidate),
        )
    }

    private fun onCityChanged(value: String) = updateForm {
        copy(
            city = city.update(value).validate(autoValidate),
        )
    }

    private fun onPostalCodeChanged(value: String) = updateForm {
        copy(
            postalCode = postalCode.update(value).validate(autoValidate),
        )
    }

    /**
     * Inside copy the receiver is the Form, so state means the form's optional state field, not
     * the view model's state flow. When the form has no such field, the edit is dropped and the
     * field stays null.
     */
    private fun onStateChanged(value: String) = updateForm {
        copy(
            state = state?.update(value)?.validate(autoValidate),
        )
    }

    /**
     * Works like the salutation picker: the index from the dialog is looked up with getOrNull, so
     * an index outside the options clears the country.
     */
    private fun onCountryClicked() = withForm { form ->
        val countryCode = form.countryCode
        emit(
            Effect.DisplayDialog(
                OptionsDialog(countryCode.label, countryCode.options.getDialogOptions()) {
                    onCountryCodeChanged(countryCode.options.getOrNull(it))
                }
            )
        )
    }

    /**
     * Shows the country's displayText next to the selected CountryCode, and a null selection
     * clears both.
     */
    private fun onCountryCodeChanged(value: CountryCode?) = updateForm {
        copy(
            countryCode = countryCode.update(value?.displayText.orEmpty()).update(value).validate(autoValidate),
        )
    }

    private fun onUpdateProfileChanged(value: Boolean) = updateForm {
        copy(
            updateProfile = updateProfile.update(value).validate(autoValidate),
        )
    }

    /**
     * Copies the corrected address into the form, turning null parts into empty strings. The
     * country code is converted with toCountryCode for both the text and the value, and a missing
     * state field stays null. No validate call is made here, so these fields are checked again on
     * the next submit.
     */
    private fun onApplyAddress(address: Address) = updateForm {
        copy(
            street = street.update(address.street.orEmpty()),
            houseNumber = houseNumber.update(address.houseNumber.orEmpty()),
            addressLine2 = addressLine2.update(address.addressLine2.orEmpty()),
            city = city.update(address.city.orEmpty()),
            postalCode = postalCode.update(address.postalCode.orEmpty()),
            state = state?.update(address.state.orEmpty()),
            countryCode = countryCode.update(address.countryCode?.toCountryCode()?.displayText.orEmpty())
                .update(address.countryCode?.toCountryCode()),
        )
    }

    private fun onNameOfBankChanged(value: String) = updateForm {
        copy(
            nameOfBank = nameOfBank.update(value).validate(autoValidate),
        )
    }

    private fun onIbanChanged(value: String) = updateForm {
        copy(
            iban = iban.update(value).validate(autoValidate),
        )
    }

    private fun onBicChanged(value: String) = updateForm {
        copy(
            bic = bic.update(value).validate(autoValidate),
        )
    }

    private fun onAcceptSepaMandateChanged(value: Boolean) = updateForm {
        copy(
            acceptSepaMandate = acceptSepaMandate.update(value).validate(autoValidate),
        )
    }

    /**
     * Validates every listed field regardless of autoValidate and switches autoValidate on for
     * later edits. When there is no form, updateForm returns null and nothing is submitted.
     */
    private fun onSubmit() {
        updateForm {
            copy(
                nameOfBank = nameOfBank.validate(),
                iban = iban.validate(),
                bic = bic.validate(),
                salutation = salutation.validate(),
                firstName = firstName.validate(),
                lastName = lastName.validate(),
                dateOfBirth = dateOfBirth.validate(),
                street = street.validate(),
                houseNumber = houseNumber.validate(),
                addressLine2 = addressLine2.validate(),
                city = city.validate(),
                postalCode = postalCode.validate(),
                state = state?.validate(),
                countryCode = countryCode.validate(),
                acceptSepaMandate = acceptSepaMandate.validate(),
                autoValidate = true,
            )
        }?.let { submit(it) }
    }

    /**
     * A valid form is converted with toRequest and sent, and an invalid one reports a validation
     * failure through emitError.
     */
    private fun submit(form: Form?) {
        when {
            form == null -> emitError(Error.IllegalState())
            form.isValid -> submit(form.toRequest())
            else -> emitError(Error.Data.ValidationFailed)
        }
    }

    /**
     * Logs the choice before navigating to the credit rating screen.
     */
    private fun onApplyCreditRating() {
        eventLogger.onApplyCreditRating()
        emit(Effect.NavigateToApplyCreditRating)
    }

    /**
     * Starts the settings call in viewModelScope. Its results are read from getSettings.flow, not
     * from the call. A null code reports an illegal state instead, and any thrown exception is
     * logged rather than propagated.
     */
    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                val code = state.value.code
                if (code != null) {
                    getSettings(request.withId(code))
                } else {
                    emitError(Error.IllegalState())
                }
            } catch (e: Throwable) {
                e.log(this@AddSepaViewModel)
            }
        }
    }

    /**
     * Logs the add event before invoking the use case. The outcome arrives on
     * addPaymentMethod.flow and is handled in addPaymentMethodFlow, and exceptions are logged, not
     * rethrown.
     */
    private fun submit(request: UserSepaContracts.AddSepa.Request) {
        viewModelScope.launch {
            try {
                eventLogger.onAddPaymentMethod()
                addPaymentMethod(request)
            } catch (e: Throwable) {
                e.log(this@AddSepaViewModel)
            }
        }
    }

    /**
     * Only failures reach this point. A corrected address asks the user to apply it, a failed
     * credit rating offers help, and every other error goes through emitError.
     */
    private fun onResult(error: Error) = when {
        error is UserPaymentMethodContracts.AddPaymentMethod.Error.AddressCorrected -> emitAskApplyAddress(error.address)
        error is UserSepaContracts.AddSepa.Error.CreditRatingFailed -> emitAskApplyCreditRating()
        else -> emitError(error)
    }
}
