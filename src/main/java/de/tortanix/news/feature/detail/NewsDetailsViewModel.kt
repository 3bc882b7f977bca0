/*
 * Shows one news item chosen by the id read from the saved navigation arguments. The use case's
 * outcomes feed two flows, the latest news data and the loading flag, which are combined with the
 * private state into the public state. The first load starts when the combined state begins to be
 * collected, and Refresh asks for a sync. Both read the id from the private state. Failures become
 * message effects, and illegal-state or not-found errors also close the screen.
 */
package de.tortanix.news.feature.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getBundleKey
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.getData
import de.tortanix.data.isDataNotFound
import de.tortanix.data.isIllegalState
import de.tortanix.data.withId
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.news.domain.model.News
import de.tortanix.news.domain.usecase.GetNewsByIdUseCase
import de.tortanix.news.feature.NewsEventLogger
import de.tortanix.news.feature.detail.NewsDetailsContract.Action
import de.tortanix.news.feature.detail.NewsDetailsContract.Arguments
import de.tortanix.news.feature.detail.NewsDetailsContract.Effect
import de.tortanix.news.feature.detail.NewsDetailsContract.State
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/** One news item, by the id in the arguments; an unknown id closes the screen. */
@HiltViewModel
class NewsDetailsViewModel @Inject constructor(
    private val savedState: SavedStateHandle,
    private val getNewsUseCase: GetNewsByIdUseCase,
    private val eventLogger: NewsEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Failures are turned into a message before mapNotNull drops them, so an outcome without data
     * leaves the last news item in place; until data arrives the value is null.
     */
    private val newsState: StateFlow<News?> = getNewsUseCase.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.getData() }
        .stateInWhileSubscribed(null)

    /**
     * Starts as true, so the screen shows loading before the first outcome arrives.
     */
    val loadingState: StateFlow<Boolean> = getNewsUseCase.flow
        .map { it.isLoading }
        .stateInWhileSubscribed(true)

    private val _state = mutableStateFlow()

    /**
     * If the arguments are absent the id is null, and the first load then ends in an illegal-state
     * error.
     */
    override fun initialState() = State(
        id = savedState.get<Arguments>(getBundleKey(Arguments::class.java))?.id,
        isLoading = true,
    )

    /**
     * onStart sends the load when collection of the combined flow begins, so no request goes out
     * before something observes the state.
     */
    override val state: StateFlow<State> =
        combine(_state, newsState, loadingState) { state, news, isLoading -> state.update(news, isLoading, ::onEvent) }
            .onStart { getData(Request.load()) }
            .stateInWhileSubscribed(_state)

    override fun onEvent(action: Action) {
        when (action) {
            Action.Refresh -> getData(Request.sync())
            is Action.ClickUrl -> emit(Effect.NavigateToUrl(action.url))
        }
    }

    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                // With no id the coroutine returns early and emits an illegal-state error, which
                // shows a message and closes the screen.
                val id = _state.value.id ?: return@launch emitError(Error.IllegalState())
                getNewsUseCase(request.withId(id))
            } catch (t: Throwable) {
                t.log(this@NewsDetailsViewModel)
            }
        }
    }

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        emitIf(error.isIllegalState || error.isDataNotFound, Effect.Finish)
    }
}
