/*
 * Caps how many events are passed on to a strategy and hands back the strategy's accumulated
 * message builder. The count and every strategy call share one lock, so recording, the limit check
 * and draining never interleave. The count is never reset, so once the limit is reached later
 * events are dropped for the collector's lifetime.
 */
package com.sytalor.library.internal.tasks.behav

import com.sytalor.library.internal.EventCallback
import com.sytalor.library.internal.loggers.Logger
import com.google.protobuf.MessageLite

internal abstract class EventCollector<StrategyType>(
    private val limit: Long,
    private val strategy: EventStrategy<StrategyType>
) : EventCallback {
    private val logTag = "EventCollector"
    private var updateCount = 0
    private val lock = Any()

    fun isLimitReached(): Boolean {
        synchronized(lock) {
            return limit <= updateCount
        }
    }

    /**
     * When record throws, the error is logged and the count is not advanced, so failed events do
     * not use up the limit.
     */
    override fun onEvent(value: Any) {
        try {
            synchronized(lock) {
                if (limit > updateCount) {
                    @Suppress("UNCHECKED_CAST")
                    strategy.record(value as StrategyType)
                    updateCount++
                }
            }
        } catch (e: Exception) {
            Logger.error(logTag, "update", e)
        }
    }

    /**
     * The strategy clears its buffer when building, so each call returns only the events recorded
     * since the previous call.
     */
    fun takeBuilder(): MessageLite.Builder {
        synchronized(lock) {
            return strategy.build()
        }
    }
}
