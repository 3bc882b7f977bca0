/*
 * Wraps a single injected Profiler and catches failures from each profiling call. Every failure is
 * logged with this repository as its source and is not rethrown. start, finish and cancel loop
 * over the profilers list, while init calls the profiler directly. httpHeaders joins every
 * profiler's headers, in list order, into a new list each time it is read.
 */
package de.tortanix.bela.tracking.profiling

import de.tortanix.log.log
import javax.inject.Inject

class ProfilingRepository
    @Inject
    constructor(private val profiler: Profiler) {
        // This list holds only the one injected profiler. The header fold and the lifecycle loops
        // all run over it.
        private val profilers = listOf(profiler)

        val httpHeaders: List<Profiler.HttpHeader> get() {
            // The fold begins from a fresh mutable list on every read. If the profiler has two
            // headers, the result holds exactly those two.
            return profilers.fold(mutableListOf()) { headers, profiler ->
                headers.apply { headers += profiler.httpHeaders }
            }
        }

        suspend fun init() {
            // A failing init is logged and swallowed, so the caller keeps going.
            runCatching {
                profiler.init()
            }.onFailure {
                it.log(this@ProfilingRepository)
            }
        }

        fun start() {
            runCatching {
                // One runCatching wraps the whole loop, so an exception from one profiler skips
                // any profilers after it.
                profilers.forEach { profiler ->
                    profiler.start()
                }
            }.onFailure {
                it.log(this@ProfilingRepository)
            }
        }

        fun finish() {
            runCatching {
                profilers.forEach { profiler ->
                    profiler.finish()
                }
            }.onFailure {
                it.log(this@ProfilingRepository)
            }
        }

        fun cancel() {
            runCatching {
                profilers.forEach { profiler ->
                    profiler.cancel()
                }
            }.onFailure {
                it.log(this@ProfilingRepository)
            }
        }
    }
