package com.sytalor.library

/**
 * Receives the profiling attempt's events. attemptRef is the reference of the attempt the event
 * belongs to.
 */
interface Listener {
    fun onBegin(attemptRef: String?)

    fun onCancel()

    fun onSuccess(attemptRef: String?)

    fun onError(attemptRef: String?, message: String?)
}
