/*
 * Turns profiling UI actions into ProfilingRepository calls and keeps no state. The state flow
 * always holds Unit, and initialState and updateState do nothing.
 */
package de.tortanix.bela.tracking.profiling

import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.mvi.MviViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
internal class ProfilingViewModel
    @Inject
    constructor(private val profilingRepository: ProfilingRepository) : MviViewModel<Unit, Profiling.Action, Nothing>()  {

        // This flow is created once and never emits anything besides Unit.
        override val state: StateFlow<Unit> = MutableStateFlow(Unit).asStateFlow()

        override fun initialState() {}

        fun updateState(function: (Unit) -> Unit) {}

        override fun onEvent(action: Profiling.Action) {
            // Submit and Finish both call finish, so a submitted session ends the same way as a
            // finished one. Cancel maps to cancel and Start maps to start.
            when (action) {
                is Profiling.Action.Cancel -> profilingRepository.cancel()
                is Profiling.Action.Finish -> profilingRepository.finish()
                is Profiling.Action.Start -> profilingRepository.start()
                is Profiling.Action.Submit -> profilingRepository.finish()
            }
        }
    }
