package de.tortanix.bela.tracking.profiling

/**
 * Contract of [ProfilingViewModel]: a screen starts profiling when it opens and finishes it on
 * submit, or cancels it.
 */
internal object Profiling {

    sealed interface Action {
        data object Start : Action
        data object Finish : Action
        data object Cancel : Action
        data object Submit : Action
    }
}
