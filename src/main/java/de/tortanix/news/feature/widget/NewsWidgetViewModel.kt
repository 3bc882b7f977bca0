/*
 * Drives a widget that shows the latest news. The use case's outcomes are folded into a pair of
 * the news to show and a loading flag, and that pair is combined with the private state into the
 * public state. The first load starts when the combined state begins to be collected, and Refresh
 * asks for a sync. A card tap opens details for the news currently held, and the header action
 * opens the news list; each is logged first.
 */
package de.tortanix.news.feature.widget

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.Request
import de.tortanix.data.data
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.news.domain.model.News
import de.tortanix.news.domain.usecase.GetLatestNewsUseCase
import de.tortanix.news.feature.NewsEventLogger
import de.tortanix.news.feature.widget.NewsWidgetContract.Action
import de.tortanix.news.feature.widget.NewsWidgetContract.Effect
import de.tortanix.news.feature.widget.NewsWidgetContract.State
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch

@HiltViewModel
class NewsWidgetViewModel @Inject constructor(
    private val getNewsUseCase: GetLatestNewsUseCase,
    private val eventLogger: NewsEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * The news shown and the loading flag, taken from the same outcome so they change together. A
     * failure keeps the last news shown; only a missing news item (NotFound) hides the widget.
     */
    private val newsState: StateFlow<Pair<News?, Boolean>> = getNewsUseCase
        .flow
        .onEach { if (it is Outcome.Failure && it.error !is Error.Data.NotFound) emitError(it.error) }
        .scan(null as News? to true) { (last, _), outcome ->
            val news = when (outcome) {
                is Outcome.Failure -> if (outcome.error is Error.Data.NotFound) null else last
                else -> outcome.data ?: last
            }
            // The flag always comes from the current outcome, while the news falls back to the
            // last one. For example, after news A, an outcome with null data that is still loading
            // yields A to true.
            news to outcome.isLoading
        }
        .stateInWhileSubscribed(initialValue = null to true)

    /**
     * Derived from the pair, so it reports the same flag the state uses.
     */
    val loadingState: StateFlow<Boolean> = newsState
        .map { it.second }
        .stateInWhileSubscribed(initialValue = true)

    private val _state: MutableStateFlow<State> = mutableStateFlow()

    override fun initialState() = State(isLoading = true)

    override val state: StateFlow<State> =
        combine(_state, newsState) { state, (news, isLoading) ->
            state.update(news, isLoading)
        }
            .onStart { getData(Request.load()) }
            .stateInWhileSubscribed(initialValue = _state)

    override fun onEvent(action: Action) {
        when (action) {
            Action.Refresh -> getData(Request.sync())
            // With no news held, the tap does nothing: no log and no navigation.
            Action.Click -> newsState.value.first?.let {
                eventLogger.onClickNews(it)
                emit(Effect.NavigateToNewsDetails(it))
            }
            Action.ClickAction -> {
                eventLogger.onClickViewNews()
                emit(Effect.NavigateToNewsList)
            }
        }
    }

    private fun getData(request: Request) {
        viewModelScope.launch {
            try {
                getNewsUseCase(request)
            } catch (fail: Throwable) {
                fail.log(this@NewsWidgetViewModel)
            }
        }
    }

    /**
     * An error here never closes anything; it only shows a message, and not-found errors are
     * filtered out before they reach this call.
     */
    private fun emitError(error: Error) = emit(Effect.DisplayMessage(error.getMessage()))
}
