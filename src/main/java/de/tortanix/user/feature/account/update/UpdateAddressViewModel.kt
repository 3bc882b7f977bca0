/*
 * Hilt view model for editing a postal address: it loads the account, combines it with locally
 * edited form state and a loading flag into one observable state, and turns user actions into
 * field edits, a country picker dialog or an update request. Field edits go through updateForm,
 * which writes only the stored state and only while the combined state holds a form. Submitting
 * validates every field, turns on auto validation and sends the request. Load and update failures
 * show as messages, and a successful update, an illegal state error or an unauthorized error emits
 * Finish.
 */
package de.tortanix.user.feature.account.update

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.ui.dialog.OptionsDialog
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.data.isIllegalState
import de.tortanix.data.isUnauthorized
import de.tortanix.log.log
import de.tortanix.mapper.getDialogOptions
import de.tortanix.model.CountryCode
import de.tortanix.mvi.MviViewModel
import de.tortanix.ui.text.orEmpty
import de.tortanix.ui.text.validation.update
import de.tortanix.ui.text.validation.validate
import de.tortanix.user.domain.model.Account
import de.tortanix.user.domain.model.User
import de.tortanix.user.domain.model.contract.AccountContracts
import de.tortanix.user.domain.usecase.AuthenticationUseCase
import de.tortanix.user.domain.usecase.GetAccountUseCase
import de.tortanix.user.domain.usecase.UpdateUserUseCase
import de.tortanix.user.feature.UserEventLogger
import de.tortanix.user.feature.account.update.UpdateAddressContract.Action
import de.tortanix.user.feature.account.update.UpdateAddressContract.Effect
import de.tortanix.user.feature.account.update.UpdateAddressContract.Effect.DisplayDialog
import de.tortanix.user.feature.account.update.UpdateAddressContract.Effect.DisplayMessage
import de.tortanix.user.feature.account.update.UpdateAddressContract.Effect.Finish
import de.tortanix.user.feature.account.update.UpdateAddressContract.Form
import de.tortanix.user.feature.account.update.UpdateAddressContract.State
import de.tortanix.whitelabel.domain.model.Authentication
import de.tortanix.whitelabel.feature.message.getMessage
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

