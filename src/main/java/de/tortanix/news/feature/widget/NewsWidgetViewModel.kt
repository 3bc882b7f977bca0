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
import kotlinx.coroutines.launch

@HiltViewModel
class NewsWidgetViewModel @Inject constructor(
    private val getNewsUseCase: GetLatestNewsUseCase,
    private val eventLogger: NewsEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * A failure keeps the last news shown; only a missing news item (NotFound) hides the widget.
     */
    private val newsState: StateFlow<News?> = getNewsUseCase
        .flow
        .onEach { if (it is Outcome.Failure && it.error !is Error.Data.NotFound) emitError(it.error) }
        .map { outcome ->
            when (outcome) {
                is Outcome.Failure -> if (outcome.error is Error.Data.NotFound) null else newsState.value
                else -> outcome.data ?: newsState.value
            }
        }
        .stateInWhileSubscribed(initialValue = null)

    val loadingState: StateFlow<Boolean> = getNewsUseCase
        .flow
        .map { it.isLoading }
        .stateInWhileSubscribed(initialValue = true)

    private val _state: MutableStateFlow<State> = mutableStateFlow()

    override fun initialState() = State(isLoading = true)

    override val state: StateFlow<State> =
        combine(_state, newsState, loadingState) { state, news, isLoading ->
            state.update(news, isLoading)
        }
            .onStart { getData(Request.load()) }
            .stateInWhileSubscribed(initialValue = _state)

    override fun onEvent(action: Action) {
        when (action) {
            Action.Refresh -> getData(Request.sync())
            Action.Click -> newsState.value?.let {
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

    private fun emitError(error: Error) = emit(Effect.DisplayMessage(error.getMessage()))
}
