/*
 * Loads the news list through a filter built from the current search query and sorting order, and
 * exposes it as screen state. Each distinct query and order pair in the private state starts a
 * load, and Refresh starts a sync; each request carries the state's listModifier. Outcomes from
 * the use case give the news list and the loading flag, which are combined with the private state.
 * A tap looks the news up by index in the last loaded list.
 */
package de.tortanix.news.feature.list

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.getData
import de.tortanix.data.isIllegalState
import de.tortanix.data.withFilter
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.news.domain.model.News
import de.tortanix.news.domain.usecase.GetNewsUseCase
import de.tortanix.news.feature.NewsEventLogger
import de.tortanix.news.feature.list.NewsListContract.Action
import de.tortanix.news.feature.list.NewsListContract.Effect
import de.tortanix.news.feature.list.NewsListContract.State
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * The news, searchable and sorted by date; every change of the query or the order loads the list
 * again through that filter.
 */
@HiltViewModel
class NewsListViewModel @Inject constructor(
    private val getNewsUseCase: GetNewsUseCase,
    private val eventLogger: NewsEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /** A failure keeps the last list shown. */
    private val newsState: StateFlow<List<News>> = getNewsUseCase.flow
        .onEach { if (it is Outcome.Failure) emitError(it.error) }
        .mapNotNull { it.getData() }
        .stateInWhileSubscribed(emptyList())

    /**
     * Starts as true, so the screen begins in loading until the first outcome reports otherwise.
     */
    val loadingState: StateFlow<Boolean> = getNewsUseCase.flow
        .map { it.isLoading }
        .stateInWhileSubscribed(true)

    private val _state = mutableStateFlow()

    override fun initialState() = State(isLoading = true)

    /**
     * The lambda calls toItems on every emission, so a change of query, news or loading flag
     * rebuilds the item list.
     */
    override val state: StateFlow<State> =
        combine(_state, newsState, loadingState) { state, news, isLoading -> state.update(news.toItems(), isLoading) }
            .stateInWhileSubscribed(_state)

    /** The first value and each distinct change of query or order start a load. */
    private val filterState = _state
        .map { it.searchQuery to it.sortingOrder }
        .distinctUntilChanged()
        .onEach { getData(Request.load()) }
        .shareInEagerly()

    /**
     * updateAndGet applies the change atomically on the state flow and returns the new state,
     * which the callers here ignore.
     */
    private fun updateState(function: (State) -> State): State = _state.updateAndGet(function)

    override fun onEvent(action: Action) {
        when (action) {
            Action.Refresh -> getData(Request.sync())
            is Action.ClickItem -> onItemClicked(action.index)
            Action.ClickChangeSortingOrder -> emit(Effect.NavigateToSortingOrder(Sorting.options))
            is Action.SelectSortingOrder -> updateState { it.copy(sortingOrder = action.sortingOrder) }
            // Clearing the query starts a reload only if the query was set; if it was already
            // null, the pair does not change and distinctUntilChanged suppresses the load.
            Action.SearchClosed -> updateState { it.copy(searchQuery = null) }
            is Action.SearchSubmit -> updateState { it.copy(searchQuery = action.query) }
            is Action.SearchTextChanged -> updateState { it.copy(searchQuery = action.query) }
        }
    }

    private fun onItemClicked(index: Int) {
        // An index outside the last loaded list, such as -1 from a row that is no longer bound,
        // gives null from getOrNull and ends in an illegal-state error that closes the screen.
        val news = newsState.value.getOrNull(index) ?: return emitError(Error.IllegalState())
        eventLogger.onClickNews(news)
        emit(Effect.NavigateToNews(news))
    }

    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                // The filter is read when the coroutine runs, so a load started for one query uses
                // that query or any newer one set since.
                getNewsUseCase(request.withFilter(_state.value.listModifier))
            } catch (t: Throwable) {
                t.log(this@NewsListViewModel)
            }
        }
    }

    private fun emitError(error: Error) {
        emit(Effect.DisplayMessage(error.getMessage()))
        // Only illegal-state errors close this screen; data-not-found errors, unlike on the
        // details screen, just show the message.
        emitIf(error.isIllegalState, Effect.Finish)
    }
}
