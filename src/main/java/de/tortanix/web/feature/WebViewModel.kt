/*
 * Drives the web screen: it reads the page content from the saved arguments, publishes the url for
 * the view to load and tracks load progress in its state. The title is set once from the content,
 * and progress comes from the view's ChangeProgress actions. A refresh only logs and emits a
 * Refresh effect; the reload itself is left to whoever collects that effect.
 */
package de.tortanix.web.feature

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.app.components.getParcelable
import de.tortanix.data.Error
import de.tortanix.mvi.MviViewModel
import de.tortanix.web.domain.model.WebContent
import de.tortanix.web.feature.WebContract.Action
import de.tortanix.web.feature.WebContract.Effect
import de.tortanix.web.feature.WebContract.State
import de.tortanix.whitelabel.feature.message.getMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class WebViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val eventLogger: WebEventLogger,
) : MviViewModel<State, Action, Effect>() {

    /**
     * Kotlin initializes properties and init blocks in declaration order, so this is set before
     * the init block reads it.
     */
    private val content: WebContent? = savedStateHandle.getParcelable()

    private val _urlState = MutableStateFlow<String?>(null)

    /** The page to load; null until the content was read, and for none at all. */
    val urlState: StateFlow<String?> = _urlState.asStateFlow()

    private val _state: MutableStateFlow<State> = mutableStateFlow()
    override val state: StateFlow<State> = _state.asStateFlow()

    init {
        // Without content there is nothing to show, so the screen closes after the message.
        if (content == null) {
            emit(Effect.DisplayMessage(Error.IllegalState().getMessage()), Effect.Finish)
        } else {
            eventLogger.onOpenUrl(content.url)
            // Set only when content exists, so missing content leaves the url null and nothing is
            // loaded.
            _urlState.value = content.url
        }
    }

    override fun initialState(): State = State(title = content?.title)

    override fun onEvent(action: Action) {
        when (action) {
            is Action.ChangeProgress -> _state.update { it.copy(progress = action.progress) }
            Action.Refresh -> onRefresh()
        }
    }

    private fun onRefresh() {
        eventLogger.onRefresh()
        emit(Effect.Refresh)
    }
}