@HiltViewModel
class UpdateAddressViewModel @Inject constructor(
    authentication: AuthenticationUseCase,
    private val getAccount: GetAccountUseCase,
    private val updateAddress: UpdateUserUseCase,
    private val eventLogger: UserEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Emits Finish each time the authentication use case reports an unauthenticated user, closing
     * the screen.
     */
    private val onUnauthorized: SharedFlow<Authentication.Anonymous> =
        authentication.onUnauthenticated.onEach { emit(Finish) }.shareInEagerly()

    /**
     * These side effects run only while the flow is collected, which here happens through
     * loadingState; a failure then shows a message and a success closes the screen.
     */
    private val updateAddressFlow: Flow<Outcome<AccountContracts.Update.Success, Error>> = updateAddress.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .onEach { if (it is Outcome.Success) emitSuccess(it.data.user) }

    /**
     * Failures become messages, and outcomes without data are dropped, so the state keeps the last
     * loaded account and starts at null.
     */
    private val accountState: StateFlow<Account?> = getAccount.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.data }
        .stateInWhileSubscribed(null)

    /**
     * Reflects the loading flag of the most recent outcome from either the update or the account
     * load.
     */
    val loadingState: StateFlow<Boolean> = merge(updateAddressFlow, getAccount.flow)
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()
    /**
     * onStart requests a load whenever collection of the combined flow starts, so the account is
     * fetched again after each restart of subscription.
     */
    override val state: StateFlow<State> =
        combine(_state, accountState, loadingState) { state, account, loading -> update(state, account, loading) }
            .onStart { getData(Request.load()) }
            .stateInWhileSubscribed(_state)

    override fun initialState() = State()

    // The function is applied to the stored value, not to the combined state.
    fun updateState(function: State.() -> State): State =
        _state.updateAndGet { it.function() }

    /**
     * Reads the combined state so edits are ignored (null result) while no form exists; the lambda
     * receives the stored form if there is one, otherwise the combined one, so the first edit
     * copies that form into the stored state.
     */
    private fun updateForm(function: (Form) -> Form): Form? {
        val form = state.value.form ?: return null
        return updateState { copy(form = function(this.form ?: form)) }.form
    }

    /**
     * Unlike updateForm, a missing form here is reported as an illegal state error instead of
     * being silently ignored.
     */
    private fun withForm(function: (Form) -> Unit) {
        val form = state.value.form
        if (form == null) {
            emitError(Error.IllegalState())
            return
        }
        function(form)
    }

    /**
     * Any successful update closes the screen.
     */
    @Deprecated("Move to mapper")
    private fun emitSuccess(user: User) {
        emit(Finish)
    }

    /**
     * Every error shows a message; illegal state and unauthorized errors also close the screen.
     */
    private fun emitError(error: Error) {
        emit(DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState, Finish)
        emitIf(error.isUnauthorized, Finish)
    }

    override fun onEvent(action: Action) {
        when (action) {
            is Action.StreetChanged -> onStreetChanged(action.value)
            is Action.HouseNumberChanged -> onHouseNumberChanged(action.value)
            is Action.AddressLine2Changed -> onAddressLine2Changed(action.value)
            is Action.PostalCodeChanged -> onPostalCodeChanged(action.value)
            is Action.CityChanged -> onCityChanged(action.value)
            is Action.StateChanged -> onStateChanged(action.value)
            is Action.ClickCountry -> onCountryClicked()
            is Action.CountryCodeChanged -> onCountryCodeChanged(action.value)
            is Action.Submit -> onSubmit()
        }
    }

    private fun onStreetChanged(value: String) = updateForm {
        it.copy(street = it.street.update(value).validate(it.autoValidate))
    }

    private fun onHouseNumberChanged(value: String) = updateForm {
        it.copy(houseNumber = it.houseNumber.update(value).validate(it.autoValidate))
    }

    private fun onAddressLine2Changed(value: String) = updateForm {
        it.copy(addressLine2 = it.addressLine2.update(value).validate(it.autoValidate))
    }

    private fun onPostalCodeChanged(value: String) = updateForm {
        it.copy(postalCode = it.postalCode.update(value).validate(it.autoValidate))
    }

    private fun onCityChanged(value: String) = updateForm {
        it.copy(city = it.city.update(value).validate(it.autoValidate))
    }

    private fun onStateChanged(value: String) = updateForm {
        // The state field is optional; when it is null the edit leaves it null.
        it.copy(state = it.state?.update(value)?.validate(it.autoValidate))
    }

    private fun onCountryClicked() = withForm { form ->
        val code = form.countryCode
        // The callback maps the chosen index back to an option; an index outside the options gives
        // null, which clears the country through onCountryCodeChanged.
        val dialog = OptionsDialog(code.label, code.options.getDialogOptions()) { index ->
            onCountryCodeChanged(code.options.getOrNull(index))
        }
        emit(DisplayDialog(dialog))
    }

    /**
     * Sets both the displayed text and the value; a null code leaves empty text and a null value.
     */
    private fun onCountryCodeChanged(value: CountryCode?) = updateForm {
        it.copy(
            countryCode = it.countryCode
                .update(value?.displayText.orEmpty())
                .update(value)
                .validate(it.autoValidate)
        )
    }

    /**
     * The event is logged before validation, so every submit attempt is counted, including invalid
     * ones.
     */
    private fun onSubmit() {
        eventLogger.onUpdateUser()
        // Validates all fields so errors show even on untouched ones; autoValidate true makes
        // later edits revalidate as they are typed.
        val form = updateForm {
            it.copy(
                street = it.street.validate(),
                houseNumber = it.houseNumber.validate(),
                addressLine2 = it.addressLine2.validate(),
                postalCode = it.postalCode.validate(),
                city = it.city.validate(),
                state = it.state?.validate(),
                countryCode = it.countryCode.validate(),
                autoValidate = true,
            )
        }
        submitForm(form)
    }

    /**
     * The use case reports results through getAccount.flow; exceptions thrown here are only
     * logged, so they never reach the UI as messages.
     */
    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                getAccount(request)
            } catch (e: Throwable) {
                e.log(this@UpdateAddressViewModel)
            }
        }
    }

    /**
     * A missing form ends as an illegal state error and an invalid one as a validation failure;
     * only a valid form is sent.
     */
    private fun submitForm(form: Form?) {
        if (form == null)
            return emitError(Error.IllegalState())

        if (!form.isValid())
            return emitError(Error.Data.ValidationFailed)

        performUpdate(form.toRequest())
    }

    /**
     * The result arrives through updateAddressFlow; exceptions thrown by the call are only logged.
     */
    private fun performUpdate(request: AccountContracts.Update.Request) {
        viewModelScope.launch {
            try {
                updateAddress(request)
            } catch (e: Throwable) {
                e.log(this@UpdateAddressViewModel)
            }
        }
    }
}
