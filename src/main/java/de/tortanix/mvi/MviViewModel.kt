package de.tortanix.mvi

import de.tortanix.log.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

public abstract class MviViewModel<State : Mvi.State, Intent : Mvi.Intent, Effect : Mvi.Effect>(
    final override val state: StateFlow<State>
) : ViewModel(), Mvi.ViewModel<State, Intent, Effect>, Mvi.Emitter<Effect> {
    /**
     * Sending happens in viewModelScope, so callers never block and pending sends end when the
     * ViewModel is cleared; failures are only logged.
     */
    override fun emit(sender: Any?, effect: Effect) {
        viewModelScope.launch {
            try {
                _effects.send(effect)
            } catch (e: Throwable) {
                // without a sender the coroutine scope is logged as the source
                e.log(sender ?: this)
            }
        }
    }

    /**
     * State is read when the coroutine starts, not at call time.
     */
    final override fun Any?.withStateAsync(function: suspend (State) -> Unit) {
        val sender = this
        viewModelScope.launch {
            try {
                function(state.value)
            } catch (e: Throwable) {
                e.log(sender ?: this)
            }
        }
    }

}
