/*
 * Shows the terms as a details list with a loading flag, both derived from GetTermsUseCase's
 * outcome flow. detailsState and loadingState collect that flow separately, and state combines
 * them over _state. Starting to collect state requests a load, and Refresh requests a sync. A
 * failure emits a message effect.
 */
package de.tortanix.terms.feature

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.info.feature.InfoEventLogger
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.terms.domain.usecause.GetTermsUseCase
import de.tortanix.terms.feature.TermsContract.Action
import de.tortanix.terms.feature.TermsContract.Effect
import de.tortanix.terms.feature.TermsContract.State
import de.tortanix.ui.Details
import de.tortanix.ui.DetailsBuilder
import de.tortanix.ui.text.toUiText
import de.tortanix.whitelabel.domain.model.TermsAndConditions
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/** The current terms and conditions as the backend serves them. */
@HiltViewModel
internal class TermsViewModel @Inject constructor(
    private val getTerms: GetTermsUseCase,
    private val eventLogger: InfoEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Outcomes without data are dropped, so the list keeps its last value; it stays empty until
     * data first arrives.
     */
    private val detailsState: StateFlow<List<Details>> = getTerms
        .flow
        .onEach { if (it is Outcome.Failure) emit(Effect.DisplayMessage(it.error.getMessage())) }
        .mapNotNull { it.data }
        .mapLatest { it.getDetails() }
        .stateInWhileSubscribed(emptyList())

    /**
     * Starts false, so isLoading stays false until the first outcome arrives.
     */
    private val loadingState: StateFlow<Boolean> = getTerms
        .flow
        .mapLatest { it.isLoading }
        .stateInWhileSubscribed(false)

    private val _state: MutableStateFlow<State> = mutableStateFlow()

    /**
     * details and isLoading always come from the two flows, overriding whatever _state holds for
     * them.
     */
    override val state: StateFlow<State> = combine(
        _state,
        detailsState,
        loadingState
    ) { current, details, loading -> current.copy(details = details, isLoading = loading) }
        .onStart { getData(Request.load()) }
        .stateInWhileSubscribed(_state)

    override fun initialState(): State = State()

    override fun onEvent(action: Action) {
        when (action) {
            Action.Refresh -> getData(Request.sync())
        }
    }

    /**
     * Launched in viewModelScope, with the result reaching the screen through getTerms.flow; a
     * thrown error is only logged.
     */
    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                getTerms(request)
            } catch (e: Throwable) {
                e.log(this@TermsViewModel)
            }
        }
    }

    /**
     * Builds one row whose text1 is the terms' text.
     */
    private fun TermsAndConditions.getDetails(): List<Details> = DetailsBuilder().apply {
        row { text1 = text.toUiText() }
    }.build()
}
