package com.sytalor.library.internal

/**
 * Kinds of input events an [EventDispatcher] keeps listeners for.
 */
enum class EventType {
    TOUCH,
}
