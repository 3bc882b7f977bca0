package com.sytalor.library.internal

/**
 * Marks a receiver of the app's input events.
 */
interface EventSink
