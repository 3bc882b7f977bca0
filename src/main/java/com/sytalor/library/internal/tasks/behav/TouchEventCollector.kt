/*
 * Limits and records touch events through a TouchStrategy using EventCollector's shared counting.
 */
package com.sytalor.library.internal.tasks.behav

import android.view.MotionEvent

internal class TouchEventCollector(limit: Long,
                                   consumeStrategy: TouchStrategy)
    : EventCollector<MotionEvent>(limit, consumeStrategy)
