package com.sytalor.library

/**
 * Options of one profiling attempt, passed to [Profiler.begin].
 */
class ProfilerOptions
