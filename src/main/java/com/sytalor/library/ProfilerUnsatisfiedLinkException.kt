package com.sytalor.library

/**
 * Thrown when the profiler's native library is missing or lacks one of its functions.
 */
class ProfilerUnsatisfiedLinkException(e: UnsatisfiedLinkError) : ProfilerException(e)
