/*
 * Base view model for an MVI screen. Subclasses expose state as a StateFlow, handle intents in
 * onEvent, and push one-shot effects into a buffered channel that is read through effects. Helpers
 * turn flows into state or shared flows bound to viewModelScope. The while-subscribed variants
 * stop upstream collection five seconds after the last subscriber leaves. emit and withStateAsync
 * each launch a coroutine, so they return before their work runs, and any failure is logged rather
 * than thrown.
 */
package de.tortanix.mvi

import de.tortanix.log.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

public abstract class MviViewModel<State, Intent, Effect>(
) : ViewModel(), Mvi.ViewModel<State, Intent, Effect>, Mvi.Emitter<Effect> {

    abstract override val state: StateFlow<State>

    /**
     * Each effect reaches one collector once; effects sent while nobody collects wait in the buffer.
     */
    private val _effects = Channel<Effect>(Channel.BUFFERED)
    val effects: Flow<Effect> = _effects.receiveAsFlow()

    protected abstract fun initialState(): State

    abstract fun onEvent(action: Intent)

    fun setEvent(action: Intent) = onEvent(action)

    /**
     * initialState runs on every call, so each call builds a new, independent flow.
     */
    protected fun mutableStateFlow(): MutableStateFlow<State> = MutableStateFlow(initialState())

    protected fun emit(effect: Effect) = emit(this, effect)

    protected fun emit(vararg effects: Effect) = effects.forEach { emit(this, it) }

    protected fun emitIf(condition: Boolean, effect: Effect) {
        if (condition) emit(effect)
    }

    protected fun <T> Flow<T>.stateIn(started: SharingStarted, initialValue: T): StateFlow<T> =
        stateIn(viewModelScope, started, initialValue)

    protected fun <T> Flow<T>.stateInWhileSubscribed(initialValue: T): StateFlow<T> =
        stateIn(SharingStarted.WhileSubscribed(STOP_TIMEOUT_MILLIS), initialValue)

    /**
     * Starts from the value [initialValue] holds now; later changes reach the result only through
     * the upstream flow.
     */
    protected fun <T> Flow<T>.stateInWhileSubscribed(initialValue: StateFlow<T>): StateFlow<T> =
        stateInWhileSubscribed(initialValue.value)

    @JvmName("stateInWhileSubscribedUpstream")
    protected fun <T> stateInWhileSubscribed(upstream: Flow<T>, initialValue: StateFlow<T>): StateFlow<T> =
        upstream.stateInWhileSubscribed(initialValue)

    protected fun <T> Flow<T>.shareInEagerly(): SharedFlow<T> =
        shareIn(viewModelScope, SharingStarted.Eagerly)

    /**
     * send suspends only while the buffer is full. Failures, such as a closed channel, are logged
     * against the sender.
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
     * state.value is read when the launched coroutine starts, which can be after this call
     * returns.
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

    private companion object {
        /**
         * With WhileSubscribed, upstream keeps running this long after the last subscriber leaves,
         * so a quick resubscribe reuses the same collection.
         */
        const val STOP_TIMEOUT_MILLIS = 5_000L
    }
}
