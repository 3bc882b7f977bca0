package com.sytalor.library.internal.tasks.behav

import com.google.protobuf.MessageLite

/**
 * Turns recorded events of type T into a message; [build] hands over what was recorded so far.
 */
internal interface EventStrategy<T> {
    fun record(event: T)

    fun hasData(): Boolean

    fun build(): MessageLite.Builder
}
