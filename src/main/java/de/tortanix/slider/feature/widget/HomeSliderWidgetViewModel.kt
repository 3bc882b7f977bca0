package de.tortanix.slider.feature.widget

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.data.Error
import de.tortanix.data.Outcome
import de.tortanix.data.RequestById
import de.tortanix.log.log
import de.tortanix.mvi.MviViewModel
import de.tortanix.slider.domain.model.Slider
import de.tortanix.slider.domain.usecase.GetSliderUseCase
import de.tortanix.slider.feature.SliderEventLogger
import de.tortanix.slider.feature.widget.SliderWidgetContract.Action
import de.tortanix.slider.feature.widget.SliderWidgetContract.Effect
import de.tortanix.slider.feature.widget.SliderWidgetContract.State
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch

/**
 * The banner carousel of the home page: the slider [SLIDER_ID] the server serves.
 */
@HiltViewModel
class HomeSliderWidgetViewModel @Inject constructor(
    private val getSlider: GetSliderUseCase,
    private val eventLogger: SliderEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * The slider shown and the loading flag, from the same outcome. A failure keeps the slider
     * shown; a slider the server no longer has (NotFound) empties the widget.
     */
    private val sliderState: StateFlow<Pair<Slider?, Boolean>> = getSlider.flow
        .onEach { if (it is Outcome.Failure && it.error !is Error.Data.NotFound) emitError(it.error) }
        .scan(null as Slider? to true) { (last, _), outcome ->
            val slider = when (outcome) {
                is Outcome.Failure -> if (outcome.error is Error.Data.NotFound) null else last
                is Outcome.Progress -> outcome.data ?: last
                is Outcome.Success -> outcome.data
            }
            slider to outcome.isLoading
        }
        .stateInWhileSubscribed(initialValue = null to true)

    val loadingState: StateFlow<Boolean> = sliderState
        .map { it.second }
        .stateInWhileSubscribed(initialValue = true)

    override fun initialState() = State(isLoading = true)

    override val state: StateFlow<State> = sliderState
        .map { (slider, isLoading) -> initialState().update(slider, isLoading) }
        .onStart { getData(RequestById.load(SLIDER_ID)) }
        .stateInWhileSubscribed(initialValue = initialState())

    override fun onEvent(action: Action) {
        when (action) {
            Action.Refresh -> getData(RequestById.sync(SLIDER_ID))
            is Action.ClickItem -> sliderState.value.first?.items?.getOrNull(action.index)?.let {
                eventLogger.onClickItem(it)
                emit(Effect.NavigateToItem(it.mapToItem()))
            }
        }
    }

    private fun getData(request: RequestById) {
        viewModelScope.launch {
            try {
                getSlider(request)
            } catch (fail: Throwable) {
                fail.log(this@HomeSliderWidgetViewModel)
            }
        }
    }

    private fun emitError(error: Error) = emit(Effect.DisplayMessage(error.getMessage()))

    companion object {
        const val SLIDER_ID = "home"
    }
}
