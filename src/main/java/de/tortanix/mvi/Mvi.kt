/*
 * Declares the contracts for view models that expose state and state-reading callbacks, and for
 * emitters that send effects tagged with a sender.
 */
package de.tortanix.mvi

import kotlinx.coroutines.flow.StateFlow

public interface Mvi {

    public interface ViewModel<State, Intent, Effect> {
        public val state: StateFlow<State>

        public fun Any?.withStateAsync(function: suspend (State) -> Unit)
    }

    public interface Emitter<Effect> {
        public fun emit(sender: Any?, effect: Effect)
    }
}
