package com.sytalor.library

/**
 * Thrown when the profiler rejects a call; the cause tells why (see Session.handleResult).
 */
open class ProfilerException : Exception {
    constructor() : super()

    constructor(cause: Throwable?) : super(cause)
}
