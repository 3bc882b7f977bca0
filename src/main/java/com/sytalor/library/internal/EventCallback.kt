package com.sytalor.library.internal

/**
 * Receives the events an [EventDispatcher] dispatches.
 */
interface EventCallback {
    fun onEvent(value: Any)
}
