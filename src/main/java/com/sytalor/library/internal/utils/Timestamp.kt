package com.sytalor.library.internal.utils

import com.google.protobuf.Timestamp

/**
 * Milliseconds to a protobuf Timestamp (seconds and nanoseconds).
 */
fun toTimestamp(millis: Long): Timestamp =
    Timestamp.newBuilder()
        .setSeconds(Math.floorDiv(millis, 1000L))
        .setNanos((Math.floorMod(millis, 1000L) * 1_000_000L).toInt())
        .build()
